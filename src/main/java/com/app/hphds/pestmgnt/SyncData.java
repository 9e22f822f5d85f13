/*
 * Pulls pest-management, surveillance and master data from the server with Volley and stores it
 * locally through DBHelper. Each request method posts {"Data": flag} to an endpoint and reads a
 * boolean "status" from the response. It then parses a JSON-array string from a result field with
 * Gson and maps the flag to an entity array type before passing the rows and their column names to
 * DBHelper. Pest flags 1 to 5 go to Adhocpop, surveillance tables (stored as flags 11 to 15) to
 * GetSurvellianceDtl, and named master lists to DataFromAnyTable. Response callbacks dismiss
 * progress dialogs, show toasts and may finish the owning Activity, and storing flag 5 also starts
 * Glide downloads of the listed images.
 */
package com.app.hphds.pestmgnt;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.entity.EntityMaster;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.SurveyMISInfoGET;
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.web.PrefManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncData {

    /**
     * Context used for every dialog, toast, Glide load and DBHelper built in this class.
     */
    Context aContext;
    /**
     * When false, getTableDataByFlag and getAnyTableDataByFlag build no progress dialog, and the
     * insTable methods skip their no-data toast. getTableDataByFlagPestMgmt, getTableData and
     * saveImages show their dialog whatever this holds.
     */
    private boolean isLoadingVisible = true;
    DBHelper dbHelper;
    /**
     * Set only by the Activity constructor. The survey and master-data callbacks finish it after a
     * response or error when isActivityFinish is true. Under the Context constructor it stays
     * null, so nothing is finished.
     */
    Activity activity;
    boolean isActivityFinish;
    /**
     * Countdown of image loads still pending in saveImages. It starts at the row count, and each
     * success or failure callback takes one off it; for example 3 rows go 3, 2, 1, 0, and the
     * callback reaching 0 dismisses the dialog.
     */
    int size;

    /**
     * Use this constructor when the caller wants its screen closed once a survey or master-data
     * request ends; isFinish decides whether that happens.
     */
    public SyncData(Activity activity, boolean isFinish) {
        aContext = activity;
        this.activity = activity;
        isActivityFinish = isFinish;
        dbHelper = new DBHelper(aContext);
    }

    /**
     * Leaves activity null and isActivityFinish false, so no callback of this instance finishes a
     * screen.
     */
    public SyncData(Context context) {
        aContext = context;
        dbHelper = new DBHelper(aContext);
    }

    /**
     * Call this before a request method. The dialog choice is made when the request is built,
     * while the toast check in the insTable methods reads the field only when the response
     * arrives.
     */
    public void setLoadingVisible(boolean isLoadingVisible) {
        this.isLoadingVisible = isLoadingVisible;
    }


    /**
     * Queues the five pest-management requests, but only when Util.showInternetAlert returns true.
     * Any exception while queuing is caught and printed, so a failure here never reaches the
     * caller.
     */
    public void fetchData() {
        try {
            if (Util.showInternetAlert(aContext)) {
                // A fresh Context-only instance does the work, so its activity is null and its
                // isLoadingVisible is the default true, whatever this object was set to.
                SyncData syncData = new SyncData(aContext);
                syncData.getTableDataByFlagPestMgmt("1");
                syncData.getTableDataByFlagPestMgmt("2");
                syncData.getTableDataByFlagPestMgmt("3");
                syncData.getTableDataByFlagPestMgmt("5");
                // The sync time is recorded as soon as flags 1, 2, 3 and 5 are queued, not when
                // their responses arrive, and before flag 4 is queued.
                PrefManager.setPestDataLastSyncTime(System.currentTimeMillis());
                syncData.getTableDataByFlagPestMgmt("4");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the picture of each IMAGE row under Download/PEST. Called once the flag 5 rows are
     * stored, so it reads the rows of this sync.
     */
    public void saveImages() {
        try {
            // Rows come back as Iface and are cast to Img below, so the "05" query must return
            // only Img rows.
            ArrayList<Iface> probImageList = new DBHelper(aContext).getDataList("", "", "05");
            Util util = new Util(aContext);

            if (probImageList != null && probImageList.size() > 0) {
                // The countdown is set before any load starts, so no callback can see a stale
                // value from an earlier run.
                size = probImageList.size();
                ProgressDialog pDialog;
                pDialog = new ProgressDialog(aContext);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.setMessage("Fetching Image...");
                pDialog.show();

                for (Iface imgPrb : probImageList) {
                    // The stored path is trimmed and its "~/" prefix is turned into "/" before the
                    // domain is prepended. For example, "~/Images/a.jpg" becomes URL_DOMAIN +
                    // "/Images/a.jpg".
                    String url = AppConstant.URL_DOMAIN + ((Img) imgPrb).getImage_URL().trim().replace("~/", "/");
                    // The file name is everything after the last slash, for example "a.jpg" from
                    // the URL above. Two rows ending in the same name therefore save under one
                    // name.
                    String fileName=url.substring(url.lastIndexOf("/") + 1);
                    // Glide loads each bitmap asynchronously, so the loop only starts the loads.
                    // Saving and the countdown happen later in these callbacks.
                    Glide.with(aContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            util.saveImageLocal(aContext, resource, fileName);
                            size = --size;
                            if (size <= 0) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load still counts down, so the dialog closes even when some
                            // images cannot be fetched.
                            super.onLoadFailed(errorDrawable);
                            size = --size;
                            if (size <= 0) {
                                pDialog.dismiss();
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores one surveillance table. Column names come from the keys of the first row, so every
     * row is expected to carry the same keys. A null or empty array instead shows a no-data toast
     * (when loading is visible) and clears the table for that flag through deleteTableData.
     */
    public void insTableDataByFlag(JsonArray jsonArray, String flag) {
        Gson gson = new Gson();
        ArrayList<String> colmnsName = new ArrayList<>();
        if (jsonArray != null && jsonArray.size() > 0) {
            JsonObject obj = (JsonObject) jsonArray.get(0);
            if (!flag.contains("MST_")) {
                Set<String> colmns = obj.keySet();
                Iterator<?> i = colmns.iterator();
                // The do-while takes a key before checking hasNext, so the first row needs at
                // least one key.
                do {
                    // Column names are upper-cased here, unlike in the other methods, which keep
                    // the server's case.
                    String k = i.next().toString().toUpperCase();
                    colmnsName.add(k);
                } while (i.hasNext());
                // Flags 11 to 15 select SurveyMISInfoGET and its DiseaseDetail, PestDetail,
                // MyLocation and ImgEntity row types. Any other non-"MST_" flag parses nothing and
                // stores nothing.
                if (flag.equalsIgnoreCase("11")) {
                    List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), SurveyMISInfoGET[].class));
                    dbHelper.insertTableData(listItems, colmnsName, flag);
                } else if (flag.equalsIgnoreCase("12")) {
                    List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), SurveyMISInfoGET.DiseaseDetail[].class));
                    dbHelper.insertTableData(listItems, colmnsName, flag);
                } else if (flag.equalsIgnoreCase("13")) {
                    List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), SurveyMISInfoGET.PestDetail[].class));
                    dbHelper.insertTableData(listItems, colmnsName, flag);
                } else if (flag.equalsIgnoreCase("14")) {
                    List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), SurveyMISInfoGET.MyLocation[].class));
                    dbHelper.insertTableData(listItems, colmnsName, flag);
                } else if (flag.equalsIgnoreCase("15")) {
                    List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), SurveyMISInfoGET.ImgEntity[].class));
                    dbHelper.insertTableData(listItems, colmnsName, flag);
                }
            } else {
                // For a flag containing "MST_", the keys are only collected with their original
                // case and logged. Nothing in this branch calls dbHelper, and exceptions are
                // caught here.
                try {
                    Set<String> colmns = obj.keySet();
                    Iterator<?> i = colmns.iterator();
                    do {
                        String k = i.next().toString();
                        Log.d("Key", k + ";");
                        colmnsName.add(k);
                    } while (i.hasNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (isLoadingVisible) {
                Toast.makeText(aContext, Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found!" : "डेटा नहीं मिला !", Toast.LENGTH_SHORT).show();
            }
            //======= Delete table data according flag
            dbHelper.deleteTableData("", flag);
        }
    }

    /**
     * Stores one master list named by flag: DIST, BLOCK, PANCH, TEHSIL, VILLAGE, CROP or CLUSTER,
     * matched without regard to case. A null or empty array shows the no-data toast (when loading
     * is visible) and clears the table for that flag.
     */
    public void insTableMSTDataByFlag(JsonArray jsonArray, String flag) {
        Gson gson = new Gson();
        if (jsonArray != null && jsonArray.size() > 0) {
            List<Iface> listItems = null;
            if (flag.equalsIgnoreCase("DIST")) {
                listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), EntityMaster.District[].class));
            } else if (flag.equalsIgnoreCase("BLOCK")) {
                listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), EntityMaster.Block[].class));
            } else if (flag.equalsIgnoreCase("PANCH")) {
                listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), EntityMaster.Panchayat[].class));
            } else if (flag.equalsIgnoreCase("TEHSIL")) {
                listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), EntityMaster.Tehsil[].class));
            } else if (flag.equalsIgnoreCase("VILLAGE")) {
                listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), EntityMaster.Village[].class));
            } else if (flag.equalsIgnoreCase("CROP")) {
                listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), EntityMaster.Crop[].class));
            } else if (flag.equalsIgnoreCase("CLUSTER")) {
                listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), EntityMaster.Cluster[].class));
            }
            // A flag outside the seven names leaves listItems null, and that null is what
            // insertTableDataMST receives.
            dbHelper.insertTableDataMST(listItems, flag);

        } else {
            if (isLoadingVisible) {
                Toast.makeText(aContext, Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found!" : "डेटा नहीं मिला !", Toast.LENGTH_SHORT).show();
            }
            //======= Delete table data according flag
            dbHelper.deleteTableData("", flag);
        }
    }


    /**
     * Fetches one pest-management table (flags 1 to 5) from Adhocpop and stores it. The dialog
     * always shows and closes on every path, including parse exceptions and network errors.
     * fetchData queues each flag on the same instance, so each call gets its own request and
     * dialog.
     */
    public void getTableDataByFlagPestMgmt(final String flag) {
        // The request tag is built from the flag, so each flag's request carries a distinct tag;
        // getTableData builds the same tag for the same flag.
        String tag_json_obj = "json_TableData_req" + flag;

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("Data", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API + "Adhocpop";
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(aContext);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMessage("Fetching Data...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The response is re-parsed from its string form, so reads below work on a
                    // copy of the received object.
                    JSONObject responseObj = new JSONObject(response.toString());
                    // getBoolean throws when "status" is absent or not boolean. The catch below
                    // then dismisses the dialog without a toast.
                    boolean status = responseObj.getBoolean("status");
                    if (status) {
                        String responseStr = responseObj.optString("resultDataTable");
                        Gson gson = new Gson();
                        // A missing "resultDataTable" gives an empty string from optString, and
                        // the array check below then routes to the no-data toast.
                        JsonArray jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        ArrayList<String> colmnsName = new ArrayList<>();
                        if (jsonArray != null && jsonArray.size() > 0) {
                            JsonObject obj = (JsonObject) jsonArray.get(0);
                            Set<String> colmns = obj.keySet();
                            Iterator<?> i = colmns.iterator();
                            // A first row with no keys makes next throw. The catch block then
                            // dismisses the dialog and prints the trace.
                            do {
                                String k = i.next().toString();
                                colmnsName.add(k);
                            } while (i.hasNext());
                            // Flags map to row types: 1 Crop, 2 Problem, 3 ChemicalItem, 4
                            // PreventiveMeasure, 5 Img. Unknown flags store nothing but still
                            // close the dialog.
                            if (flag.equalsIgnoreCase("1")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), Crop[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("2")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), Problem[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("3")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), ChemicalItem[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("4")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), PreventiveMeasure[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("5")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), Img[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                                // saveImages runs only after the Img rows are inserted, because it
                                // reads them back from the database rather than from this
                                // response.
                                saveImages();
                            }

                            pDialog.dismiss();
                        } else {
                            pDialog.dismiss();
                            Toast.makeText(aContext, Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found!" : "डेटा नहीं मिला !", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        pDialog.dismiss();
                        // The server's "message" and "description" are joined by "/". optString
                        // gives empty text for a missing key, so the toast may show only the
                        // slash.
                        Toast.makeText(aContext, responseObj.optString("message") + "/" + responseObj.optString("description") + "", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(aContext, "Unable to load data. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
        };

        // Adding request to request queue
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The socket timeout comes from AppController, with Volley's default retry count and
        // backoff multiplier.
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }


    /**
     * Fetches surveillance data from GetSurvellianceDtl and stores five tables from one response.
     * Only a JSONException is caught inside the listener. The owning Activity is finished after
     * both success and error when it was given with isFinish true.
     */
    public void getTableDataByFlag(final String flag) {
        String tag_json_obj = "json_TableData_flag_req" + flag;

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("Data", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API + "GetSurvellianceDtl";
        ProgressDialog pDialog = null;
        if (isLoadingVisible) {
            pDialog = new ProgressDialog(aContext);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMessage("Data being sync from server...");
            pDialog.show();
        }
        // The anonymous listeners can only capture an effectively final variable, so the possibly
        // null dialog is copied here.
        ProgressDialog finalPDialog = pDialog;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The dialog closes before parsing, so it is gone even if storing the tables
                // fails.
                if (finalPDialog != null) {
                    finalPDialog.dismiss();
                }
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    boolean status = responseObj.getBoolean("status");
                    if (status) {
                        String responseStr = responseObj.optString("SurDataTable");
                        Gson gson = new Gson();

                        JsonArray jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        // The five arrays are stored in a fixed order: survey 11, disease 12, pest
                        // 13, location 14, image 15. A missing or empty array clears that flag's
                        // table instead of leaving old rows.
                        insTableDataByFlag(jsonArray, "11");

                        //===Disease Detail
                        responseStr = responseObj.optString("Sur_diseDataTable");
                        jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        insTableDataByFlag(jsonArray, "12");

                        //=== Pest Detail
                        responseStr = responseObj.optString("Sur_pestDataTable");
                        jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        insTableDataByFlag(jsonArray, "13");

                        //====Location
                        responseStr = responseObj.optString("Sur_locDataTable");
                        jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        insTableDataByFlag(jsonArray, "14");

                        //====Image
                        responseStr = responseObj.optString("Sur_imgDataTable");
                        jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        insTableDataByFlag(jsonArray, "15");
                    } else {
                        Toast.makeText(aContext, responseObj.optString("message") + "/" + responseObj.optString("description") + "", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Finishing happens after the toasts are queued, because they use aContext, which
                // may be this Activity.
                if (activity != null) {
                    if (isActivityFinish) {
                        activity.finish();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the dialog and may finish the Activity, but shows no
                // toast, unlike the pest requests.
                if (finalPDialog != null) {
                    finalPDialog.dismiss();
                }
                if (activity != null) {
                    if (isActivityFinish) {
                        activity.finish();
                    }
                }
            }
        }) {
        };
        // Adding request to request queue
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }


    /**
     * Fetches one master list from DataFromAnyTable, where flag is both the request value and the
     * name insTableMSTDataByFlag maps to a type. Every path closes the optional dialog and, when
     * configured, finishes the owning Activity.
     */
    public void getAnyTableDataByFlag(final String flag) {
        String tag_json_obj = "json_AnyTableData_flag_req" + flag;

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("Data", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API + "DataFromAnyTable";
        ProgressDialog pDialog = null;
        if (isLoadingVisible) {
            pDialog = new ProgressDialog(aContext);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMessage("Data being sync from server...");
            pDialog.show();
        }
        ProgressDialog finalPDialog = pDialog;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    boolean status = responseObj.getBoolean("status");
                    if (status) {
                        String responseStr = responseObj.optString("resultDataTable");
                        Gson gson = new Gson();
                        JsonArray jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        // Storing happens before the dialog closes, so the dialog stays up while
                        // rows are inserted.
                        insTableMSTDataByFlag(jsonArray, flag);
                        if (finalPDialog != null) {
                            finalPDialog.dismiss();
                        }
                    } else {
                        if (finalPDialog != null) {
                            finalPDialog.dismiss();
                        }
                        Toast.makeText(aContext, responseObj.optString("message") + "/" + responseObj.optString("description") + "", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    if (finalPDialog != null) {
                        finalPDialog.dismiss();
                    }
                    e.printStackTrace();
                }
                // This runs after success, a false status or a caught exception alike, so the
                // screen closes even when nothing was stored.
                if (activity != null) {
                    if (isActivityFinish) {
                        activity.finish();
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (finalPDialog != null) {
                    finalPDialog.dismiss();
                }
                if (activity != null) {
                    if (isActivityFinish) {
                        activity.finish();
                    }
                }
            }
        }) {
        };

        // Adding request to request queue
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }


    /**
     * Loads one pest-management table like getTableDataByFlagPestMgmt, but never starts
     * saveImages. It closes the dialog as soon as any response arrives, and logs the raw response
     * and each key.
     */
    public void getTableData(final String flag) {
        String tag_json_obj = "json_TableData_req" + flag;

        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("Data", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API + "Adhocpop";
        ProgressDialog pDialog;
        pDialog = new ProgressDialog(aContext);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setMessage("Fetching Data...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("Resp", response.toString());
                // The dialog closes before parsing, so the catch below only prints the trace.
                pDialog.dismiss();
                try {
                    JSONObject responseObj = new JSONObject(response.toString());
                    boolean status = responseObj.getBoolean("status");
                    if (status) {
                        String responseStr = responseObj.optString("resultDataTable");
                        Gson gson = new Gson();

                        JsonArray jsonArray = gson.fromJson(responseStr, JsonArray.class);
                        ArrayList<String> colmnsName = new ArrayList<>();
                        if (jsonArray != null && jsonArray.size() > 0) {
                            JsonObject obj = (JsonObject) jsonArray.get(0);
                            Set<String> colmns = obj.keySet();
                            Iterator<?> i = colmns.iterator();
                            do {
                                String k = i.next().toString();
                                Log.d("Key", k + ";");
                                colmnsName.add(k);
                            } while (i.hasNext());
                            // Same flag-to-type mapping as the Adhocpop handler above: 1 Crop, 2
                            // Problem, 3 ChemicalItem, 4 PreventiveMeasure, 5 Img.
                            if (flag.equalsIgnoreCase("1")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), Crop[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("2")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), Problem[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("3")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), ChemicalItem[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("4")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), PreventiveMeasure[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            } else if (flag.equalsIgnoreCase("5")) {
                                List<Iface> listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), Img[].class));
                                dbHelper.insertTableData(listItems, colmnsName, flag);
                            }

                        } else {
                            // The toast follows Util.languageSelected: "en" gives the English
                            // text, any other value the Hindi one. Unlike insTableDataByFlag, the
                            // empty table is not cleared here.
                            Toast.makeText(aContext, Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found!" : "डेटा नहीं मिला !", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(aContext, responseObj.optString("message") + "/" + responseObj.optString("description") + "", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors close the dialog and tell the user to retry. Nothing is written
                // to the database on this path.
                pDialog.dismiss();
                Toast.makeText(aContext, "Unable to load data. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
        };

        // Adding request to request queue
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }


}
