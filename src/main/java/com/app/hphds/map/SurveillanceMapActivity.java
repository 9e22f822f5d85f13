/*
 * Shows a set of surveillance records on a Google Map. It draws a boundary outline and, for each
 * record, a marker at the mean of its points plus a filled outline of those points, and a record's
 * details open from its info window. The full record set arrives as an intent extra, or is
 * reloaded from DBHelper in onResume after an action, and is kept in surveyMISInfos; misInfos
 * holds the subset currently drawn. Every filter (the location spinners, the crop and disease
 * spinners, the legend checkboxes and the search text through getFilter) rebuilds misInfos and
 * then calls RefreshMap, which draws nothing until onMapReady has stored the map and which reads
 * the camera target and zoom that getMapResource sets from the district spinner. The office role
 * and a per-user surveillance role fetched over the network decide which action buttons appear,
 * and a map snapshot is written to a JPEG and passed to a report routine together with the records
 * on screen.
 */
package com.app.hphds.map;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.CommonFun;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.ImgEntity;
import com.app.hphds.entity.MyLocation;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.entity.SurveyMISInfos;
import com.app.hphds.entity.Util;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.ui.ListActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveillanceMapActivity extends AppCompatActivity implements OnMapReadyCallback,Filterable {

    /**
     * Null until onMapReady stores it; RefreshMap checks it before drawing, while CaptureMapScreen
     * and the map-type menu items call it directly.
     */
    private GoogleMap mMap;
    /**
     * Kept as a field because the response handler in getActionUserRoleData shows it later when
     * the surveillance role is Landing.
     */
    TextView btnCapture;
    MapWrapperLayout mapWrapperLayout;
    /**
     * Assigned only in onCreateOptionsMenu; the radio listener checks it for null, and
     * onBackPressed collapses it before leaving.
     */
    SearchView searchView;
    /**
     * Records currently drawn on the map and passed to the map report; the filters clear it and
     * refill it from surveyMISInfos.
     */
    SurveyMISInfos misInfos=new SurveyMISInfos();
    /**
     * Full record set for this screen, changed only in onCreate and in the onResume reload, and
     * the source for every filter pass.
     */
    SurveyMISInfos surveyMISInfos=new SurveyMISInfos();
    DBHelper dbHelper;
    /**
     * Its checked button's label picks the search mode, both in its own listener and inside
     * getFilter.
     */
    RadioGroup rgFilter;
    VerticalAdapter verticalAdapterLegnd;
    /**
     * Record ids of the checked legend entries, one entry per checked detail; btnSearch keeps the
     * records whose details carry any of these ids.
     */
    ArrayList<String> pestFilterList=new ArrayList<>();
    /**
     * Every disease and pest detail of the full record set, each stamped with its record id; backs
     * the checkbox legend.
     */
    List<Object> verticalListLegend=new ArrayList<>();
    ProgressDialog progressDialog;
    Spinner spnDistrict;
    /**
     * Value of the FLOW extra: ALL enables the radio filter modes and the reload in onResume, and
     * SPEC hides the floating action area.
     */
    String flow="";
    String workflowId;
    /**
     * Open state of whichever base menu is showing; both base buttons read and flip this one
     * field, and the role switch in onCreate leaves at most one of them visible.
     */
    boolean flag=true;
    /**
     * Office role from PrefManager; 113, 114 and 115 select buttons and badge counts, and any
     * other value hides every action.
     */
    String role="";
    /**
     * Set only by the response in getActionUserRoleData, so it is null until that request
     * succeeds; compared with Landing, Approval and Publisher.
     */
    String userSurvRole;
    /**
     * Camera zoom and target for the next RefreshMap; getMapResource resets both to these
     * state-wide values and then narrows them for the chosen district.
     */
    int mapzoomsize=7;
    LatLng latLngCamMap=new LatLng(32.010848,77.315286);
    /**
     * Wires every view and listener, loads the records from the intent and the spinner master
     * data, then sends the surveillance-role request; drawing waits for onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_surveillance);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Surveillance "+getString(R.string.title_activity_maps));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapWrapperLayout=(MapWrapperLayout)findViewById(R.id.map_relative_layout);
        // The map arrives later through onMapReady, so the RefreshMap calls made by the listeners
        // below draw nothing until then.
        mapFragment.getMapAsync(this);
        flow=getIntent().getStringExtra("FLOW");
        LinearLayout llFltr=(LinearLayout)findViewById(R.id.llFltr);
         RelativeLayout llActionFloat=(RelativeLayout)findViewById(R.id.llActionFloat);
        Spinner spnCluster=(Spinner)findViewById(R.id.spnCluster);
        Spinner spnBlock=(Spinner)findViewById(R.id.spnBlock);
        spnDistrict=(Spinner)findViewById(R.id.spnDistrict);
         Spinner spnCropLegend=(Spinner)findViewById(R.id.spnCropLegend);
        rgFilter=(RadioGroup)findViewById(R.id.rgFilter);
        // ALL shows the radio filter modes; any other flow hides both the location filter row and
        // the radio group, and SPEC also hides the floating action area.
        if(flow.equalsIgnoreCase("ALL"))
        {
            llFltr.setVisibility(View.GONE);
            rgFilter.setVisibility(View.VISIBLE);
        }
        else {
            if(flow.equalsIgnoreCase("SPEC"))
            {
                llActionFloat.setVisibility(View.GONE);
            }
            llFltr.setVisibility(View.GONE);
            rgFilter.setVisibility(View.GONE);
        }

        // Stamps each location and each disease or pest detail with its parent record id, so a
        // checked legend entry in pestFilterList points back to a whole record. Details go into
        // the legend in record order, diseases before pests within each record.
        List<SurveyMISInfo> mistList=(List<SurveyMISInfo>)getIntent().getSerializableExtra("SURVEILLANCE_INFO_LIST");
        for(SurveyMISInfo surveyMISInfo:mistList)
        {
            for(String s:surveyMISInfo.getLocList1().keySet())
            {
                MyLocation myLocation=surveyMISInfo.getLocList1().get(s);
                myLocation.setId(surveyMISInfo.getId());
            }
            for(SurveyMISInfo.DiseaseDetail diseaseDetail:surveyMISInfo.getDiseaseDetails())
            {
                diseaseDetail.setId(surveyMISInfo.getId());
                verticalListLegend.add(diseaseDetail);
            }
            for(SurveyMISInfo.PestDetail pestDetail:surveyMISInfo.getPestDetails())
            {
                pestDetail.setId(surveyMISInfo.getId());
                verticalListLegend.add(pestDetail);
            }
        }
        // Both lists start with the same records: surveyMISInfos stays the full set and misInfos
        // is what gets drawn.
        surveyMISInfos.addAll(mistList);
        misInfos.addAll(mistList);

        dbHelper=new DBHelper(SurveillanceMapActivity.this);
        role= PrefManager.getUserInfo().getOfficeRole();

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.llSubmit);
        final FrameLayout llfabBase = (FrameLayout) findViewById(R.id.llfabBase);
        final FrameLayout llfabBase1 = (FrameLayout) findViewById(R.id.llfabBase1);
        final FrameLayout llfabAdd = (FrameLayout) findViewById(R.id.llfabAdd);
        final FrameLayout llfabList = (FrameLayout) findViewById(R.id.llfabList);
        final FrameLayout llfabAdd1 = (FrameLayout) findViewById(R.id.llfabAdd1);
        final FrameLayout llfabList1 = (FrameLayout) findViewById(R.id.llfabList1);
        final FrameLayout llfabAction = (FrameLayout) findViewById(R.id.llfabAction);
        final FloatingActionButton fabBase = (FloatingActionButton) findViewById(R.id.fabBase);
        final FloatingActionButton fabBase1 = (FloatingActionButton) findViewById(R.id.fabBase1);
        FloatingActionButton fabAdd = (FloatingActionButton) findViewById(R.id.fabAdd);
        FloatingActionButton fabList = (FloatingActionButton) findViewById(R.id.fabList);
        FloatingActionButton fabAdd1 = (FloatingActionButton) findViewById(R.id.fabAdd1);
        FloatingActionButton fabList1 = (FloatingActionButton) findViewById(R.id.fabList1);
        FloatingActionButton fabAction= (FloatingActionButton) findViewById(R.id.fabAction);
        TextView btnAddEntry=(TextView)findViewById(R.id.btnAddEntry);
        btnCapture=(TextView)findViewById(R.id.btnTakeScreenshot);

        // Expanding shows the add and list items and slides them up in a stack above the base
        // button, the list item by the heights of both the add item and the base; collapsing hides
        // them and slides them back to 0.
        fabBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag) {
                    llfabAdd.setVisibility(View.VISIBLE);
                    llfabList.setVisibility(View.VISIBLE);

                    llfabAdd.animate().translationY(-llfabBase.getHeight());
                    llfabList.animate().translationY(-(llfabAdd.getHeight() + llfabBase.getHeight()));
                    fabBase.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);


                    flag = false;
                } else {
                    llfabList.setVisibility(View.GONE);
                    llfabAdd.setVisibility(View.GONE);

                    llfabList.animate().translationY(0);
                    llfabAdd.animate().translationY(0);
                    fabBase.setImageResource(android.R.drawable.ic_menu_sort_by_size);

                    flag = true;
                }


            }
        });
        // Same toggle as fabBase for the second menu, except that the list item, which opens the
        // report list, appears only for office role 115 or a surveillance role of Landing.
        fabBase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag) {
                    llfabAdd1.setVisibility(View.VISIBLE);
                    // && binds tighter than ||, so this reads as role 115, or a non-null
                    // surveillance role equal to Landing.
                    if(role!=null && role.equalsIgnoreCase("115") ||( userSurvRole!=null && userSurvRole.equalsIgnoreCase("Landing"))) {
                        llfabList1.setVisibility(View.VISIBLE);
                    }
                    llfabAdd1.animate().translationY(-llfabBase1.getHeight());
                    llfabList1.animate().translationY(-(llfabAdd1.getHeight() + llfabBase1.getHeight()));
                    fabBase1.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);


                    flag = false;
                } else {
                    llfabList1.setVisibility(View.GONE);
                    llfabAdd1.setVisibility(View.GONE);

                    llfabList1.animate().translationY(0);
                    llfabAdd1.animate().translationY(0);
                    fabBase1.setImageResource(android.R.drawable.ic_menu_sort_by_size);

                    flag = true;
                }


            }
        });

        // Case 113 gets fabBase and the add-entry button, 114 and 115 get fabBase1, and anything
        // else hides every action. The role request is sent only at the end of onCreate, so
        // userSurvRole is still null here, and for role 114 only that later response can show the
        // capture button.
        switch (role) {
            case "113":
                fabBase.show();
                btnAddEntry.setVisibility(View.VISIBLE);
                btnCapture.setVisibility(View.GONE);
                llfabAction.setVisibility(View.GONE);
                llfabBase.setVisibility(View.VISIBLE);
                fabBase1.hide();
                llfabBase1.setVisibility(View.GONE);
                break;
            case "114":
            case "115":
                llfabBase.setVisibility(View.GONE);
                btnAddEntry.setVisibility(View.GONE);
                fabBase1.show();
                llfabBase1.setVisibility(View.VISIBLE);
                if(role.equalsIgnoreCase("115") || (userSurvRole!=null && userSurvRole.equalsIgnoreCase("Landing"))){
                    btnCapture.setVisibility(View.VISIBLE);
                }else {
                    btnCapture.setVisibility(View.GONE);
                }
                break;
            default:
                fabBase.hide();
                btnAddEntry.setVisibility(View.GONE);
                btnCapture.setVisibility(View.GONE);
                llfabAction.setVisibility(View.GONE);
                llfabBase.setVisibility(View.GONE);
                fabBase1.hide();
                llfabBase1.setVisibility(View.GONE);
                break;
        }


        final FloatingActionButton fabFilter = (FloatingActionButton) findViewById(R.id.fabFilter);
        final RelativeLayout llLegend=(RelativeLayout)findViewById(R.id.llLegend);
        // The tag holds the legend's open state; it starts as false so the boolean cast in the
        // listener has a value on the first click.
        fabFilter.setTag(false);
        fabFilter.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v){
                // Opening shows the legend and lifts it by the button's custom size less 50 px;
                // closing slides it back and hides it.
                if(!(boolean) v.getTag()){
                    v.setTag(true);
                    llLegend.setVisibility(View.VISIBLE);
                    llLegend.animate().translationY(-(fabFilter.getCustomSize()-50));
                    fabFilter.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                } else {
                    v.setTag(false);
                    llLegend.animate().translationY(0);
                    fabFilter.setImageResource(android.R.drawable.ic_dialog_dialer);
                    llLegend.setVisibility(View.GONE);

                }
            }
        });
        Button btnSearch=(Button)findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked in the legend, the button does nothing and the map keeps
                // its current records. Detail ids are the parent record ids, so this picks whole
                // records, each once however many of its details match.
                if(pestFilterList.size()>0){
                    misInfos.clear();
                    for(SurveyMISInfo surveyMISInfo:surveyMISInfos)
                    {
                        for(SurveyMISInfo.DiseaseDetail diseaseDetail:surveyMISInfo.getDiseaseDetails())
                        {
                            if (pestFilterList.contains(diseaseDetail.getId()) && !misInfos.contains(surveyMISInfo)){
                            misInfos.add(surveyMISInfo);
                        }}
                        for(SurveyMISInfo.PestDetail pestDetail:surveyMISInfo.getPestDetails())
                        {
                            if(pestFilterList.contains(pestDetail.getId()) && !misInfos.contains(surveyMISInfo)){
                                misInfos.add(surveyMISInfo);
                        }}
                    }
                    RefreshMap(mapzoomsize);
                }
            }
        });

        LinearLayout llCrop=(LinearLayout)findViewById(R.id.llCrop);
        RelativeLayout llDisease=(RelativeLayout)findViewById(R.id.llDisease);
        Spinner spnCrop=(Spinner)findViewById(R.id.spnCrop);
        Spinner spnDisease=(Spinner)findViewById(R.id.spnDisease);
        UtilApp util = new UtilApp(SurveillanceMapActivity.this);
        // Placeholder items first, so both spinners have a first row even when the crop master
        // data is empty; the crop list replaces the placeholder only when DBHelper returns rows.
        util.setSpinnerData(spnCrop," - All -", new ArrayList<Entity>());
        util.setSpinnerData(spnDisease,"  - Disease -", new ArrayList<Entity>());
        // Item list for the disease spinner, cleared and refilled each time a crop is chosen.
        ArrayList<Entity> dPestlist=new ArrayList<>();
        ArrayList<Entity> entities=dbHelper.getMstData("2", "", "CROP");

            if(entities.size()>0){
                util.setSpinnerData(spnCrop, "  - All -",entities);
            }
        // Read once here; the crop listener casts items of the 12 list to DiseaseDetail and items
        // of the 13 list to PestDetail, so those casts depend on what these calls return.
        ArrayList<Iface> cropDiseaseList=dbHelper.getTableObjList(null,null,"12",false);
        ArrayList<Iface> pestDetailList=dbHelper.getTableObjList(null,null,"13",false);
        // Switches the search mode by the checked button's label and shows the matching filter
        // rows. Labels are matched by substring in the order filter, crop, pest, loc, so a label
        // holding two of these takes the first. Nothing happens while searchView is still null,
        // before the options menu exists.
        rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                String rbYN = radioButton.getText().toString().trim();
                if(searchView!=null){
                    if (rbYN.toLowerCase().contains("filter")) {
                        searchView.setQueryHint("Search Filter" );
                        llCrop.setVisibility(View.GONE);
                        llDisease.setVisibility(View.GONE);
                        llFltr.setVisibility(View.GONE);
                         spnCrop.setSelection(0);
                        spnDistrict.setSelection(0);

                        }else if (rbYN.toLowerCase().contains("crop")) {
                        searchView.setQueryHint("Crop Filter");
                        llCrop.setVisibility(View.VISIBLE);
                        llDisease.setVisibility(View.GONE);
                        llFltr.setVisibility(View.GONE);
                         spnCrop.setSelection(0);
                        spnDistrict.setSelection(0);
                    }else if (rbYN.toLowerCase().contains("pest")) {
                        // The pest mode keeps the chosen crop, since the disease spinner's items
                        // are built from it.
                        searchView.setQueryHint("Pest/Disease Filter");
                        llCrop.setVisibility(View.VISIBLE);
                        llDisease.setVisibility(View.VISIBLE);
                        llFltr.setVisibility(View.GONE);
                         spnDistrict.setSelection(0);
                    }else if (rbYN.toLowerCase().contains("loc")) {
                        searchView.setQueryHint("Location wise Filter");
                        llCrop.setVisibility(View.GONE);
                        llDisease.setVisibility(View.GONE);
                        llFltr.setVisibility(View.VISIBLE);

                        spnDistrict.setSelection(0);
                    }
                    // Every mode change starts again from the full record set and clears the
                    // search text; getFilter maps an empty query to the full set as well.
                    misInfos.clear();
                    misInfos.addAll(surveyMISInfos);
                    searchView.setQuery("",true);
                    RefreshMap(mapzoomsize);


                    }

            }
        });

        // Choosing a crop resets the disease spinner, restarts from all records and submits the
        // crop name as search text, so getFilter narrows the map by that text under the current
        // radio mode. It then rebuilds the disease spinner from the disease and pest details of
        // that crop.
        spnCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    // The chosen item is read from the row view's tag, so a null view or tag skips
                    // the whole update.
                    Iface obj = (Iface) view.getTag();
                    spnDisease.setSelection(0);
                    if (obj != null) {
                        if(position!=0)
                        {
                            misInfos.clear();
                            misInfos.addAll(surveyMISInfos);
                            searchView.setQuery(obj.getName(),true);
                            dPestlist.clear();
                            // Keyed by trimmed name, so details sharing a name collapse to one
                            // spinner item with the id of the last one seen, and a pest overrides
                            // a disease of the same name: two disease rows named Scab with ids 4
                            // and 9 give one item Scab with id 9. Item order follows HashMap
                            // iteration, not list order.
                            Map<String,String> map=new HashMap<>();
                            if(cropDiseaseList!=null && cropDiseaseList.size()>0) {
                                for (Iface iface : cropDiseaseList) {
                                    SurveyMISInfo.DiseaseDetail disEnt = (SurveyMISInfo.DiseaseDetail) iface;
                                    if(obj.getId().equalsIgnoreCase(disEnt.getCropId())) {
                                            map.put(disEnt.getDiseaseName().trim(),disEnt.getId());
                                        }
                                }
                            }
                            if(pestDetailList!=null && pestDetailList.size()>0) {
                                for (Iface iface : pestDetailList) {
                                    SurveyMISInfo.PestDetail pestEnt = (SurveyMISInfo.PestDetail) iface;
                                    if(obj.getId().equalsIgnoreCase(pestEnt.getCropId())) {
                                            map.put(pestEnt.getPestName().trim(),pestEnt.getId());
                                        }
                                    }
                            }
                            for(String key :map.keySet()){
                                dPestlist.add(new Entity(map.get(key),key));
                            }
                            util.setSpinnerData(spnDisease,"  - Disease -", dPestlist);

                        }else {
                            // The All row clears the search and lists every disease and pest
                            // regardless of crop, merged by name the same way.
                            misInfos.clear();
                            misInfos.addAll(surveyMISInfos);
                            searchView.setQuery("",true);

                            dPestlist.clear();
                            Map<String,String> map=new HashMap<>();
                            if(cropDiseaseList!=null && cropDiseaseList.size()>0) {
                                for (Iface iface : cropDiseaseList) {
                                    SurveyMISInfo.DiseaseDetail disEnt = (SurveyMISInfo.DiseaseDetail) iface;
                                    map.put(disEnt.getDiseaseName().trim(),disEnt.getId());
                                    }
                            }
                            if(pestDetailList!=null && pestDetailList.size()>0) {
                                for (Iface iface : pestDetailList) {
                                    SurveyMISInfo.PestDetail pestEnt = (SurveyMISInfo.PestDetail) iface;
                                    map.put(pestEnt.getPestName().trim(),pestEnt.getId());
                                }
                            }
                            for(String key :map.keySet()){
                                dPestlist.add(new Entity(map.get(key),key));

                            }
                            util.setSpinnerData(spnDisease,"  - Disease -", dPestlist);


                        }

                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // A non-placeholder choice restarts from all records and submits the disease name as
        // search text; in the pest mode that matches records whose pest or disease names contain
        // it. Going back to the first row leaves the map as it is.
        spnDisease.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    Iface obj = (Iface) view.getTag();
                    if (obj != null) {
                        if(position!=0){
                            misInfos.clear();
                            misInfos.addAll(surveyMISInfos);
                            searchView.setQuery(obj.getName(),true);
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Opens the surveillance list for drafted entries; fabList opens it for submitted ones,
        // and fabList1 opens the report list.
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                intent.putExtra("ListTitle", "Surveillance Action");
                intent.putExtra("ListName", "surveillance");
                intent.putExtra("ListFor","DRAFTED");
                startActivity(intent);
            }
        });
        btnAddEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SurveyActivity.class);
                intent.putExtra("FLOW","CREATE");
                startActivity(intent);
            }
        });


        fabList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                intent.putExtra("ListTitle", "Surveillance Action");
                intent.putExtra("ListName", "surveillance");
                intent.putExtra("ListFor","SUBMITTED");
                startActivity(intent);
            }
        });
        fabList1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                    intent.putExtra("ListTitle", "Surveillance Report");
                    intent.putExtra("ListName", "surveillance_report");
                    intent.putExtra("ListFor", "REPORT");
                    startActivity(intent);
            }
        });

        // ListFor follows the surveillance role: Landing gives ACTION_PENDING, Approval
        // ACTION_FORWARD and Publisher ACTION_APPROVE. Any other non-null role starts the list
        // with no ListFor extra, and a null role, before the role request returns, does nothing.
        fabAdd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(userSurvRole!=null){
                    Intent intent = new Intent(getApplicationContext(), ListActivity.class);
                    intent.putExtra("ListTitle", "Surveillance Action");
                    intent.putExtra("ListName", "surveillance");
                    if(userSurvRole.equalsIgnoreCase("Landing")){
                        intent.putExtra("ListFor","ACTION_PENDING");
                    }else if(userSurvRole.equalsIgnoreCase("Approval")){
                        intent.putExtra("ListFor","ACTION_FORWARD");

                    }else if(userSurvRole.equalsIgnoreCase("Publisher")){
                        intent.putExtra("ListFor","ACTION_APPROVE");
                    }
                    startActivity(intent);
                }
            }
        });

        // Location spinners start with just their placeholder; districts are filled below, blocks
        // when a district is chosen and clusters when a block is chosen.
        ArrayList<Entity> clusterList=new ArrayList<Entity>();
        util.setSpinnerData(spnCluster,"-Select Cluster-",clusterList);
        util.setSpinnerData(spnBlock,"-Select Block-",new ArrayList<Entity>());
        util.setSpinnerData(spnDistrict,"-Select District-",new ArrayList<Entity>());
        util.setSpinnerData(spnCropLegend,"-Select Crop-",new ArrayList<Entity>());

        // Fills the crop legend spinner from the local master data, falling back to
        // util.getMasterData when it has no rows; the district spinner below follows the same
        // local-then-remote order.
        entities=dbHelper.getMstData("2", "", "CROP");
        if(entities.size()>0){
            util.setSpinnerData(spnCropLegend,entities);

        }else {
            util.getMasterData("2","","CROPCLUS",spnCropLegend);

        }
        // Fills districts only while the spinner holds no more than its placeholder row.
        if(spnDistrict.getCount()<=1){
            entities=dbHelper.getMstData("13", "", "DIST");
            if(entities.size()>0){
                util.setSpinnerData(spnDistrict,entities);
            }
            else {
                util.getMasterData("13","","DIST",spnDistrict);
            }
        }
        // A real district keeps the records whose district id matches, ignoring case, and loads
        // that district's blocks; the placeholder resets the block spinner and shows all records.
        // Either way RefreshMap then redraws, and getMapResource picks the boundary and camera for
        // the new selection.
        spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    Iface obj = (Iface) view.getTag();
                    if (obj != null && position!=0) {
                        // Load blocks unless a single district is listed and its blocks are already present
                        if(spnDistrict.getCount()!=2 || spnBlock.getCount()<=1){
                            ArrayList<Entity>list= dbHelper.getMstData(obj.getId(),"","BLOCK");
                            if(list.size()>0){
                                util.setSpinnerData(spnBlock,list);
                            }else {
                                util.getMasterData(obj.getId(),"","BLOCK_DIST",spnBlock);
                            }
                        }

                        String distId=obj.getId();
                        // Iterates a copy of the full set while misInfos is cleared and refilled.
                        SurveyMISInfos surveyMISInfos1=new SurveyMISInfos();
                        surveyMISInfos1.addAll(surveyMISInfos);
                        misInfos.clear();
                        for(SurveyMISInfo surveyMISInfo:surveyMISInfos1){
                            if(surveyMISInfo.getDistrictId().equalsIgnoreCase(distId))
                            {
                              misInfos.add(surveyMISInfo);
                            }
                        }

                    }else {
                        spnBlock.setSelection(0);
                        misInfos.clear();
                        misInfos.addAll(surveyMISInfos);
                    }
                    RefreshMap(mapzoomsize);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // A real block loads its clusters and narrows the full set to that block id, which
        // replaces any district narrowing because it starts again from all records. The
        // placeholder only resets the cluster spinner and keeps the current records.
        spnBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    Iface obj = (Iface) view.getTag();
                    if (obj != null) {
                        if(position!=0){

                            ArrayList<Entity>list= dbHelper.getMstData(obj.getId(),"","CLUSTER");
                            if(list.size()>0){
                                util.setSpinnerData(spnCluster,list);
                            }else {
                                util.getMasterData(obj.getId(),"","CLUS_BLOCK",spnCluster);
                            }

                            SurveyMISInfos surveyMISInfos1=new SurveyMISInfos();
                            surveyMISInfos1.addAll(surveyMISInfos);
                            misInfos.clear();
                            for(SurveyMISInfo surveyMISInfo:surveyMISInfos1){
                                if(surveyMISInfo.getBlockId().equalsIgnoreCase(obj.getId()))
                                {
                                    misInfos.add(surveyMISInfo);
                                }
                            }
                            RefreshMap(mapzoomsize);
                        }
                        else {
                            spnCluster.setSelection(0);
                        }

                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        // A real cluster narrows the full set to that cluster id; the placeholder changes nothing.
        spnCluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    Iface obj = (Iface) view.getTag();
                    if (obj != null && position!=0) {
                        SurveyMISInfos surveyMISInfos1=new SurveyMISInfos();
                        surveyMISInfos1.addAll(surveyMISInfos);
                        misInfos.clear();
                        for(SurveyMISInfo surveyMISInfo:surveyMISInfos1){
                            if(surveyMISInfo.getClusterId().equalsIgnoreCase(obj.getId()))
                            {
                                misInfos.add(surveyMISInfo);
                            }

                        }
                        RefreshMap(mapzoomsize);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });


        spnCropLegend.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    Iface obj = (Iface) view.getTag();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });



         // The adapter gets a copy of the legend list here, while onResume later hands it
         // verticalListLegend itself.
         RecyclerView vertical_recycler_view=(RecyclerView)findViewById(R.id.vertical_recycler_view_filter);
        List<Object> verticalList=new ArrayList<>();
        verticalList.addAll( verticalListLegend);

        verticalAdapterLegnd = new VerticalAdapter(verticalList);

        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(SurveillanceMapActivity.this, LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        vertical_recycler_view.setAdapter(verticalAdapterLegnd);
        // Any exception thrown while starting the capture is only printed.
        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            try {
                CaptureMapScreen();
            }catch (Exception e){
                e.printStackTrace();
            }

            }
        });
    // The surveillance-role request is sent only when Util.showInternetAlert returns true.
    if(Util.showInternetAlert(SurveillanceMapActivity.this)){
        getActionUserRoleData();
    }
    }

    /**
     * Legend of disease and pest details with a checkbox each; checking a row adds its record id
     * to pestFilterList and marks the detail selected, and btnSearch then applies the selection to
     * the map.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        private List<Object> verticalList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public CheckBox checkBox;
            public ImageView ivIcon;

            public MyViewHolder(View view) {
                super(view);
                txtName = (TextView) view.findViewById(R.id.txtName);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            }
        }


        public VerticalAdapter(List<Object> verticalList) {

            this.verticalList = verticalList;
        }
        /**
         * Swaps the backing list and redraws every row.
         */
        public void refreshList(List<Object> verticalList) {

            this.verticalList = verticalList;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_pest_filter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Only PestDetail and DiseaseDetail items get text and a checkbox tag; the checked
            // state is restored from the detail's selected flag, so recycled rows show the right
            // state.
            if(verticalList.get(position) instanceof SurveyMISInfo.PestDetail){
                SurveyMISInfo.PestDetail pestDetail=(SurveyMISInfo.PestDetail)verticalList.get(position);
                holder.txtName.setText(pestDetail.getPestName());
                holder.checkBox.setTag(pestDetail);
                if(pestDetail.isSelected()){
                    holder.checkBox.setChecked(true);
                }
                else {
                    holder.checkBox.setChecked(false);
                }

            }
            if(verticalList.get(position) instanceof SurveyMISInfo.DiseaseDetail){
                SurveyMISInfo.DiseaseDetail diseaseDetail=(SurveyMISInfo.DiseaseDetail)verticalList.get(position);
                holder.txtName.setText(diseaseDetail.getDiseaseName());
                holder.checkBox.setTag(diseaseDetail);
                if(diseaseDetail.isSelected()){
                    holder.checkBox.setChecked(true);
                }
                else {
                    holder.checkBox.setChecked(false);
                }
            }

            // A new random opaque colour is picked on every bind, so a row's swatch changes each
            // time it is scrolled back into view.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            holder.ivIcon.setBackgroundColor(color);

            // The listener is attached after setChecked, so setChecked on a recycled row fires the
            // listener from its earlier binding. By then the tag already holds the new detail, and
            // because the checked state equals its selected flag the isSelected guards turn that
            // call into a no-op.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isChecked()) {
                        if(buttonView.getTag() instanceof SurveyMISInfo.PestDetail){
                            SurveyMISInfo.PestDetail pestDetail=(SurveyMISInfo.PestDetail)buttonView.getTag();
                            // Each selected detail adds its id once, so a record id shared by
                            // several checked details appears once per detail. remove drops a
                            // single occurrence.
                            if(!pestDetail.isSelected()) {
                                pestFilterList.add(pestDetail.getId());
                                pestDetail.setSelected(true);
                            }
                        }
                        if(buttonView.getTag() instanceof SurveyMISInfo.DiseaseDetail){
                            SurveyMISInfo.DiseaseDetail diseaseDetail=(SurveyMISInfo.DiseaseDetail)buttonView.getTag();
                            if(!diseaseDetail.isSelected()) {
                                pestFilterList.add(diseaseDetail.getId());
                                diseaseDetail.setSelected(true);
                            }
                        }

                    }else{
                        if(buttonView.getTag() instanceof SurveyMISInfo.PestDetail){
                            SurveyMISInfo.PestDetail pestDetail=(SurveyMISInfo.PestDetail)buttonView.getTag();
                            if(pestDetail.isSelected()) {
                                pestFilterList.remove(pestDetail.getId());
                                pestDetail.setSelected(false);
                            }
                        }
                        if(buttonView.getTag() instanceof SurveyMISInfo.DiseaseDetail){
                            SurveyMISInfo.DiseaseDetail diseaseDetail=(SurveyMISInfo.DiseaseDetail)buttonView.getTag();
                            if(diseaseDetail.isSelected()) {
                                pestFilterList.remove(diseaseDetail.getId());
                                diseaseDetail.setSelected(false);
                            }
                        }
                    }

                }
            });




        }

        @Override
        public int getItemCount() {
            return verticalList.size();
        }
    }

    /**
     * Clears AppConstant.isActionTaken, which onResume reads to decide on a reload, before
     * closing; onDestroy clears it too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        AppConstant.isActionTaken=false;
         finish();
        return true;
    }

    /**
     * An expanded search box is collapsed first, and only a back press with it collapsed leaves
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConstant.isActionTaken=false;
    }

    /**
     * Updates the action count badges for the current role. In the ALL flow, and only when
     * AppConstant.isActionTaken is set, it reloads published records from DBHelper and rebuilds
     * the legend. It ends with RefreshMap, which draws nothing if the map has not arrived yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        long count;
        // Role 115 counts rows of 11 forwarded to this user with status APPROVE, 114 counts all
        // rows forwarded to this user, and 113 shows the drafted entries held by PrefManager plus
        // the rows this user created.
        if(role.equalsIgnoreCase("115")){
            if(dbHelper!=null){
                 count=dbHelper.getRowCount("11", "FORWADED_TO=? and STATUS=?", new String[]{PrefManager.getUserInfo().getUserId(),"APPROVE"},false);
                TextView tvfabActionCount = (TextView) findViewById(R.id.tvfabActionCount);
                tvfabActionCount.setText(count+"");
            }
        }else if(role.equalsIgnoreCase("114")){
            if(dbHelper!=null){
                count=dbHelper.getRowCount("11", "FORWADED_TO=? ", new String[]{PrefManager.getUserInfo().getUserId()},false);
                TextView tvfabActionCount = (TextView) findViewById(R.id.tvfabActionCount);
                tvfabActionCount.setText(count+"");
            }
        }else if(role.equalsIgnoreCase("113")){
            count=PrefManager.getSurveillanceMisInfo(PrefManager.getUserInfo().getUserId()).size();
            TextView tvDraftedCount = (TextView) findViewById(R.id.tvDraftedCount);
            tvDraftedCount.setText(count+"");
            if(dbHelper!=null){
                count=dbHelper.getRowCount("11", "CREATED_BY=?", new String[]{PrefManager.getUserInfo().getUserId()},false);
                TextView tvSubmittedCount = (TextView) findViewById(R.id.tvSubmittedCount);
                tvSubmittedCount.setText(count+"");
            }
        }
        if(flow!=null && flow.equalsIgnoreCase("ALL")){
            if(AppConstant.isActionTaken){
                // The flag is cleared before reloading, so one action causes one reload.
                AppConstant.isActionTaken=false;
                dbHelper=new DBHelper(SurveillanceMapActivity.this);
                SurveyMISInfos mistList=dbHelper.getAllDataList(null,null,"PUBLISH","ALL");
                // Same id stamping as onCreate; pestFilterList is emptied as well, because its ids
                // referred to the previous record set.
                verticalListLegend.clear();
                pestFilterList.clear();
                for(SurveyMISInfo surveyMISInfo:mistList)
                {
                    for(String s:surveyMISInfo.getLocList1().keySet())
                    {
                        MyLocation myLocation=surveyMISInfo.getLocList1().get(s);
                        myLocation.setId(surveyMISInfo.getId());
                    }
                    for(SurveyMISInfo.DiseaseDetail diseaseDetail:surveyMISInfo.getDiseaseDetails())
                    {
                        diseaseDetail.setId(surveyMISInfo.getId());
                        verticalListLegend.add(diseaseDetail);
                    }
                    for(SurveyMISInfo.PestDetail pestDetail:surveyMISInfo.getPestDetails())
                    {
                        pestDetail.setId(surveyMISInfo.getId());
                        verticalListLegend.add(pestDetail);
                    }
                }
                misInfos.clear();
                surveyMISInfos.clear();
                misInfos.addAll(mistList);
                surveyMISInfos.addAll(mistList);
                 // The adapter now holds verticalListLegend itself, so later changes to that list
                 // appear on its next redraw.
                 verticalAdapterLegnd.refreshList(verticalListLegend);

            }
        }
        RefreshMap(mapzoomsize);
    }

    /**
     * Asks the map for an asynchronous snapshot, so mMap must already be set. The callback writes
     * a full-quality JPEG named MAP_ plus the current time in milliseconds into the Download
     * folder of external storage, and uses an empty path when the write fails.
     */
    public void CaptureMapScreen() {
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {



            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                Bitmap bitmap = snapshot;
                String filePath;
                try {
                    File directory = new File(Environment.getExternalStorageDirectory().getPath(), "Download");
                    // Creates the Download folder if it does not exist yet.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    filePath = "MAP_" + System.currentTimeMillis() + ".jpeg";
                    filePath=directory.getAbsolutePath()+"/"+filePath;
                    OutputStream fout = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.flush();
                    fout.close();
                } catch (FileNotFoundException e) {
                    Log.d("ImageCapture", e.getMessage());
                    filePath="";
                } catch (IOException e) {
                    Log.d("ImageCapture", e.getMessage());
                    filePath="";
                }
                CommonFun commonFun=new CommonFun();
                // The report receives misInfos, so it covers the records drawn at capture time,
                // together with the image path or an empty string.
                commonFun.downloadReport(SurveillanceMapActivity.this,misInfos,"Surveillance Map Report","MAP",filePath);

            }
        };
        mMap.snapshot(callback);

    }
    /**
     * Registers the JPEG path with MediaStore through its DATA column and shares the returned
     * content URI through a chooser; an empty path, as a failed capture produces, does nothing.
     */
    public void openShareImageDialog(String filePath) {
        if(!filePath.equals("")){
            final ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, filePath);
            final Uri contentUriFile = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, contentUriFile);
            startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }

    // Picks the boundary file, camera target and zoom for the selected district
    private int getMapResource(){
        // Starts from the state-wide boundary at zoom 7, so the placeholder row, or any earlier
        // choice, resets the camera.
        int rid=R.raw.state_hp;
        latLngCamMap=new LatLng(32.010848, 77.315286);
        mapzoomsize=7;
        // A chosen district gets zoom 9 unless its branch overrides it. Names are matched by
        // lower-cased substring in the order below and the first match wins: Kullu gives the kullu
        // boundary at 9, Bilaspur gives 10, and a name matching no branch keeps the state boundary
        // and centre but at zoom 9.
        if(spnDistrict.getSelectedItemPosition()!=0){
            // Reads the Entity from the selected row view's tag, so the district spinner must have
            // laid out its selected view.
            String resstr=((Entity)spnDistrict.getSelectedView().getTag()).getName();
            mapzoomsize=9;

            if(resstr.toLowerCase().contains("bilaspur")){
                rid= R.raw.bilaspur;
                latLngCamMap=new LatLng(31.390409, 76.715857);
                mapzoomsize=10;
            }
            else if(resstr.toLowerCase().contains("lahul")){
                rid= R.raw.lahul;
                latLngCamMap=new LatLng(32.467475, 77.655212);
                mapzoomsize=8;
            }
            else if(resstr.toLowerCase().contains("chamba")){
                rid= R.raw.chamba;
                latLngCamMap=new LatLng(32.550892, 76.128905);
            }
            else if(resstr.toLowerCase().contains("kangra")){
                rid= R.raw.kangra;
                latLngCamMap=new LatLng(32.106385, 76.276660);
            }
            else if(resstr.toLowerCase().contains("mandi")){
                rid= R.raw.mandi;
                latLngCamMap=new LatLng(31.578303, 77.047044);
            }
            else if(resstr.toLowerCase().contains("hamirpur")){
                rid= R.raw.hamirpur;
                latLngCamMap=new LatLng(31.688324, 76.521706 );
                mapzoomsize=10;
            }
            else if(resstr.toLowerCase().contains("kullu")){
                rid= R.raw.kullu;
                latLngCamMap=new LatLng(31.958226, 77.107172);
            }
            else if(resstr.toLowerCase().contains("kinnaur")){
                rid= R.raw.kinnaur;
                latLngCamMap=new LatLng(31.598905, 78.414277  );
                mapzoomsize=8;
            }
            else if(resstr.toLowerCase().contains("shimla")){
                rid= R.raw.shimla;
                latLngCamMap=new LatLng(31.090885, 77.176793);
                mapzoomsize=8;
            }
            else if(resstr.toLowerCase().contains("solan")){
                rid= R.raw.solan;
                latLngCamMap=new LatLng(30.906697, 77.101569  );
            }
            else if(resstr.toLowerCase().contains("sirmaur")){
                rid= R.raw.sirmaur;
                latLngCamMap=new LatLng(30.673321, 77.449954);
            }
            else if(resstr.toLowerCase().contains("una")){
                rid= R.raw.una;
                latLngCamMap=new LatLng(31.471093, 76.268070);
            }
        }
        return rid;
    }


    /**
     * Redraws the whole map: the boundary outline from the raw file that getMapResource picks,
     * then every record in misInfos. Last, it animates the camera to the target and zoom that
     * getMapResource has just stored in the fields.
     */
    protected void RefreshMap (int zoomsize) {

        if(mMap!=null){
            // clear removes every marker and polygon, so each call must draw both the outline and
            // the records again.
            mMap.clear();
            try{
                String jsonCord=getJsonFromfile(getMapResource());
                if(jsonCord!=null) {
                    JSONObject jsnObj=new JSONObject(jsonCord);
                    // Expects GeoJSON-style text whose first feature's geometry holds rings of
                    // [longitude, latitude] pairs; only the first ring is drawn, and each pair is
                    // swapped into LatLng(lat, lng), so [77.1, 31.9] becomes (31.9, 77.1).
                    JSONArray jsnArr = jsnObj.getJSONArray("features").optJSONObject(0)
                            .optJSONObject("geometry").optJSONArray("coordinates");
                    ArrayList<LatLng> latLngs=new ArrayList<>();
                    for (int j = 0; j < jsnArr.getJSONArray(0).length(); j++) {
                        LatLng latLng=new LatLng(Double.valueOf(jsnArr.getJSONArray(0).getJSONArray(j).optString(1)),Double.valueOf(jsnArr.getJSONArray(0).getJSONArray(j).optString(0)));
                        latLngs.add(latLng);

                    }
                    PolygonOptions rectOptions1 = new PolygonOptions();
                    rectOptions1.addAll(latLngs);
                    rectOptions1.strokeColor(Color.RED);
                    rectOptions1.strokeWidth(8);
                    mMap.addPolygon(rectOptions1);

                }
            }
            catch (Exception e){
                // A missing or unparsable file skips only the outline; the records below are still
                // drawn.
                e.printStackTrace();
            }

            if(misInfos!=null ){
                for (SurveyMISInfo surveyMISInfo : misInfos) {
                    ArrayList<LatLng> latLngs=new ArrayList<>();
                    // Null locations are skipped, so they count neither toward the polygon nor
                    // toward the marker position.
                    for(MyLocation myLocation:surveyMISInfo.getLocList()){
                    if (myLocation != null) {
                        LatLng latLng = new LatLng(Double.valueOf(myLocation.getLatitude()), Double.valueOf(myLocation.getLongitude()));
                        latLngs.add(latLng);
                    }
                    }

                    // The marker sits at the plain mean of the record's points, as computed by
                    // getCentroidPoint.
                    double[] centoid=getCentroidPoint(latLngs);
                    LatLng centerlatLng = new LatLng(centoid[0], centoid[1]);
                    int size_in_px = 130;
                    int scaledWidth = 110;
                    Drawable iconshape;
                    Bitmap b;
                     // Defaults are for disease-only records: fill argb(255, 210, 64, 255) and
                     // stroke -256, which as packed ARGB is 0xFFFFFF00, opaque yellow. A record
                     // with any pest detail switches to the pest icon, fill argb(255, 255, 22, 10)
                     // and stroke -65536, which is 0xFFFF0000, opaque red.
                     int px=Color.argb(255, 210, 64,255);
                    int spx=-256;
                    if(surveyMISInfo.getPestDetails().size()>0){
                        iconshape = getResources().getDrawable(R.drawable.marker_pest1);
                        b = ((BitmapDrawable) iconshape).getBitmap();
                        px = Color.argb(255,255 , 22,10);
                        spx = -65536;
                    }else {
                        iconshape = getResources().getDrawable(R.drawable.marker_disease1);
                        b = ((BitmapDrawable) iconshape).getBitmap();
                    }

                   // Scales the icon to 110 px wide by 130 px high without bitmap filtering.
                   Bitmap small_marker = Bitmap.createScaledBitmap(b, scaledWidth, size_in_px, false);


                    MarkerOptions options = new MarkerOptions()
                            .position(centerlatLng)
                            .icon(BitmapDescriptorFactory.fromBitmap(small_marker));

                    Marker marker = mMap.addMarker(options);
                    // The record rides on the marker tag; the info window and its button read it
                    // back from there.
                    marker.setTag(surveyMISInfo);

                    PolygonOptions rectOptions = new PolygonOptions();
                    rectOptions.addAll(latLngs);
                    // Records with fewer than three points get a marker only and no outlined area.
                    if (rectOptions.getPoints().size() > 2) {
                        rectOptions.strokeColor(spx);
                        rectOptions.strokeWidth(2);
                        rectOptions.fillColor(px);
                        mMap.addPolygon(rectOptions);
                    }
                }
            }

            // Uses latLngCamMap and mapzoomsize as just set by getMapResource for the current
            // district.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngCamMap,mapzoomsize));

        }

    }

    /**
     * Adds a marker whose icon is the text drawn in black on a transparent bitmap sized to the
     * text bounds plus padding on every side, anchored at its bottom centre on location. Returns
     * null and adds nothing when context, map, location or text is null or fontSize is not
     * positive. Bounds of 40 by 12 px with padding 4 give a 48 by 20 px bitmap.
     */
    public Marker addText(final Context context, final GoogleMap map, final LatLng location, final String text, final int padding, final int fontSize)
    {
        Marker marker = null;

        if (context != null && map != null && location != null && text != null && fontSize > 0)
        {
            final TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(fontSize);
            textView.setTextColor(Color.RED);
            final Paint paintText = textView.getPaint();
            final Rect boundsText = new Rect();
            paintText.getTextBounds(text, 0, textView.length(), boundsText);
            paintText.setTextAlign(Paint.Align.CENTER);
            final Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            final Bitmap bmpText = Bitmap.createBitmap(boundsText.width() + 2 * padding, boundsText.height() + 2 * padding, conf);
            final Canvas canvasText = new Canvas(bmpText);
            // The TextView's red colour does not reach the bitmap, because this same Paint is
            // recoloured black before drawing.
            paintText.setColor(Color.BLACK);
            // Centre alignment makes x the middle of the text; the baseline sits padding plus the
            // bounds' bottom above the lower edge, so descenders stay inside the padding.
            canvasText.drawText(text, canvasText.getWidth() / 2, canvasText.getHeight() - padding - boundsText.bottom, paintText);
            final MarkerOptions markerOptions = new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromBitmap(bmpText)).anchor(0.5f, 1);

            marker = map.addMarker(markerOptions);
        }

        return marker;
    }

    /**
     * Reads a raw resource as UTF-8 text in 1024-character chunks and returns it whole; returns
     * null if opening or reading throws, and closes the stream in every case.
     */
    public String getJsonFromfile(int resrcId){
        InputStream is = null; String json=null;
        try {
            is = getResources().openRawResource(resrcId);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            json = writer.toString();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            try {
                if(is!=null){
                    is.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
          return json;

    }


    /**
     * Stores the map and installs an info window adapter that reuses one inflated layout for every
     * marker. getInfoWindow returns null, so the map draws its default frame around what
     * getInfoContents returns. Ends with the first RefreshMap that can actually draw.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        // mapWrapperLayout gets the map and 59 dp converted to pixels by getPixelsFromDp.
        mapWrapperLayout.init(mMap, getPixelsFromDp(SurveillanceMapActivity.this, 59));
        final ViewGroup infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.loc_info_window_dailog, null);
        final ImageButton infoButton = (ImageButton) infoWindow.findViewById(R.id.btnInfo);
        // The button listener reads the record from the marker it was last given and opens
        // SurveillanceViewActivity in VIEW flow with it; a marker without a record tag does
        // nothing.
        final OnInfoWindowElemTouchListener infoButtonListener = new OnInfoWindowElemTouchListener(infoButton, null, null) {
            @Override
            protected void onClickConfirmed(View v, Marker marker) {
               SurveyMISInfo surveyMISInfo=(SurveyMISInfo) marker.getTag();
                if (surveyMISInfo != null) {

                    Intent intent =new Intent(SurveillanceMapActivity.this, SurveillanceViewActivity.class);
                    intent.putExtra("FLOW","VIEW");
                    intent.putExtra("SURVEILLANCE_INFO",surveyMISInfo);
                    startActivity(intent);
                }
            }
        };
        infoButton.setOnTouchListener(infoButtonListener);
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(final Marker marker) {
                // Fills the shared layout for this marker and points both the button listener and
                // the wrapper layout at it before the window is shown.
                setContentWindow(infoWindow,marker);
                infoButtonListener.setMarker(marker);
                mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                return infoWindow;

            }
        });
        RefreshMap(mapzoomsize);
    }

    /**
     * Fills the info layout from the marker's record: block, cluster and visit date, then the
     * first disease detail and the first pest detail only. The title takes the disease's crop and
     * is overwritten by the pest's crop when a record has both. A record with images gets a new
     * horizontal adapter on each call, otherwise the strip is hidden, and a marker without a
     * record leaves the layout as last filled.
     */
    public void setContentWindow(View view,Marker marker){
        final TextView txtTtl = (TextView) view.findViewById(R.id.txtTtl);
        final TextView tvBlock = (TextView) view.findViewById(R.id.tvBlock);
        final TextView  tvCluster = (TextView) view.findViewById(R.id.tvCluster);
        final TextView  tvDateVisit = (TextView) view.findViewById(R.id.tvDateVisit);
        final TextView tvDisease = (TextView) view.findViewById(R.id.tvDisease);
        final TextView tvSeverity = (TextView) view.findViewById(R.id.tvSeverity);
        final TextView  tvPest = (TextView) view.findViewById(R.id.tvPest);
        final TextView  tvPestIntensity = (TextView) view.findViewById(R.id.tvPestIntensity);
        final TextView tvPestAdvisory = (TextView) view.findViewById(R.id.tvPestAdvisory);
        final TextView  tvDiseaseAdvisory = (TextView) view.findViewById(R.id.tvDiseaseAdvisory);
        final LinearLayout llPest=(LinearLayout)view.findViewById(R.id.llPest);
        final LinearLayout llDisease=(LinearLayout)view.findViewById(R.id.llDisease);
        RecyclerView horizontal_recycler_view=(RecyclerView)view.findViewById(R.id.horizontal_recycler_view);

        SurveyMISInfo surveyMISInfo=(SurveyMISInfo) marker.getTag();
        if(surveyMISInfo!=null){
            tvBlock.setText(surveyMISInfo.getBlock());
            tvCluster.setText(surveyMISInfo.getCluster());
            tvDateVisit.setText(surveyMISInfo.getDateofVisit());
            if(surveyMISInfo.getDiseaseDetails().size()>0){
                txtTtl.setText(surveyMISInfo.getDiseaseDetails().get(0).getCrop());
                tvDisease.setText(surveyMISInfo.getDiseaseDetails().get(0).getDiseaseName());
                tvSeverity.setText(surveyMISInfo.getDiseaseDetails().get(0).getSeverity());
                tvDiseaseAdvisory.setText(surveyMISInfo.getDiseaseDetails().get(0).getAdvisory());
                llDisease.setVisibility(View.VISIBLE);
            }else {
                llDisease.setVisibility(View.GONE);
            }
            if(surveyMISInfo.getPestDetails().size()>0){
                txtTtl.setText( surveyMISInfo.getPestDetails().get(0).getCrop());
                tvPest.setText(surveyMISInfo.getPestDetails().get(0).getPestName());
                tvPestIntensity.setText(surveyMISInfo.getPestDetails().get(0).getPestIntensity());
                tvPestAdvisory.setText(surveyMISInfo.getPestDetails().get(0).getAdvisory());
                llPest.setVisibility(View.VISIBLE);
            }
            else {
                llPest.setVisibility(View.GONE);
            }

            if(surveyMISInfo.getImgList()!=null && surveyMISInfo.getImgList().size()>0)
            {
                horizontal_recycler_view.setVisibility(View.VISIBLE);
                LinearLayoutManager horizontalLayoutManagaer
                        = new LinearLayoutManager(SurveillanceMapActivity.this, LinearLayoutManager.HORIZONTAL, false);
                horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
                HorizontalAdapter horizontalAdapter = new HorizontalAdapter(surveyMISInfo.getImgList());
                horizontal_recycler_view.setAdapter(horizontalAdapter);
            }
            else {
                horizontal_recycler_view.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Info window adapter over the same layout without the advisory texts. getInfoWindow fills the
     * whole window and attaches a new button listener that only shows a toast, and getInfoContents
     * relies on the listener that getInfoWindow last attached.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private View view;
        OnInfoWindowElemTouchListener infoButtonListener;

        public CustomInfoWindowAdapter() {
            view = getLayoutInflater().inflate(R.layout.loc_info_window_dailog,
                    null);
        }



        @Override
        public View getInfoContents(Marker marker) {

            if (marker != null) {

                infoButtonListener.setMarker(marker);
                mapWrapperLayout.setMarkerWithInfoWindow(marker, view);
            }

            return view;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            final TextView txtTtl = (TextView) view.findViewById(R.id.txtTtl);
            final TextView tvBlock = (TextView) view.findViewById(R.id.tvBlock);
            final TextView  tvCluster = (TextView) view.findViewById(R.id.tvCluster);
            final TextView  tvDateVisit = (TextView) view.findViewById(R.id.tvDateVisit);
            final TextView tvDisease = (TextView) view.findViewById(R.id.tvDisease);
            final TextView tvSeverity = (TextView) view.findViewById(R.id.tvSeverity);
            final TextView  tvPest = (TextView) view.findViewById(R.id.tvPest);
            final TextView  tvPestIntensity = (TextView) view.findViewById(R.id.tvPestIntensity);
            final ImageButton btnInfo=(ImageButton)view.findViewById(R.id.btnInfo);

            final LinearLayout llPest=(LinearLayout)view.findViewById(R.id.llPest);
            final LinearLayout llDisease=(LinearLayout)view.findViewById(R.id.llDisease);
            RecyclerView horizontal_recycler_view=(RecyclerView)view.findViewById(R.id.horizontal_recycler_view);

            SurveyMISInfo surveyMISInfo=(SurveyMISInfo) marker.getTag();
            if(surveyMISInfo!=null){
                tvBlock.setText(surveyMISInfo.getBlock());
                tvCluster.setText(surveyMISInfo.getCluster());
                tvDateVisit.setText(surveyMISInfo.getDateofVisit());
                if(surveyMISInfo.getDiseaseDetails().size()>0){
                    txtTtl.setText(surveyMISInfo.getDiseaseDetails().get(0).getCrop());
                    tvDisease.setText(surveyMISInfo.getDiseaseDetails().get(0).getDiseaseName());
                    tvSeverity.setText(surveyMISInfo.getDiseaseDetails().get(0).getSeverity());
                    llDisease.setVisibility(View.VISIBLE);
                }else {
                    llDisease.setVisibility(View.GONE);
                }
                if(surveyMISInfo.getPestDetails().size()>0){
                    txtTtl.setText( surveyMISInfo.getPestDetails().get(0).getCrop());
                    tvPest.setText(surveyMISInfo.getPestDetails().get(0).getPestName());
                    tvPestIntensity.setText(surveyMISInfo.getPestDetails().get(0).getPestIntensity());
                    llPest.setVisibility(View.VISIBLE);
                }
                else {
                    llPest.setVisibility(View.GONE);
                }

                if(surveyMISInfo.getImgList()!=null && surveyMISInfo.getImgList().size()>0)
                {
                    horizontal_recycler_view.setVisibility(View.VISIBLE);
                    LinearLayoutManager horizontalLayoutManagaer
                            = new LinearLayoutManager(SurveillanceMapActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
                    HorizontalAdapter horizontalAdapter = new HorizontalAdapter(surveyMISInfo.getImgList());
                    horizontal_recycler_view.setAdapter(horizontalAdapter);
                }
                else {
                    horizontal_recycler_view.setVisibility(View.GONE);
                }
            }
            btnInfo.setOnTouchListener(infoButtonListener = new OnInfoWindowElemTouchListener(btnInfo,
                    getResources().getDrawable(R.drawable.ic_btn_singin_bg),
                    getResources().getDrawable(R.drawable.ic_btn_singin_bg)) {
                @Override
                protected void onClickConfirmed(View v, Marker marker) {
                    Toast.makeText(SurveillanceMapActivity.this, "click on Info button", Toast.LENGTH_SHORT).show();
                }
            });
            return view;
        }


    }

    /**
     * Converts dp to pixels with the display density, rounding by adding 0.5 before truncating: 59
     * dp at density 1.5 is 88.5, plus 0.5 is 89.0, giving 89.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }



    /**
     * Returns a new Filter on each call; android.widget.Filter runs performFiltering on a worker
     * thread and publishResults on the main thread, where misInfos is replaced and the map
     * redrawn.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query, or one of two or fewer characters after trimming, yields the
                // full set: ab shows everything while kul filters.
                if (charString.isEmpty()) {
                    filterResults.values = surveyMISInfos;
                } else if (charString != null && charString.trim().length() > 2) {
                     // The mode comes from the checked radio label, so a radio button must be
                     // checked when a query of three or more characters arrives.
                     RadioButton radioButton = (RadioButton) findViewById(rgFilter.getCheckedRadioButtonId());
                    String rbYN = radioButton.getText().toString().trim();
                    String query = ((String) charSequence).toLowerCase();

                    SurveyMISInfos filteredList = new SurveyMISInfos();
                    for (SurveyMISInfo row : surveyMISInfos) {


                        // Builds a crop string and space-joined pest and disease names for each
                        // record; when a record has both kinds, crop comes from its first pest
                        // detail because that assignment runs second.
                        String pest="";
                        String disease="";
                        String crop="";
                        if(row.getDiseaseDetails().size()>0){
                            crop=row.getDiseaseDetails().get(0).getCrop();
                            for(SurveyMISInfo.DiseaseDetail detail:row.getDiseaseDetails()){
                                disease+=" "+detail.getDiseaseName();
                            }
                        }
                        if(row.getPestDetails().size()>0){
                            crop=row.getPestDetails().get(0).getCrop();
                            for (SurveyMISInfo.PestDetail detail:row.getPestDetails()){
                                pest+=" "+detail.getPestName();
                            }
                        }
                        // Filter mode matches district, block, cluster, pest or disease names;
                        // crop mode matches the crop; pest mode matches pest or disease names. Any
                        // other label, such as the location mode, adds no rows, so a query of
                        // three or more characters there leaves no records on the map.
                        if (rbYN.toLowerCase().contains("filter")) {
                            if (row.getDistrict().toLowerCase().contains(query)
                                    || row.getBlock().toLowerCase().contains(query)
                                    || row.getCluster().toLowerCase().contains(query)
                                    || pest.toLowerCase().contains(query)
                                    || disease.toLowerCase().contains(query)) {
                                filteredList.add(row);
                            }
                        }
                        else if (rbYN.toLowerCase().contains("crop"))
                        {
                            if (crop.toLowerCase().contains(query)) {
                                filteredList.add(row);
                            }
                        } else if (rbYN.toLowerCase().contains("pest"))
                        {
                            if (pest.toLowerCase().contains(query)
                                    ||disease.toLowerCase().contains(query) ) {
                                filteredList.add(row);
                            }
                        }
                    }
                    filterResults.values = filteredList;
                } else {
                    filterResults.values = surveyMISInfos;

                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A null or empty result leaves misInfos empty, so only the boundary is drawn.
                if (filterResults != null) {
                    SurveyMISInfos sMISInfos = (SurveyMISInfos) filterResults.values;
                    misInfos.clear();
                    if(sMISInfos!=null && sMISInfos.size()>0){
                        misInfos.addAll(sMISInfos);
                            }
                    RefreshMap(mapzoomsize);

                }
            }
        };
    }

    /**
     * Creates searchView, which the radio and spinner listeners use; both submitted and typed text
     * run the map filter, and returning false leaves SearchView's own handling in place.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.map, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView
                .setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Lets the expanded search box take the full width of the action bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search Filter");

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter the map when query submitted
                getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // filter the map when text is changed
                getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    /**
     * Switches the map among hybrid, normal and satellite types; every item is then also passed to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_hybrid:
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case R.id.action_normal:
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case R.id.action_setelite:
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Image strip for the info window; each row shows a local copy from the Download folder when
     * one exists, else the server copy.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

      private List<ImgEntity> horizontalList;
        long prevClickTime = 0;
        int selecteIndex=0;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtView;
            ImageView ivPic;
            LinearLayout llView;
            ProgressBar progressBar;
            public MyViewHolder(View view) {
                super(view);
                txtView= (TextView)view.findViewById(R.id.txtView);
                ivPic= (ImageView) view.findViewById(R.id.ivPic);
                llView=(LinearLayout) view.findViewById(R.id.llView);
            }
        }


        public HorizontalAdapter( List<ImgEntity> horizontalList) {

            this.horizontalList = horizontalList;
        }

        public void refreshList( List<ImgEntity> horizontalList) {

            this.horizontalList =horizontalList;
            notifyDataSetChanged();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_horizontal, parent, false);
            return new MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                ImgEntity imgEntity=horizontalList.get(position);
                String fileName=imgEntity.getName();
                // Stored names may carry a prefix before the first underscore
                String[] arrOfStr = fileName.split("_",2);
                // split with limit 2 cuts only at the first underscore: 123_IMG_5.jpg becomes
                // IMG_5.jpg, IMG_5.jpg is kept whole because its prefix is IMG, and a name without
                // an underscore is used as is.
                if(arrOfStr.length>1){
                    if(!arrOfStr[0].equalsIgnoreCase("IMG")) {
                        fileName=arrOfStr[1];
                    }
                }
                File directory = new File(Environment.getExternalStorageDirectory().getPath(), "Download");
                String completePath = directory.getAbsolutePath()+"/"+fileName;
                File file = new File(completePath);
                // A local file wins; otherwise Glide loads AppConstant.URL_DOMAIN followed by the
                // image's path URL.
                if (file.exists()) {
                    Uri imageUri = Uri.fromFile(file);
                    Glide.with(SurveillanceMapActivity.this).load(imageUri).apply(RequestOptions.centerInsideTransform()).into( holder.ivPic);
                }else {

                    Glide.with(SurveillanceMapActivity.this).load(AppConstant.URL_DOMAIN+imgEntity.getPathUrl()).apply(RequestOptions.centerInsideTransform()).into( holder.ivPic);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.llView.setTag(horizontalList.get(position));
        }

        // Opens the image dialog on a double tap
        public synchronized void _onClick(View v) {
            // Two taps within getGap() ms open the dialog and reset the timer to 0, so a third tap
            // starts a new pair: taps at 1000 and 1300 ms open it because 300 is not above 500. v
            // must be an ImageView, since its drawable is what the dialog shows.
            long clickTime = SystemClock.elapsedRealtime();
            if ((clickTime - prevClickTime) > getGap()) {
                prevClickTime = SystemClock.elapsedRealtime();
            } else {
                prevClickTime = 0l;
                showImageDialog(((ImageView)v).getDrawable());
            }
        }
        public long getGap() {
            return 500l;
        }



        /**
         * Shows the drawable in a dialog that neither back presses nor outside taps close; only
         * the close button dismisses it.
         */
        public  void showImageDialog(Drawable drawable) {
            final Dialog dialog = new Dialog(SurveillanceMapActivity.this);
            dialog.setContentView(R.layout.dialog_img_popup);
            dialog.setCancelable(false);

            ImageView ivApple = (ImageView) dialog.findViewById(R.id.ivApple);
            ivApple.setImageDrawable(drawable);
            ImageButton btn_closeDialog = (ImageButton) dialog.findViewById(R.id.btn_closeDialog);
            ivApple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                }
            });
            btn_closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            dialog.show();
        }

        /**
         * Looks up a drawable by name in this package; getIdentifier returns 0 when there is none.
         */
        public int  getImage(String imageName) {

            int drawableResourceId = getResources().getIdentifier(imageName, "drawable", getPackageName());

            return drawableResourceId;
        }




        @Override
        public int getItemCount() {

            return horizontalList.size();
        }

    }
    /**
     * Returns the arithmetic mean of the latitudes and of the longitudes, not an area centroid:
     * points (31, 77) and (33, 79) give (32, 78). With an empty list both sums stay 0.0 and
     * dividing by a zero count gives NaN.
     */
    public   double[]  getCentroidPoint(List<LatLng> pointList)
    {
        double cent[]= new double[] {0.0, 0.0};

        for (int i=0;i<pointList.size();i++) {

            cent[0] += pointList.get(i).latitude;
            cent[1] += pointList.get(i).longitude;

        }
        int points = pointList.size();

        cent[0] = cent[0]/points;
        cent[1] = cent[1]/points;


        return  cent;
    }

    /**
     * Posts the user id to GetSurvellianceUSerlstDtl. When the response has status true and a
     * non-empty result table, it stores the first row's SurRole and Workflow_id, and a Landing
     * role also shows the capture button. Volley delivers the listener on the main thread, so it
     * can change views directly, and errors passed to the error listener change nothing, leaving
     * userSurvRole null.
     */
    public void getActionUserRoleData(){
        String tag_json_obj = "json_Surviellance_getaction_req";
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("user",PrefManager.getUserInfo().getUserId());
        }catch (JSONException e){
            e.printStackTrace();
        }

       String url=AppConstant.URL_API+"GetSurvellianceUSerlstDtl";
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,jsonReq,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONObject surveyResponse=new JSONObject(response.toString());

                            if(surveyResponse.getBoolean("status")) {
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.serializeNulls().create();
                                String jsnArrStr=surveyResponse.optString("resultDataTable");
                                // resultDataTable arrives as a string; requiring more than two
                                // characters excludes both an empty string and an empty array [].
                                if (jsnArrStr!=null && jsnArrStr.length()>2) {
                                    JSONArray jsonArray=new JSONArray(jsnArrStr);
                                    JSONObject jsonObject=jsonArray.optJSONObject(0);
                                    userSurvRole=jsonObject.optString("SurRole");
                                    workflowId=jsonObject.optString("Workflow_id");
                                    if(userSurvRole!=null && userSurvRole.equalsIgnoreCase("Landing")) {
                                        btnCapture.setVisibility(View.VISIBLE);
                                    }


                                }
                            }
                        }catch (JSONException e){
                            Toast.makeText(SurveillanceMapActivity.this, e.getMessage(),Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
        };
        // Uses the app's socket timeout with one retry; with a backoff multiplier of 1, Volley
        // doubles the timeout for that retry.
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

}
