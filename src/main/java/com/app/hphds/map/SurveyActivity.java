/*
 * Creates, edits or views one surveillance record held in the static misInfo, which
 * AddPestActivity also reads and changes. onCreate loads FLOW and SURVEILLANCE_INFO, fills the
 * district, block and cluster spinners (the record's own rows in VIEW, else the user's lists plus
 * clusters fetched from the server) and wires the buttons. onResume redraws details, location
 * points and photos from misInfo, so whatever another screen or a callback added appears on
 * return. The GPS listener and the camera result add points and photos to misInfo. Save copies the
 * header into misInfo, validates it and writes it into the user's draft list in PrefManager; the
 * action button confirms and then posts the record with its next status to AddSurvellianceDtl.
 */
package com.app.hphds.map;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.ImgEntity;
import com.app.hphds.entity.MyLocation;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.entity.SurveyMISInfos;
import com.app.hphds.entity.Util;
import com.app.hphds.pestmgnt.SyncData;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One surveillance record. FLOW "CREATE" starts an empty record, "EDIT" opens a local draft and
 * "VIEW" shows a submitted record read-only (SURVEILLANCE_INFO carries the record for both). The
 * header, the disease and pest details (added through AddPestActivity), the location points and
 * the photos are saved as a local draft; ListActivity's "surveillance" list syncs drafts. A record
 * forwarded to the current user gets the action of the list it sits in: PENDING is forwarded,
 * FORWARD approved and APPROVE published.
 */
