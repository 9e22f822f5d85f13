/*
 * Shows a document's numbered survey points as markers on a Google map, joined into a filled
 * polygon. The points come from one of two places: a USER_INFO extra read at start-up, or a POST
 * that the search button sends with the typed document id. Each source replaces locList. The map
 * arrives asynchronously, so RefreshMap does nothing until onMapReady stores the map and draws
 * whatever locList then holds; a later search response clears and redraws it. The options menu
 * switches the map's base tile type.
 */
package com.app.hphds.map;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.app.hphds.R;
import com.app.hphds.entity.InfoClass;
import com.app.hphds.entity.MyLocation;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private GoogleMap mMap;
    /**
     * Marker options from the last redraw, in drawing order; RefreshMap clears and refills it
     * together with the map's own markers.
     */
    ArrayList<MarkerOptions> markerList = new ArrayList<>();
    /**
     * Keyed by each point's own number, "1", "2" and so on, which may skip some (points 1, 3 and
     * 4). RefreshMap draws them in the order of their numbers.
     */
    Map<String, MyLocation> locList = new HashMap<>();
    /**
     * Created by the first search and reused afterwards, so repeated searches show the same dialog
     * again instead of stacking new ones.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("  " + getString(R.string.title_activity_maps));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        InfoClass userInfo = (InfoClass) getIntent().getSerializableExtra("USER_INFO");
        if(userInfo != null) {
            locList = userInfo.getLocList();
            EditText edtDocId = (EditText) findViewById(R.id.edtDocId);
            edtDocId.setText(userInfo.getDocId());
        }
        ImageButton btnSearch = (ImageButton) findViewById(R.id.search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edtDocId = (EditText) findViewById(R.id.edtDocId);
                // An empty field only shows a hint toast. A non-empty one first hides the
                // keyboard, uncovering the map, and then starts the request.
                if(edtDocId.getText().toString().length() > 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    getLatLongList(edtDocId.getText().toString());
                }else{
                    Toast.makeText(getApplicationContext(), "Enter Document Id", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Posts the id as JSON, e.g. "42" gives {"DocID":"42"}, to the GetLatLong endpoint through the
     * app-wide Volley queue and returns at once; the answer is handled later in onResponse or
     * onErrorResponse.
     */
    public void getLatLongList(String docId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DocID", docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestBody = jsonObject.toString();
        Log.v("req", "" + requestBody);
        // Only the first call creates the dialog, and ProgressDialog.show displays it; on later
        // calls the show below displays the same dialog again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(MapsActivity.this, "", "Loading...");
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstant.URL_GIS + "GetLatLong",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        Log.v("response", "" + response);
                        if (response != null) {
                            try {
                                // The body must be a JSON array, and every element is fed into the
                                // same InfoClass, so locList becomes whatever that one object
                                // built from all elements. A body that is not an array, or an
                                // element that fails, throws before locList is replaced, and the
                                // catch only shows a toast.
                                JSONArray jsonArray = new JSONArray(response);
                                InfoClass infoClass = new InfoClass();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    infoClass.fromJson(object);
                                }
                                locList = infoClass.getLocList();
                                RefreshMap();
                            } catch (Exception e) {
                                Log.e("response", "Could not read response", e);
                                Toast.makeText(getApplicationContext(), "Something went wrong, Try again.",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures dismiss the dialog and leave locList and the
                        // map as they were.
                        progressDialog.dismiss();
                        VolleyLog.d("TAG", "Error: " + error.getMessage());
                        Log.v("error", "" + error);
                        Toast.makeText(getApplicationContext(), "Something went wrong, Try again.",
                                Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Rebuilds the map from locList: clears old markers and shapes, adds one marker per point
     * titled with its key and showing its coordinates, then outlines the points and moves the
     * camera. Skipped while the map is not ready; onMapReady calls it again.
     */
    protected void RefreshMap() {
        if(mMap!= null) {
            mMap.clear();
            markerList.clear();
            MarkerOptions marker;
            ArrayList<LatLng> latLngs = new ArrayList<LatLng>();
            ArrayList<String> keys = new ArrayList<String>(locList.keySet());
            // Keys are compared as integers, so "10", "2" and "3" come out as 2, 3, 10 rather than
            // in string order. A key that is not a whole number makes Integer.valueOf throw
            // NumberFormatException.
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return Integer.valueOf(a).compareTo(Integer.valueOf(b));
                }
            });
            for (String key : keys) {
                MyLocation location = locList.get(key);
                LatLng latLng = new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                marker = new MarkerOptions()
                        .position(latLng)
                        .title("Point " + key)
                        .snippet(location.getLatitude() + " - " + location.getLongitude());
                // latLngs keeps the sorted order, which becomes the polygon's vertex order; the
                // outline runs from the lowest-numbered point through each next one and closes
                // back to the first.
                latLngs.add(latLng);
                mMap.addMarker(marker);
                markerList.add(marker);
            }
            PolygonOptions polygonOptions = new PolygonOptions();
            // Add the latlngs to the polygon.
            polygonOptions.addAll(latLngs);
            // Two points or fewer enclose no area, so then only markers are drawn; three points
            // give a filled triangle.
            if(polygonOptions.getPoints().size() > 2) {
                // Set properties using PolygonOptions methods.
                polygonOptions.strokeColor(Color.CYAN);
                polygonOptions.strokeWidth(4);
                // ARGB colour with alpha 0x7F, about half opacity, over green, so the map stays
                // visible under the fill.
                polygonOptions.fillColor(0x7F00FF00);
                mMap.addPolygon(polygonOptions);
            }
            mMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
            // Center the camera on the first point.
            if(locList != null && locList.size() > 0) {
                // The point of the lowest number, drawn first.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(0), 16));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        RefreshMap();
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        for(MarkerOptions markerOptions : markerList) {
            if(markerOptions.getTitle().equalsIgnoreCase(marker.getTitle())){
                int i = markerList.indexOf(markerOptions);
                break;
            }
        }
       return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_normal:
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case R.id.action_setelite:
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.action_hybrid:
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
