/*
 * Shows the officer's dashboard: a grid of menu tiles, a weather strip, a floating button and an
 * options menu. onCreate fills the header from the user info stored in PrefManager, shows tiles
 * whose ids appear in the stored menu id list, gives every tile a click handler and starts a pest
 * data sync. Each resume looks up the device location and then the weather for it. Every tile
 * click first runs setSelectedBackground, so only the tapped tile has the selected shape. Logout
 * goes through a confirm dialog, and the surveillance map tile needs storage read and write
 * permission before it loads published survey data.
 */
package com.app.hphds.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.hphds.R;
import com.app.hphds.entity.CommonFun;
import com.app.hphds.entity.Crop;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.SurveyMISInfos;
import com.app.hphds.entity.UserInfo;
import com.app.hphds.entity.Util;
import com.app.hphds.map.CaptureLocPointActivity;
import com.app.hphds.map.SurveillanceMapActivity;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.pestmgnt.PestisideCalActivity;
import com.app.hphds.pestmgnt.SyncData;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppInfo;
import com.app.hphds.util.LocationUtil;
import com.app.hphds.util.OpenWeather;
import com.app.hphds.web.PrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.List;

public class DashboardActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so
     * other permission results are ignored here.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    /**
     * Tile layouts looked up in onCreate; showDashMenu makes five of them visible by menu id and
     * attaches click handlers to all ten, including sampleReceiveMenu below.
     */
    LinearLayout wuaMenu;
    LinearLayout pesticideCalcMenu;
    LinearLayout plantDistributionMenu;
    LinearLayout offlinePaymentMenu;
    LinearLayout mandiRateMenu;
    LinearLayout actionServiceMenu;
    LinearLayout officerVisitMenu;
    LinearLayout dprMenu;
    LinearLayout surveillanceMapMenu;
    /**
     * Weather labels filled from the OpenWeather callback in onResume.
     */
    TextView tvTemprature,tvHumidity,tvWind,tvVisibility,tvRain;

    LinearLayout sampleReceiveMenu;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it stays zero until
     * the first press.
     */
    long exTime=0;
    /**
     * Static, so every instance and the static existAlert share it; existAlert compares it to "en"
     * ignoring case to choose English or Hindi text.
     */
    static String languageToLoad  = "en"; // your language
    private static final int CAMERA_PIC_REQUEST = 2500;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        ActionBar actionBar = getSupportActionBar();
        // The leading spaces separate the title from the logo shown beside it.
        actionBar.setTitle("  " + getString(R.string.title_activity_dashboard));
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setLogo(R.mipmap.ic_logo);
        actionBar.setDisplayUseLogoEnabled(true);
        ((TextView) findViewById(R.id.txtName)).setText(PrefManager.getUserInfo().getOfficerName()+" ( "+PrefManager.getUserInfo().getOfficeDesignation()+" )");


        tvTemprature= findViewById(R.id.tvTemprature);
        tvHumidity= findViewById(R.id.tvHumidity);
        tvWind= findViewById(R.id.tvWind);
        tvVisibility= findViewById(R.id.tvVisibility);


        // The ids mv1 to mv10 map to the tile fields in this fixed order; showDashMenu and
        // setSelectedBackground use these fields, so they must be assigned first.
        wuaMenu = (LinearLayout) findViewById(R.id.mv1);
        plantDistributionMenu= (LinearLayout) findViewById(R.id.mv2);
        pesticideCalcMenu= (LinearLayout) findViewById(R.id.mv3);
        offlinePaymentMenu= (LinearLayout) findViewById(R.id.mv4);
        mandiRateMenu= (LinearLayout) findViewById(R.id.mv5);
        actionServiceMenu = (LinearLayout) findViewById(R.id.mv6);
        officerVisitMenu= (LinearLayout) findViewById(R.id.mv7);
        sampleReceiveMenu = (LinearLayout) findViewById(R.id.mv8);
        dprMenu= (LinearLayout) findViewById(R.id.mv9);
        surveillanceMapMenu= (LinearLayout) findViewById(R.id.mv10);
        Button btnFab = (Button) findViewById(R.id.btnFab);
        btnFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, DiseaseImgActivity.class);
                // Sends a newly constructed Crop under KEY_CROPID rather than a crop picked by the
                // user.
                intent.putExtra("KEY_CROPID", new Crop());
                startActivity(intent);
            }
        });

        // Must run after the tile lookups above, because it sets visibility and listeners on those
        // fields.
        showDashMenu();
        // false keeps the loading indicator hidden and leaves the master table refresh to the
        // once-a-day rule in syncPestData.
        syncPestData(false);

        AppInfo appInfo = new AppInfo(this);
        TextView ver = (TextView) findViewById(R.id.ver);
        ver.setText("Ver: " + appInfo.getVersion());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the weather strip refreshes whenever the dashboard comes back
        // to the front; the nested callbacks get the location first, then the weather for its
        // latitude and longitude.
        new LocationUtil(this).getLocationData(new LocationUtil.LocationResponse() {
            @Override
            public void onResponse(Location location) {
                new OpenWeather(DashboardActivity.this).getWeatherInfo(location.getLatitude(), location.getLongitude(), new OpenWeather.WeatherResponse() {
                    @Override
                    public void onResponse(OpenWeather openWeather) {
                        // A null weather result leaves the labels with whatever text they already
                        // had.
                        if (openWeather != null) {
                            tvTemprature.setText(openWeather.getTempInDegree());
                            tvHumidity.setText(openWeather.getHumidityInPercent());
                            tvWind.setText(openWeather.getWindSpeedInKM());
                            tvVisibility.setText(openWeather.getVisibilityInKM());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        long cTime=System.currentTimeMillis();
        // Example: the first press at t=10000 stores exTime and shows the toast; a second press at
        // 11200 gives 1200 ≤ 1500 and finishes; one at 11600 gives 1600, so it shows the toast
        // again and starts a new window.
        if(cTime-exTime<=1500)
            finish();
        else
        {
            exTime=cTime;
            Toast.makeText(getApplicationContext(), "Press back one more time to exit from App", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true to consume the event; any other id goes to the
        // superclass.
        if (id == R.id.action_logout) {
            existAlert(DashboardActivity.this);
            return true;
        } else if (id == R.id.action_map) {
            Intent intent = new Intent(getApplicationContext(), CaptureLocPointActivity.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.action_sync_pest) {
            // true shows the loading indicator and forces the master table refresh whatever the
            // last sync time.
            syncPestData(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void showDashMenu( ){
        // The date format applies to any Date fields Gson meets while parsing Entity;
        // serializeNulls affects only output.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson =gsonBuilder.serializeNulls().create();

        String menuUserJson = PrefManager.getMenuIds();
        // The stored menu list is a JSON array of Entity objects whose ids select the tiles to
        // show.
        Entity[] menuUserObj = gson.fromJson(menuUserJson, Entity[].class);

        List<Entity> menues =   Arrays.asList(menuUserObj);
        for (Entity entityObj : menues){
            // Null or blank ids are skipped so Integer.valueOf is never handed an empty string.
            if(entityObj.getId()==null || entityObj.getId().trim().length()==0)
                continue;
            // Only ids 18, 21, 33, 37 and 41 change visibility, and other ids are ignored. For
            // example, [{"id":"21"},{"id":" 37 "}] shows the mandi rate and WUA tiles, because the
            // trim lets " 37 " match.
            switch (Integer.valueOf(entityObj.getId().trim())){
                case 18:
                    offlinePaymentMenu.setVisibility(View.VISIBLE);
                    break;
                case 21:
                    mandiRateMenu.setVisibility(View.VISIBLE);
                    break;
                case 33:
                    plantDistributionMenu.setVisibility(View.VISIBLE);
                    break;

                case 37:
                    wuaMenu.setVisibility(View.VISIBLE);
                    break;
                case 41:
                    sampleReceiveMenu.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Listeners are attached to every tile whether or not the switch above made it visible.
        wuaMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent=new Intent(getApplicationContext(), WUAActivity.class);
                startActivity(intent);
            }
        });
        plantDistributionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent=new Intent(getApplicationContext(), PlantDistributionActivity.class);
                startActivity(intent);
            }
        });
        pesticideCalcMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent=new Intent(getApplicationContext(), PestisideCalActivity.class);
                startActivity(intent);
            }
        });
        offlinePaymentMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                // The extras give ListActivity the list name and the title for the offline payment
                // list.
                intent.putExtra("ListName", "offline_payment");
                intent.putExtra("ListTitle", "Offline Payment List");
                startActivity(intent);
            }
        });
        mandiRateMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent = new Intent(getApplicationContext(), MandiRateActivity.class);
                startActivity(intent);
            }
        });
        actionServiceMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent = new Intent(getApplicationContext(), DashboardActionServiceActivity.class);
                startActivity(intent);
            }
        });
        officerVisitMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent = new Intent(getApplicationContext(), OfficerVisitActivity.class);
                startActivity(intent);
            }
        });
        sampleReceiveMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                UserInfo userInfo = PrefManager.getUserInfo();
                // The area id is the first block id when the user has any blocks, and only
                // otherwise the first district id.
                String value1="";
                if(userInfo.getBlocks()!=null && userInfo.getBlocks().size()>0)
                    value1=userInfo.getBlocks().get(0).getId();
                else if(userInfo.getDistricts()!=null && userInfo.getDistricts().size()>0)
                    value1=userInfo.getDistricts().get(0).getId();

                // With no area id the click only highlights the tile and opens nothing.
                if(value1==null || value1.length()<=0)
                    return;

                // Builds the request from the sample receive API type, the user id, the fixed
                // codes "APNL" and "Pending" and the area id; WebRedirectActivity receives it as
                // req_data.
                String request_data= CommonFun.genUrlPortal(AppConstant.API_TYPE_SAMPLE_RECEIVE,userInfo.getUserId(),"APNL","Pending",value1,"");

                Intent intent = new Intent(DashboardActivity.this, WebRedirectActivity.class);
                intent.putExtra("req_data", request_data);
                startActivity(intent);
            }
        });

        dprMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);
                Intent intent = new Intent(getApplicationContext(), DPRActivity.class);
                startActivity(intent);
            }
        });


        surveillanceMapMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedBackground(v);

                // Without both permissions the click only requests them; after granting, the user
                // must tap the tile again, since the permission result does not open the map.
                if (!checkPermission()) {
                    requestStoragePermission();
                }else {
                    // Loads the survey records that match the "PUBLISH" and "ALL" filters and
                    // sends them as an extra together with FLOW "ALL".
                    SurveyMISInfos surveyMISInfos = new DBHelper(DashboardActivity.this).getAllDataList(null, null, "PUBLISH", "ALL");
                    Intent intent = new Intent(getApplicationContext(), SurveillanceMapActivity.class);
                    intent.putExtra("FLOW", "ALL");
                    intent.putExtra("SURVEILLANCE_INFO_LIST", surveyMISInfos);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Resets all ten tiles to the plain shape, then gives the tapped view the selected shape; the
     * order matters because v is one of the ten and would otherwise be reset too.
     */
    public void setSelectedBackground(View v){
        wuaMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        plantDistributionMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        pesticideCalcMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        offlinePaymentMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        mandiRateMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        actionServiceMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        officerVisitMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        sampleReceiveMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        dprMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        surveillanceMapMenu.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
        v.setBackground(getResources().getDrawable(R.drawable.thum_shape_selected_dash));

    }

    /**
     * Static and takes the Activity, so it works from any Activity; YES opens LoginActivity and
     * finishes the given activity, NO only closes the dialog.
     */
    public static void existAlert(final Activity context)
    {
        AlertDialog.Builder ab=new AlertDialog.Builder(context);
        if(languageToLoad.equalsIgnoreCase("en"))
            ab.setTitle(  "Logout !");
        else
            ab.setTitle(  "लॉगआउट !");
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setMessage(languageToLoad.equalsIgnoreCase("en") ? "Do you want to logout from App?" : "क्या आप एप्लीकेशन से लॉगआउट होना चाहते हैं?");
        ab.setPositiveButton(languageToLoad.equalsIgnoreCase("en") ? "YES" : "हाँ",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
                // Only the passed activity is finished; no intent flags are set on this intent.
                Intent intent= new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                context.finish();
            }
        });

        ab.setNegativeButton(languageToLoad.equalsIgnoreCase("en") ? "NO" : "नहीं",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    public void syncPestData(boolean isLoadingVisible){
        try{
            // The whole sync is skipped when Util.showInternetAlert returns false.
            if(Util.showInternetAlert(DashboardActivity.this)) {
                SyncData syncData = new SyncData(this, false);
                syncData.setLoadingVisible(isLoadingVisible);
                // Data for flag "11" is requested on every call, whatever the time of the last
                // sync.
                syncData.getTableDataByFlag("11");
                // master tables are refreshed on demand or at most once a day
                if (isLoadingVisible || (!isLoadingVisible && System.currentTimeMillis() - PrefManager.getPestDataLastSyncTime() > 86400000L)) {
                    // Reached when the refresh is forced or more than 86,400,000 ms (24 hours)
                    // have passed; for example, a stored time 30 hours old passes and one 5 hours
                    // old does not. fetchData is called after the five table flags are set on the
                    // same SyncData.
                    SyncData syncData1 = new SyncData(this);
                    syncData1.getAnyTableDataByFlag("DIST");
                    syncData1.getAnyTableDataByFlag("BLOCK");
                    syncData1.getAnyTableDataByFlag("TEHSIL");
                    syncData1.getAnyTableDataByFlag("CROP");
                    syncData1.getAnyTableDataByFlag("CLUSTER");
                    syncData1.fetchData();

                    // Stored only if everything above returns without throwing; an exception skips
                    // this line, so the next call tries again.
                    PrefManager.setPestDataLastSyncTime(System.currentTimeMillis());
                }
            }
        }catch (Exception ex){
            // Exceptions are only printed, so a failed sync never stops the dashboard from
            // opening.
            ex.printStackTrace();
        }
    }

    /**
     * Both read and write must be granted; either one alone counts as no permission.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestStoragePermission() {

        // Returns early when both are already granted, so no request dialog is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            return;
        }

        ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Asks for both permissions in one request under STORAGE_PERMISSION_CODE; the answer comes
        // back in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    /**
     * Only shows a toast on denial; a grant does nothing more here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is not granted
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                //Displaying a toast
                Toast.makeText(this, "Oops you just denied the permission, Please enable the storage permission in App setting. ", Toast.LENGTH_LONG).show();
            }
        }
    }

}