public class SurveyActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult to pick out the camera's reply.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Status of a record in an action list, the status that its action gives it, and the action's
     * label, by index.
     */
    private static final String[] STATUS_FROM = {"PENDING", "FORWARD", "APPROVE"};
    /**
     * Kept index-aligned with STATUS_FROM and ACTION_LABEL: a record in FORWARD (index 1) shows
     * "Approve" and is sent with status APPROVE.
     */
    private static final String[] STATUS_TO = {"FORWARD", "APPROVE", "PUBLISH"};
    private static final String[] ACTION_LABEL = {"Forward", "Approve", "Publish"};

    /**
     * The record on screen. AddPestActivity adds its disease and pest details to this object.
     */
    public static SurveyMISInfo misInfo;
    /**
     * A null flow counts as not VIEW, so the screen stays editable.
     */
    String flow;
    /**
     * The record's cluster, selected once the cluster rows have arrived from the server.
     */
    String clusterToSelect;
    /**
     * Held in fields so that a second request and onDestroy can remove a listener that is still
     * waiting for a fix; the listener is set back to null once a fix is accepted.
     */
    LocationManager locationManager;
    LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Surveillance Entry");
        }
        flow = getIntent().getStringExtra("FLOW");
        misInfo = (SurveyMISInfo) getIntent().getSerializableExtra("SURVEILLANCE_INFO");
        // No record was passed (CREATE), so the screen starts from an empty one.
        if (misInfo == null) {
            misInfo = new SurveyMISInfo();
        }
        // Compared ignoring case; any other value, including null, leaves the fields editable.
        final boolean isView = flow != null && flow.equalsIgnoreCase("VIEW");
        final String userId = PrefManager.getUserInfo().getUserId();

        final Spinner spnDistrict = findViewById(R.id.spnDistrict);
        final Spinner spnBlock = findViewById(R.id.spnBlock);
        final Spinner spnCluster = findViewById(R.id.spnCluster);
        final EditText edtFarmerName = findViewById(R.id.edtFarmerName);
        final Button btnDateVisit = findViewById(R.id.btnDateVisit);
        UtilApp util = new UtilApp(this);

        if (isView) {
            // A viewer may not hold the record's district, block or cluster, so each spinner shows
            // the record's own row.
            util.setSpinnerData(spnDistrict, oneRow(misInfo.getDistrictId(), misInfo.getDistrict()));
            util.setSpinnerData(spnBlock, oneRow(misInfo.getBlockId(), misInfo.getBlock()));
            util.setSpinnerData(spnCluster, oneRow(misInfo.getClusterId(), misInfo.getCluster()));
            spnDistrict.setSelection(1);
            spnBlock.setSelection(1);
            spnCluster.setSelection(1);
            // Header inputs are disabled so the record cannot be changed in VIEW.
            for (View v : new View[]{spnDistrict, spnBlock, spnCluster, edtFarmerName, btnDateVisit}) {
                v.setEnabled(false);
            }
            // With these buttons gone, VIEW cannot add details, points or photos or save a draft.
            for (int id : new int[]{R.id.btnAddDetail, R.id.btnAddLocation, R.id.btnTakePhoto, R.id.btnSave}) {
                findViewById(id).setVisibility(View.GONE);
            }
        } else {
            util.setSpinnerData(spnDistrict, PrefManager.getUserInfo().getDistricts());
            util.setSpinnerData(spnBlock, PrefManager.getUserInfo().getBlocks());
            // Starts with no cluster rows; getMasterData fills this spinner later, so the record's
            // cluster cannot be selected yet and is remembered in clusterToSelect.
            util.setSpinnerData(spnCluster, new ArrayList<Entity>());
            util.getMasterData(userId, "", "CLUSUSERWISE", spnCluster);
            // If the id is null (CREATE) or not among the rows, the selection stays at position 0.
            selectById(spnDistrict, misInfo.getDistrictId());
            selectById(spnBlock, misInfo.getBlockId());
            clusterToSelect = misInfo.getClusterId();
        }
        spnCluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Fires with position 0 each time new cluster rows are set.
                if (clusterToSelect != null && spnCluster.getCount() > 1) {
                    String clusterId = clusterToSelect;
                    // Cleared before selecting, so the selection event that setSelection raises
                    // does not select again and later choices by the user are not overridden.
                    clusterToSelect = null;
                    selectById(spnCluster, clusterId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A null name shows an empty field.
        edtFarmerName.setText(misInfo.getFarmerName());
        // The record keeps MM/dd/yyyy; the date dialog writes dd-MM-yyyy.
        if (misInfo.getDateofVisit() != null) {
            btnDateVisit.setText(Util.convertDateToFormat(misInfo.getDateofVisit(), "MM/dd/yyyy", "dd-MM-yyyy"));
        }
        btnDateVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No date after today.
                Util.showDateDialog(SurveyActivity.this, 0, 1, "Date of Visit", v);
            }
        });

        findViewById(R.id.btnAddDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without FLOW, so it starts a new detail; the new detail reaches this
                // screen through misInfo and shows in onResume.
                startActivity(new Intent(SurveyActivity.this, AddPestActivity.class));
            }
        });

        findViewById(R.id.btnAddLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationPoint();
            }
        });

        findViewById(R.id.btnTakePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no output file in the intent, the camera returns only a small bitmap in the
                // "data" extra, which onActivityResult saves.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE);
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts assume every adapter row is an Entity, including the row at position
                // 0.
                Entity district = (Entity) spnDistrict.getSelectedItem();
                Entity block = (Entity) spnBlock.getSelectedItem();
                Entity cluster = (Entity) spnCluster.getSelectedItem();
                // The header is copied into misInfo before validation, so the in-memory record
                // keeps the entered values even when validation fails.
                misInfo.setDistrictId(district.getId());
                misInfo.setDistrict(district.getName());
                misInfo.setBlockId(block.getId());
                misInfo.setBlock(block.getName());
                misInfo.setClusterId(cluster.getId());
                misInfo.setCluster(cluster.getName());
                misInfo.setFarmerName(edtFarmerName.getText().toString().trim());
                // The button still shows its prompt text, which contains "Select", until the date
                // dialog writes a date in dd-MM-yyyy.
                boolean dateChosen = !btnDateVisit.getText().toString().contains("Select");
                if (dateChosen) {
                    // Stored back in the record's MM/dd/yyyy form, the reverse of the conversion
                    // made when the screen opened.
                    misInfo.setDateofVisit(Util.convertDateToFormat(btnDateVisit.getText().toString(), "dd-MM-yyyy", "MM/dd/yyyy"));
                }
                if (validateData(spnDistrict, spnBlock, spnCluster, dateChosen)) {
                    saveDraft(userId);
                }
            }
        });

        // Only a submitted record forwarded to this user, in a status that an action list shows,
        // gets that list's action.
        Button btnAction = findViewById(R.id.btnAction);
        // Only a record that is not a local draft qualifies; the forward target is compared with
        // the user id ignoring case, and a null target never matches.
        if (isView && !misInfo.isLocal() && userId.equalsIgnoreCase(misInfo.getForwaded_to())) {
            // The statuses in STATUS_FROM differ, so at most one action is set up.
            for (int i = 0; i < STATUS_FROM.length; i++) {
                if (STATUS_FROM[i].equalsIgnoreCase(misInfo.getStatus())) {
                    // A final copy of the index for the listener below.
                    final int action = i;
                    btnAction.setText(ACTION_LABEL[i]);
                    btnAction.setVisibility(View.VISIBLE);
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionAlert(action, userId);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details come back from AddPestActivity through misInfo.
        showDetails();
        // Points and photos added while this screen was open are redrawn with the rest.
        showLocations();
        showPhotos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops GPS updates when the screen closes while a point request is still waiting.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * A list with a single row, used for the read-only spinners in VIEW.
     */
    static List<Entity> oneRow(String id, String name) {
        List<Entity> list = new ArrayList<>();
        list.add(new Entity(id, name));
        return list;
    }

    /**
     * Scans from position 1, past the unselected row, and selects the first row whose id matches
     * ignoring case; with no match, or a null id, the selection is left as it was.
     */
    static void selectById(Spinner spinner, String id) {
        for (int i = 1; i < spinner.getCount(); i++) {
            if (((Entity) spinner.getItemAtPosition(i)).getId().equalsIgnoreCase(id)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * One line per disease and pest; outside VIEW a line opens AddPestActivity to edit it.
     */
    void showDetails() {
        // Cleared first, because onResume calls this again on each return.
        LinearLayout llDetails = findViewById(R.id.llDetails);
        llDetails.removeAllViews();
        // Disease lines come first, then pest lines.
        List<Iface> details = new ArrayList<>();
        details.addAll(misInfo.getDiseaseDetails());
        details.addAll(misInfo.getPestDetails());
        for (Iface detail : details) {
            TextView tv = new TextView(this);
            // Any detail that is not a DiseaseDetail is cast to PestDetail.
            if (detail instanceof SurveyMISInfo.DiseaseDetail) {
                SurveyMISInfo.DiseaseDetail d = (SurveyMISInfo.DiseaseDetail) detail;
                tv.setText("Disease: " + d.getCrop() + " - " + d.getDiseaseName() + ", Severity " + d.getSeverity() + "\n" + d.getAdvisory());
            } else {
                SurveyMISInfo.PestDetail p = (SurveyMISInfo.PestDetail) detail;
                tv.setText("Pest: " + p.getCrop() + " - " + p.getPestName() + ", Intensity " + p.getPestIntensity() + "\n" + p.getAdvisory());
            }
            tv.setPadding(0, 8, 0, 8);
            // The tag keeps the detail object, so a tap passes that very object to AddPestActivity
            // as OBJ_INFO with FLOW "EDIT".
            tv.setTag(detail);
            // The same VIEW test as in onCreate: read-only lines get no tap action.
            if (flow == null || !flow.equalsIgnoreCase("VIEW")) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SurveyActivity.this, AddPestActivity.class);
                        intent.putExtra("FLOW", "EDIT");
                        intent.putExtra("OBJ_INFO", (Iface) v.getTag());
                        startActivity(intent);
                    }
                });
            }
            llDetails.addView(tv);
        }
    }

    void showLocations() {
        StringBuilder text = new StringBuilder();
        // Reads the map by the keys "1".."n" that requestLocationPoint assigns; with two points
        // the text is "Point 1: lat, lng" and "Point 2: lat, lng", and trim drops the final
        // newline.
        for (int i = 1; i <= misInfo.getLocList1().size(); i++) {
            MyLocation loc = misInfo.getLocList1().get("" + i);
            text.append("Point ").append(i).append(": ").append(loc.getLatitude()).append(", ").append(loc.getLongitude()).append("\n");
        }
        ((TextView) findViewById(R.id.tvLocations)).setText(text.toString().trim());
    }

    /**
     * A photo shows from its local file while there is one, else from the server.
     */
    void showPhotos() {
        LinearLayout llPhotos = findViewById(R.id.llPhotos);
        llPhotos.removeAllViews();
        for (ImgEntity img : misInfo.getImgList()) {
            ImageView iv = new ImageView(this);
            // Each thumbnail is a fixed 200 by 200 pixels.
            iv.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
            // A photo taken on this device keeps its file path; a path that is missing or whose
            // file is gone falls back to URL_DOMAIN plus the photo's server path.
            if (img.getPath() != null && new File(img.getPath()).exists()) {
                Glide.with(this).load(new File(img.getPath())).into(iv);
            } else {
                Glide.with(this).load(AppConstant.URL_DOMAIN + img.getPathUrl()).into(iv);
            }
            llPhotos.addView(iv);
        }
    }

    /**
     * Listens to GPS until a fix under 25 m accuracy, as CaptureLocPointActivity accepts, and adds
     * it as the next point "1".."n" to both location collections.
     */
    void requestLocationPoint() {
        // Without fine location permission this only asks for it (request code 1) and returns
        // without listening.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Any earlier listener is removed, so one tap never leaves two listeners adding points.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Accuracy is in metres; a fix at 25 or more is ignored and listening goes on.
                if (location.getAccuracy() < 25) {
                    // Listening stops after the first good fix, so each tap adds exactly one
                    // point.
                    locationManager.removeUpdates(this);
                    locationListener = null;
                    MyLocation myLocation = new MyLocation(location);
                    // The key is the next number: with two points held the new one is "3". The
                    // same object goes into locList, which validateData counts, and into locList1,
                    // which showLocations reads by key.
                    String key = "" + (misInfo.getLocList1().size() + 1);
                    myLocation.setLocPointNo(key);
                    misInfo.getLocList().add(myLocation);
                    misInfo.getLocList1().put(key, myLocation);
                    showLocations();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // GPS only, with updates at least 500 ms and 1 metre apart.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 1, locationListener);
        Toast.makeText(this, "Waiting for location under 25 meter accuracy...", Toast.LENGTH_SHORT).show();
    }

    /**
     * The camera's thumbnail is written to Download as IMG_<millis>.jpg, where the lists look for
     * local copies of a record's photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The current time in milliseconds makes the name unique across photos.
            String name = "IMG_" + System.currentTimeMillis() + ".jpg";
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The folder is created if needed; an existing folder is fine.
            folder.mkdirs();
            File file = new File(folder, name);
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Written as JPEG at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // The photo is added to the record only after its file is written; any exception
                // shows its message and the photo is not added.
                ImgEntity img = new ImgEntity();
                img.setName(name);
                img.setPath(file.getAbsolutePath());
                misInfo.getImgList().add(img);
                showPhotos();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Collects every problem first and shows them together in one alert, returning true only when
     * there are none.
     */
    boolean validateData(Spinner spnDistrict, Spinner spnBlock, Spinner spnCluster, boolean dateChosen) {
        ArrayList<String> messages = new ArrayList<>();
        if (spnDistrict.getSelectedItemPosition() == 0) messages.add("Select District");
        if (spnBlock.getSelectedItemPosition() == 0) messages.add("Select Block");
        if (spnCluster.getSelectedItemPosition() == 0) messages.add("Select Cluster");
        // The name was trimmed when copied, so a name of only spaces also fails.
        if (misInfo.getFarmerName().length() == 0) messages.add("Enter Farmer Name");
        if (!dateChosen) messages.add("Select Date of Visit");
        // The map places a record at the mean of its points.
        if (misInfo.getLocList().size() == 0) messages.add("Add at least one Location Point");
        if (messages.size() > 0) {
            UtilApp.showValidationAlert(this, Util.languageSelected, messages, "Survey Details Error !");
            return false;
        }
        return true;
    }

    /**
     * Adds the record to the user's drafts, newest first. An edited draft replaces its earlier
     * copy, found by its creation time.
     */
    void saveDraft(String userId) {
        // Every saved draft is local and PENDING and belongs to the saving user.
        misInfo.setLocal(true);
        misInfo.setStatus("PENDING");
        misInfo.setCreatedBy(userId);
        // The creation time is set only on the first save and kept on edits, because it is the key
        // that finds the earlier copy below; Locale.US keeps the digits in a fixed form.
        if (misInfo.getCreateDate() == null) {
            misInfo.setCreateDate(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()));
        }
        SurveyMISInfos drafts = PrefManager.getSurveillanceMisInfo(userId);
        // The loop ends at the first match, right after the collection is changed.
        for (SurveyMISInfo draft : drafts) {
            if (misInfo.getCreateDate().equals(draft.getCreateDate())) {
                drafts.remove(draft);
                break;
            }
        }
        // Inserted at index 0, so the newest draft comes first.
        drafts.add(0, misInfo);
        // Same Gson settings as the list's own writes of the drafts.
        Gson gson = new GsonBuilder().setDateFormat("M/d/yy hh:mm a").serializeNulls().create();
        // The whole draft list is written again under this user's id.
        PrefManager.setSurveillanceMisInfo(gson.toJson(drafts), userId);
        Toast.makeText(this, "Saved as draft", Toast.LENGTH_SHORT).show();
        // Closing the screen returns to the list that opened it.
        finish();
    }

    /**
     * Asks for confirmation with the action's label; only YES sends the record.
     */
    void actionAlert(final int action, final String userId) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle(ACTION_LABEL[action] + " !");
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setMessage("Do you want to " + ACTION_LABEL[action].toLowerCase() + " this record?");
        ab.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                sendAction(action, userId);
            }
        });
        ab.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    /**
     * Sends the record with its new status through AddSurvellianceDtl, as the list's sync sends a
     * draft. The app holds no other officer's id, so FORWADED_TO goes empty and the portal routes
     * the record to the next officer of its workflow. On success the tables are synced again, the
     * map and lists reload (isActionTaken), and this screen closes.
     */
    void sendAction(final int action, String userId) {
        // misInfo is changed before sending, so after a failure it already holds the new status
        // and a null forward target, and a retry sends the same values.
        misInfo.setStatus(STATUS_TO[action]);
        misInfo.setForwaded_by(userId);
        misInfo.setForwaded_to(null);
        // serializeNulls makes the cleared forward target go out as an explicit null instead of
        // being left out.
        Gson gson = new GsonBuilder().serializeNulls().create();
        JSONObject jsonReq = new JSONObject();
        try {
            // The body is a JSON object whose "Data" value is the record's JSON as a string.
            jsonReq.put("Data", gson.toJson(misInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, AppConstant.URL_API + "AddSurvellianceDtl", jsonReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        // Only a reply with Status true sets isActionTaken and syncs again; the
                        // server's Message is shown in either case.
                        if (response.optBoolean("Status")) {
                            AppConstant.isActionTaken = true;
                            new SyncData(SurveyActivity.this, true).getTableDataByFlag("11");
                        }
                        Toast.makeText(SurveyActivity.this, response.optString("Message"), Toast.LENGTH_LONG).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(SurveyActivity.this, "Not sent, try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Uses the app-wide socket timeout, one retry and a backoff multiplier of 1.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(AppController.socketTimeout, 1, 1f));
        // The tag names this request in the shared Volley queue.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "json_Surviellance_action_req");
    }
}
