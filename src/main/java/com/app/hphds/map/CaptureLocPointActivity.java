/*
 * Lets a surveyor fill in facility, implementing unit, crop and text details, capture up to eight
 * GPS points, then save the record on the device or post its points to a GIS service. Each point
 * button goes through onClick, which checks permission and GPS, registers the location listener,
 * builds the message handler and opens a point dialog. Each location update flows from the
 * listener to updateUILocation, then as a string through mHandler into the dialog views, and OK
 * stores the latest MyLocation in locList under locKey. Save and Submit both copy points through
 * keepPoints; Save also validates and confirms before writing to PrefManager.
 */
package com.app.hphds.map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.LocationMISInfo;
import com.app.hphds.entity.MyLocation;
import com.app.hphds.entity.Util;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptureLocPointActivity extends AppCompatActivity {
    /**
     * Minimum time in milliseconds between GPS updates; each requestLocationUpdates call here
     * passes it with DISTANCE_UPDATES.
     */
    private static final int TIME_UPDATES = 500;
    private static final int DISTANCE_UPDATES = 1;     // in Meters

    /**
     * Set only in gpsStatusCheck, so it stays null until a point button gets past the permission
     * check; every removeUpdates call guards against that null.
     */
    LocationManager mlocManager;
    /**
     * Latest reading wrapped by updateUILocation; OK stores this very reference in locList, so the
     * point kept is whichever update arrived last before OK.
     */
    MyLocation location;
    ProgressDialog progressDialog;
    FloatingActionButton clickButton;
    TextView clickText;
    /**
     * Captured points keyed "1" to "8" by point button; capturing the same button again replaces
     * its earlier point.
     */
    Map<String, MyLocation> locList = new HashMap<String, MyLocation>();

    /**
     * Matched in onRequestPermissionsResult to recognise the fine-location request made by
     * requestPermission.
     */
    private final static int   PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_loc_point);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  "+getString(R.string.title_activity_gps_point));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Opens the list of saved survey records without saving anything.
        Button fab1 = (Button) findViewById(R.id.fab1);
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                // Same ListTitle and ListName extras as SaveGPSPoint sends, so both paths open the
                // same list.
                intent.putExtra("ListTitle", "Survey Location Captured");
                intent.putExtra("ListName","survey_loc");
                startActivity(intent);
            }
        });


        Button fab = (Button) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Controls are looked up at click time, so the values read are the ones showing
                // when Save is tapped.
                Spinner spnFacility = (Spinner) findViewById(R.id.spnFacility);
                Spinner spnImplementingUnit = (Spinner) findViewById(R.id.spnImplementingUnit);
                Spinner spnCrop = (Spinner) findViewById(R.id.spnCrop);
                EditText edtLocationCluster = (EditText) findViewById(R.id.edtLocationCluster);
                EditText edtNatureIntervention = (EditText) findViewById(R.id.edtNatureIntervention);
                EditText edtFarmerName = (EditText) findViewById(R.id.edtFarmerName);
                EditText edtAreaCapacity = (EditText) findViewById(R.id.edtAreaCapacity);
                RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // The checked button of radioGroup; its text decides single-point or multi-point
                // mode here and in keepPoints.
                RadioButton genderradioButton = (RadioButton) findViewById(selectedId);

                LocationMISInfo misInfo = new LocationMISInfo();
                // Each spinner's selected view carries an Entity as its tag, and both its id and
                // name are copied into the record.
                misInfo.setFacilityId(((Entity) spnFacility.getSelectedView().getTag()).getId());
                misInfo.setFacility(((Entity) spnFacility.getSelectedView().getTag()).getName());
                misInfo.setCropId(((Entity) spnCrop.getSelectedView().getTag()).getId());
                misInfo.setCrop(((Entity) spnCrop.getSelectedView().getTag()).getName());
                misInfo.setImplementationUnitId(((Entity) spnImplementingUnit.getSelectedView().getTag()).getId());
                misInfo.setImplementationUnit(((Entity) spnImplementingUnit.getSelectedView().getTag()).getName());

                misInfo.setAreaCapacity(edtAreaCapacity.getText().toString().trim());
                misInfo.setClusterLocation(edtLocationCluster.getText().toString().trim());
                misInfo.setFarmerName(edtFarmerName.getText().toString().trim());
                misInfo.setNatureIntervention(edtNatureIntervention.getText().toString().trim());
                misInfo.setPointSelection(genderradioButton.getText().toString());

                // Points are copied before validation because validateData rejects a record whose
                // point map is empty.
                keepPoints(misInfo, genderradioButton);

                if (validateData(misInfo)) {
                    Activity context = CaptureLocPointActivity.this;
                    saveAlert(context,misInfo);
                } else {
                    // validateData has already shown its alert; the extra details section is also
                    // opened so any hidden empty field can be filled.
                    findViewById(R.id.llMisInfo).setVisibility(View.VISIBLE);
                }
             }
        });

        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the points shown on this screen, under the crop picked on it: as Save keeps
                // them, point 1 only in single-point mode.
                LocationMISInfo misInfo = new LocationMISInfo();
                // Only the crop name is set on this record; SaveGPSPointServer sends it as
                // documentid on every point.
                misInfo.setCrop(((Entity) ((Spinner) findViewById(R.id.spnCrop)).getSelectedView().getTag()).getName());
                RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
                keepPoints(misInfo, (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId()));
                // No validation runs here, so with no captured points list1 is sent as an empty
                // array.
                SaveGPSPointServer(misInfo);
            }
        });
        captureMISInfo();
    }

    /** The points that Save keeps and Submit sends, by the point selection's button. */
    private void keepPoints(LocationMISInfo misInfo, RadioButton genderradioButton) {
        // Mode is chosen by the substring "Single" in the button text. In that mode only point "1"
        // is kept, so if points 1, 2 and 3 were captured before switching to single mode, only
        // point 1 is saved or sent.
        if(genderradioButton.getText().toString().contains("Single")){
            misInfo.getLocList().clear();
            // only a captured point counts towards validation
            if (locList.get("1") != null) {
                misInfo.getLocList().put("1",locList.get("1"));
            }
        } else{
            // Any other mode keeps every captured point, whatever keys were filled, e.g. points 1
            // and 4 only.
            misInfo.getLocList().clear();
            misInfo.getLocList().putAll(locList);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled after closing the screen.
        finish();
        return true;
    }

    /**
     * Wires the mode switch and the details toggle and fills the three spinners; called once from
     * onCreate.
     */
    private void captureMISInfo(){
        Spinner spnFacility = (Spinner) findViewById(R.id.spnFacility);
        Spinner spnImplementingUnit = (Spinner) findViewById(R.id.spnImplementingUnit);
        Spinner spnCrop = (Spinner) findViewById(R.id.spnCrop);
        EditText edtLocationCluster = (EditText) findViewById(R.id.edtLocationCluster);
        EditText edtNatureIntervention = (EditText) findViewById(R.id.edtNatureIntervention);
        EditText edtFarmerName = (EditText) findViewById(R.id.edtFarmerName);
        EditText edtAreaCapacity = (EditText) findViewById(R.id.edtAreaCapacity);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        List<Entity> list;
        // Switching to single mode only hides the layout for the extra points; points already in
        // locList stay there, and keepPoints is what drops them.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton genderradioButton = (RadioButton) findViewById(checkedId);
                RelativeLayout llGpsPointAll = findViewById(R.id.llGpsPointAll);
                if(genderradioButton.getText().toString().contains("Single")){
                    llGpsPointAll.setVisibility(View.GONE);
                } else{
                    llGpsPointAll.setVisibility(View.VISIBLE);
                }
            }
        });
        UtilApp util = new UtilApp(this);
        list = new ArrayList<Entity>();
        // Fixed local list with ids "1" to "7"; the id, not the label, is what validateData tests
        // and the record stores.
        list.add(new Entity("1", "WUA"));
        list.add(new Entity("2", "Orchard"));
        list.add(new Entity("3", "Irrigation Facility"));
        list.add(new Entity("4", "Pack House"));
        list.add(new Entity("5", "Cold Storage"));
        list.add(new Entity("6", "PCDO"));
        list.add(new Entity("7", "PEQ"));

        util.setSpinnerData(spnFacility, list);
        list = new ArrayList<Entity>();
        list.add(new Entity("1", "PIO Horticulture"));
        list.add(new Entity("2", "PIO HPMC"));
        util.setSpinnerData(spnImplementingUnit, list);
        list = new ArrayList<Entity>();
        // spnCrop gets one local entry and is then handed to getMasterData with the "CROP" key.
        list.add(new Entity("1", "Apple | सेब"));
        util.setSpinnerData(spnCrop, list);

        util.getMasterData("2", "", "CROP", spnCrop);
        TextView txtFilterShow = (TextView) findViewById(R.id.txtFilterShow);
        txtFilterShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout llMisInfo = (LinearLayout) findViewById(R.id.llMisInfo);
                // The toggle state is read from its own label: text containing "-" means the
                // section is open. For example, "+  More" opens the section and changes the label
                // to "-  Less".
                if (txtFilterShow.getText().toString().contains("-")) {
                    llMisInfo.setVisibility(View.GONE);
                    txtFilterShow.setText("+  More");
                } else {
                    llMisInfo.setVisibility(View.VISIBLE);
                    txtFilterShow.setText("-  Less");
                }

            }
        });
    }

    /**
     * Collects every problem before showing one alert, so a record with facility id "0" and no
     * points yields two messages at once. Returns true only when the list is empty; an id of "0"
     * counts as not selected, and text fields count as empty after trimming.
     */
    public boolean validateData(LocationMISInfo misInfo) {
        ArrayList<String> messages = new ArrayList<String>();
        if (misInfo.getFacilityId().trim().equalsIgnoreCase("0")) {
            messages.add("Select Facility");
        }
        if (misInfo.getImplementationUnitId().trim().equalsIgnoreCase("0")) {
            messages.add("Select Implementing Unit");
        }
        if (misInfo.getCropId().trim().equalsIgnoreCase("0")) {
            messages.add("Select Crop");
        }

        if (misInfo.getClusterLocation().trim().length() <= 0) {
            messages.add("Enter Cluster Location");
        }
        if (misInfo.getAreaCapacity().trim().length() <= 0) {
            messages.add("Enter Area Capacity");
        } if (misInfo.getFarmerName().trim().length() <= 0) {
            messages.add("Enter Farmer Name");
        }
        if (misInfo.getNatureIntervention().trim().length() <= 0) {
            messages.add("Enter Nature Intervention");
        }
        // At least one point must survive keepPoints; in single mode that means point 1 must have
        // been captured.
        if (misInfo.getLocList().size() < 1) {
            messages.add("Please take minimum one or more point");
        }
        boolean isValid = false;
        if (messages.size() > 0) {
            UtilApp.showValidationAlert(this, Util.languageSelected, messages, null);
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void saveAlert(final Activity context,final LocationMISInfo misInfo) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Save !");
        } else {
            ab.setTitle("Save !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setMessage("Do you want to save data?");
        } else {
            ab.setMessage("Do you want to save data?");
        }
        // Button labels follow Util.languageSelected: "en" gives YES and NO, any other value gives
        // the Hindi labels.
        ab.setPositiveButton((Util.languageSelected.equalsIgnoreCase("en") ? "YES" : "हाँ"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // SaveGPSPoint starts the list screen before this activity finishes, so the list
                // replaces this screen in the back stack.
                SaveGPSPoint(misInfo);
                context.finish();
            }
        });

        ab.setNegativeButton(Util.languageSelected.equalsIgnoreCase("en") ? "NO" : "नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    /**
     * Shared between onClick and the dialog's OK handler; the key of the last point button tapped
     * decides where OK stores the point.
     */
    String locKey = "1";

    /**
     * Maps the tapped point button to its key and its result text view before any permission or
     * GPS check, so OK later writes to the right slot.
     */
    public void onClick(View view) {
        clickButton =  (FloatingActionButton) view;
        switch (view.getId()) {
            case R.id.fabGpsPoint1:
                locKey = "1";
                clickText = (TextView) findViewById(R.id.txtGpsPoint1);
                break;
            case R.id.fabGpsPoint2:
                clickText = (TextView) findViewById(R.id.txtGpsPoint2);
                locKey = "2";
                break;
            case R.id.fabGpsPoint3:
                clickText = (TextView) findViewById(R.id.txtGpsPoint3);
                locKey = "3";
                break;
            case R.id.fabGpsPoint4:
                clickText = (TextView) findViewById(R.id.txtGpsPoint4);
                locKey = "4";
                break;
            case R.id.fabGpsPoint5:
                clickText = (TextView) findViewById(R.id.txtGpsPoint5);
                locKey = "5";
                break;
            case R.id.fabGpsPoint6:
                clickText = (TextView) findViewById(R.id.txtGpsPoint6);
                locKey = "6";
                break;
            case R.id.fabGpsPoint7:
                clickText = (TextView) findViewById(R.id.txtGpsPoint7);
                locKey = "7";
                break;
            case R.id.fabGpsPoint8:
                clickText = (TextView) findViewById(R.id.txtGpsPoint8);
                locKey = "8";
                break;
        }

        // The dialog opens only when permission is held and GPS is on. After granting permission
        // or enabling GPS, the user must tap the point button again to open it.
        if (checkPermission()) {
            if(gpsStatusCheck()){
                showLocDailog(locKey);
            }
        } else {
            requestPermission();
        }


    }
    /**
     * Prepends the new record to the saved list and writes the whole list back as one JSON string.
     * For example, two saved records become three, with the new one at index 0. serializeNulls
     * keeps null fields in the JSON, and the date format applies only to Date fields.
     */
    public void SaveGPSPoint(LocationMISInfo misInfo){

        List<LocationMISInfo> misInfos1 =  PrefManager.getLocMisInfo();
        List<LocationMISInfo> misInfos = new ArrayList<>();
        misInfos.add(misInfo);
        misInfos.addAll(misInfos1);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        Gson gson = gsonBuilder.serializeNulls().create();

        String jsonStr = gson.toJson(misInfos);
        PrefManager.setLocMisInfo(jsonStr);
        Log.d("LOC MIS : ",jsonStr);
        Intent intent = new Intent(getApplicationContext(), ListActivity.class);
        intent.putExtra("ListTitle", "Survey Location Captured");
        intent.putExtra("ListName","survey_loc");
        startActivity(intent);

    }
    /**
     * Builds {"list1":[...]} with one object per point, each from MyLocation.toJson plus
     * documentid and slno, and posts it to the GIS service.
     */
    public void SaveGPSPointServer(final LocationMISInfo userInfo) {
        JSONObject rootJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // One entry per point of the record; slno is the point's key, e.g. points 1 and 3
            // give slno "1" and "3".
            for (Map.Entry<String, MyLocation> point : userInfo.getLocList().entrySet()) {
                JSONObject jsonObject = point.getValue().toJson();
                jsonObject.put("documentid", userInfo.getCrop());
                jsonObject.put("slno", point.getKey());
                jsonArray.put(jsonObject);
            }
            rootJson.put("list1", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String requestBody = rootJson.toString();

        Log.v("req", "" + requestBody);
        // The dialog is created once and shown again on later submits.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "Sending...");
        }

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Posts to the GIS service's InsertLatlong endpoint.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstant.URL_GIS_SERVICE + "InsertLatlong", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.v("response", "" + response);
                if (response != null) {
                    try {
                        // Only the literal body "true", in any case, counts as success; any other
                        // body shows the failure toast.
                        if (response.equalsIgnoreCase("true")) {
                            Toast.makeText(getApplicationContext(), "Successfully Updated", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Failed to update", Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {

                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors close the dialog and show a retry toast; nothing is
                // retried automatically.
                progressDialog.dismiss();
                VolleyLog.d("TAG", "Error: " + error.getMessage());
                Log.v("error", "" + error);
                Toast.makeText(getApplicationContext(), "Something went wrong, Try again.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // UTF-8 bytes keep non-ASCII crop names such as the Hindi label intact in the
                    // body.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }

        };
        // Volley delivers both callbacks on the main thread, so they can update the dialog and
        // show toasts directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    /**
     * Registered by gpsStatusCheck and alertMsgNoGps, and removed by the dialog's OK and dismiss
     * handlers, by back navigation and by onStop.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                updateUILocation(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Toast.makeText(getBaseContext(), "Gps is turned off!! ", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onProviderEnabled(String provider) {
            Toast.makeText(getBaseContext(), "Gps is turned on!! ", Toast.LENGTH_SHORT).show();
            // Turning GPS on again runs gpsStatusCheck, which registers the listener again and
            // builds a new handler.
            gpsStatusCheck();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Returns false after showing the enable-GPS alert when the GPS provider is off, and false
     * when neither fine nor coarse permission is held. Otherwise it registers the listener, builds
     * mHandler and returns true, which lets onClick open the dialog.
     */
    public boolean gpsStatusCheck() {
        mlocManager = (LocationManager) CaptureLocPointActivity.this.getSystemService(Context.LOCATION_SERVICE);
        if (!mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            alertMsgNoGps();
            return false;
        } else {

            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TIME_UPDATES, DISTANCE_UPDATES, listener);
            getGPSLocation();

            return true;
        }
    }

    /**
     * Offers to open the location settings; cancellation by outside touch is disabled, so one of
     * the two buttons must be tapped.
     */
    private void alertMsgNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // The listener is registered right after opening settings, so
                        // onProviderEnabled fires once the user turns GPS on there.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        if (ActivityCompat.checkSelfPermission(CaptureLocPointActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CaptureLocPointActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, TIME_UPDATES, DISTANCE_UPDATES, listener);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private Handler mHandler;

    void getGPSLocation() {
        // A new handler replaces the old one on each gpsStatusCheck, and updateUILocation always
        // sends to the current one. It is created on the main thread, so it runs there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LATLNG:
                        // The string holds latitude, longitude, accuracy and altitude joined by
                        // "-", in that order.
                        String LatLon[] = ((String) msg.obj).split("-");

                        // The dialog views are null after OK or dismiss, so a message arriving
                        // late is only logged.
                        if (dLat != null && dLong != null && dAccuracy != null && dAltitude != null) {
                            llSearchMsg.setVisibility(View.GONE);
                            Double ac = Double.valueOf(LatLon[2]);
                            // Under 25 m accuracy the OK button is enabled and turns green. For
                            // example, "12.5" enables OK, while "30.0" leaves it disabled with the
                            // red accuracy text.
                            if (ac < 25) {
                                dAccuracy.setTextColor(Color.GREEN);
                                btnOkPoint.setTextColor(Color.GREEN);
                                btnOkPoint.setEnabled(true);
                                txtMsg.setText("Waiting for location update...");
                                llSearchMsg.setVisibility(View.GONE);

                            } else if (ac >= 5 && ac <= 15) {
                                dAccuracy.setTextColor(Color.parseColor("#cfa313"));
                                btnOkPoint.setTextColor(Color.parseColor("#cfa313"));
                                btnOkPoint.setEnabled(false);
                                txtMsg.setText("Please wait while device getting less than 25 meter accuracy...");
                                llSearchMsg.setVisibility(View.VISIBLE);
                            } else {
                                dAccuracy.setTextColor(Color.RED);
                                btnOkPoint.setTextColor(Color.parseColor("#cfa313"));
                                btnOkPoint.setEnabled(false);
                                txtMsg.setText("Please wait while device getting less than 25 meter accuracy...");
                                llSearchMsg.setVisibility(View.VISIBLE);
                            }

                            dLat.setText(LatLon[0]);
                            dLong.setText(LatLon[1]);
                            dAccuracy.setText(LatLon[2] + " Meter");
                            dAltitude.setText(LatLon[3] + " Meter");
                            // The tag holds the latest strings; OK reads them to fill the point's
                            // text on the main screen.
                            btnOkPoint.setTag(LatLon);
                        }
                        Log.e("Lat-Long", LatLon[0] + "   " + LatLon[1]);
                        break;
                }
            }
        };
        // asynchronous handling of service messages
    }

    private static final int UPDATE_ADDRESS = 1;
    private static final int UPDATE_LATLNG = 2;
    /**
     * Formats latitude and longitude to six decimals and accuracy and altitude to one. For
     * example, latitude 31.1 and accuracy 8 become "31.100000" and "8.0".
     */
    private void updateUILocation(Location location) {
        this.location = new MyLocation(location);
        // send message to handler
        Message.obtain(mHandler, UPDATE_LATLNG, (new DecimalFormat("#.000000").format(location.getLatitude()) + "-" + new DecimalFormat("#.000000").format(location.getLongitude())) + "-" + new DecimalFormat("#.0").format(location.getAccuracy()) + "-" + new DecimalFormat("#.0").format(location.getAltitude())).sendToTarget();
    }

    /**
     * Views of the open point dialog, set by showLocDailog and set to null on OK or dismiss so the
     * handler stops writing to them.
     */
    TextView dAccuracy, dAltitude, dLat, dLong;
    LinearLayout llSearchMsg;
    TextView txtMsg;
    Button btnOkPoint;

    /**
     * ttl is the point key, shown in the dialog title, e.g. "Geolocation 3".
     */
    private void showLocDailog(String ttl) {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.location_details_dailog);
        dialog.setCanceledOnTouchOutside(false);
        TextView txtTtl = (TextView) dialog.findViewById(R.id.txtTtl);
        txtTtl.setText("Geolocation " + ttl);
        dAccuracy = (TextView) dialog.findViewById(R.id.txtVID);
        dAltitude = (TextView) dialog.findViewById(R.id.edtName);
        llSearchMsg = (LinearLayout) dialog.findViewById(R.id.llSearchMsg);
        dLat = (TextView) dialog.findViewById(R.id.edtLat);
        dLong = (TextView) dialog.findViewById(R.id.edtLong);
        txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
        // The waiting message shows until the handler gets its first reading.
        llSearchMsg.setVisibility(View.VISIBLE);
        btnOkPoint = (Button) dialog.findViewById(R.id.btnOK);
        btnOkPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are cleared before anything else so a message handled after this only
                // logs.
                dAccuracy = null;
                dAltitude = null;
                dLat = null;
                dLong = null;
                // The tag is null when no reading has arrived; then nothing is stored and the
                // dialog just closes.
                if (btnOkPoint.getTag() != null) {
                    String LatLon[] = (String[]) btnOkPoint.getTag();

                    clickText.setText(LatLon[0] + "\n" + LatLon[1] + "\nAccuracy: " + LatLon[2] + " Meter");
                    // Stores under the key current at this moment, which is the key chosen when
                    // the dialog was opened.
                    locList.put(locKey, location); // add lat long
                }
                if (mlocManager != null) {
                    mlocManager.removeUpdates(listener);
                }
                dialog.dismiss();
            }
        });

        // Covers closing by the back key as well as OK, so updates stop and the views are cleared
        // either way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dAccuracy = null;
                dAltitude = null;
                dLat = null;
                dLong = null;
                if (mlocManager != null) {
                    mlocManager.removeUpdates(listener);
                }
            }
        });
        dialog.show();
    }

    /**
     * Checks only fine location, while gpsStatusCheck also accepts coarse location alone.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED){
            return true;
        } else {
            return false;
        }
    }
    private void requestPermission() {

        // When a rationale is due, only the toast is shown and no request is made on that tap.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
            Toast.makeText(this,"This app relies on location data for it's main functionality. Please enable GPS data to access all features.",Toast.LENGTH_LONG).show();

        } else {
            ActivityCompat.requestPermissions(this,new String[]{ACCESS_FINE_LOCATION},PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(checkPermission()){
                        gpsStatusCheck();
                    } else{
                        requestPermission();
                    }
                } else {

                    Toast.makeText(this, "Permission Not Granted.", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Updates stop when the screen is left with back, and onStop covers every other way of
        // leaving.
        if (mlocManager != null) {
            mlocManager.removeUpdates(listener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mlocManager != null) {
            mlocManager.removeUpdates(listener);
        }
    }
}
