/*
 * Shows surveillance survey records in a filterable RecyclerView list and lets the user open a
 * record on a map, view or edit it, delete it, or submit it to the server. Each row's buttons
 * carry the bound record as their view tag, so click handlers read the record from the view, not
 * from the shared listItem field. listItems holds the full list and listFiltered the shown subset.
 * Deleting rewrites the user's saved list in PrefManager. Submitting posts the record through the
 * Volley queue and, on success, uploads its images with background tasks that call sendData. A
 * nested adapter binds image thumbnails and opens a popup on a double click.
 */
package com.app.hphds.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.ImgEntity;
import com.app.hphds.entity.InfoClass;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.entity.SurveyMISInfos;
import com.app.hphds.entity.Util;
import com.app.hphds.map.SurveillanceMapActivity;
import com.app.hphds.map.SurveyActivity;
import com.app.hphds.pestmgnt.SyncData;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.web.PrefManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from listFiltered, while deletes and submits change listItems. A change made to
 * listItems shows on screen only when both fields point to the same list, as they do after
 * refreshList or after a filter run with an empty query.
 */
public class SurveillanceReportListAdapter extends RecyclerView.Adapter<SurveillanceReportListAdapter.MyViewHolder> implements Filterable {

    /**
     * Holds whichever record was bound last. It is overwritten on every bind, so click handlers
     * must not read it. They read the record from the view tag instead.
     */
    SurveyMISInfo listItem;
    private List<SurveyMISInfo> listItems, listFiltered;
    private Context context;

    HorizontalAdapter horizontalAdapter;

    /**
     * listFiltered stays null here, so getItemCount returns 0 and the list is empty until
     * refreshList or a filter run assigns it.
     */
    public SurveillanceReportListAdapter(Context context, List<SurveyMISInfo> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_servielance_list_report, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The record is taken from the filtered list, so position counts only the rows that are
        // shown.
        listItem = listFiltered.get(position);

        holder.ivIcon.setTag(listItem);
        holder.ivView.setTag(listItem);
        holder.ivSync.setTag(listItem);
        holder.ivDel.setTag(listItem);

        holder.tvBlock.setText(listItem.getBlock());
        holder.tvCluster.setText(listItem.getCluster());
        holder.tvFarmerName.setText(listItem.getFarmerName());
        // Reorders the stored month-first date to day-first, for example 03/15/2024 becomes
        // 15/03/2024.
        holder.tvDateVisit.setText(Util.convertDateToFormat(listItem.getDateofVisit(),
                "MM/dd/yyyy","dd/MM/yyyy"));
        holder.tvStatus.setText(listItem.getStatus());

        // Only the first pest entry is shown. The pest section is hidden when the record has no
        // pest entries.
        if(listItem.getPestDetails().size() > 0) {
            holder.tvCrop.setText(listItem.getPestDetails().get(0).getCrop());
            holder.tvPest.setText(listItem.getPestDetails().get(0).getPestName());
            holder.tvAdvisory.setText(listItem.getPestDetails().get(0).getAdvisory());
            holder.llPest.setVisibility(View.VISIBLE);
        }else {
            holder.llPest.setVisibility(View.GONE);
        }

        // Runs after the pest block and writes to the same tvCrop and tvAdvisory views. When a
        // record has both a pest and a disease, the crop and advisory shown come from the first
        // disease entry, and the first pest entry's values are overwritten.
        if(listItem.getDiseaseDetails().size() > 0) {
            holder.tvCrop.setText(listItem.getDiseaseDetails().get(0).getCrop());
            holder.tvDisease.setText(listItem.getDiseaseDetails().get(0).getDiseaseName());
            holder.tvAdvisory.setText(listItem.getDiseaseDetails().get(0).getAdvisory());
            holder.llDisease.setVisibility(View.VISIBLE);
        }else {
            holder.llDisease.setVisibility(View.GONE);
        }

        // Wraps the single record in a SurveyMISInfos list so the map screen, opened with FLOW
        // "SPEC", can take the same list extra it receives for several records.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurveyMISInfo misInfo = (SurveyMISInfo) v.getTag();

                SurveyMISInfos misInfos = new SurveyMISInfos();
                misInfos.add(misInfo);

                InfoClass userInfo = new InfoClass();
                userInfo.setLocList(misInfo.getLocList1());

                Intent intent = new Intent(context, SurveillanceMapActivity.class);
                intent.putExtra("FLOW", "SPEC");
                intent.putExtra("SURVEILLANCE_INFO_LIST", misInfos);

                context.startActivity(intent);

            }
        });

        holder.ivView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SurveyMISInfo misInfo = (SurveyMISInfo) v.getTag();

                Intent intent = new Intent(context, SurveyActivity.class);
                // Records saved only on the device open in EDIT mode. Records from the server, or
                // a null tag, open in read-only VIEW mode.
                if(misInfo != null && misInfo.isLocal()) {
                    intent.putExtra("FLOW", "EDIT");
                }else {
                    intent.putExtra("FLOW", "VIEW");
                }
                intent.putExtra("SURVEILLANCE_INFO", misInfo);

                context.startActivity(intent);
            }
        });

        holder.ivSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Util.showInternetAlert(context)) {
                    SurveyMISInfo surveyMISInfo = (SurveyMISInfo) v.getTag();
                }
            }
        });

        // Deleting asks for confirmation first. The record is removed only if the user confirms in
        // deleteAlert.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurveyMISInfo surveyMISInfo = (SurveyMISInfo) v.getTag();
                deleteAlert(surveyMISInfo);
            }
        });

    }

    /**
     * Looks up a drawable by resource name in this app's package. Resources.getIdentifier returns
     * 0 when no drawable has that name.
     */
    public int getImage(String imageName) {
        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return drawableResourceId;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while listFiltered is still null, before the first refreshList or filter
        // result.
        return listFiltered!=null ? listFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Builds a new Filter on each call. performFiltering runs on the filter's worker thread,
        // and publishResults runs on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query returns the listItems reference itself, not a copy, so later
                // removals from listItems also show in the list.
                if (charString.isEmpty()) {
                    filterResults.values = listItems;
                } else {
                    List<SurveyMISInfo> filteredList = new ArrayList<>();
                    // The match ignores case. For example, the query "RICE" keeps a row whose
                    // first pest entry has crop "Rice". Disease entries are never checked.
                    for (SurveyMISInfo row : listItems) {

                        // match on farmer name, or on crop or pest name of the first pest entry
                        if (row.getFarmerName().toLowerCase().contains(charString.toLowerCase())
                                || (row.getPestDetails().size() > 0
                                && (row.getPestDetails().get(0).getCrop().toLowerCase().contains(charSequence.toString().toLowerCase())
                                || row.getPestDetails().get(0).getPestName().toLowerCase().contains(charSequence.toString().toLowerCase())))) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown subset and redraws every row. The full list in listItems is
                // not changed.
                listFiltered = (List<SurveyMISInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Points both the full list and the shown list at the same object, which resets any active
     * filter.
     */
    public void refreshList(List<SurveyMISInfo> listData) {
        this.listItems = listData;
        this.listFiltered = listData;
        notifyDataSetChanged();
    }

    public List<SurveyMISInfo> getListItems(){
        return  listItems;
    }

    /**
     * Asks for confirmation before submitting. Only the positive button calls
     * saveSurveillanceData. The negative button just closes the dialog.
     */
    public void saveAlert(final SurveyMISInfo misInfo) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);

        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Submit !");
        } else {
            ab.setTitle("Submit !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);

        String message = Util.languageSelected.equalsIgnoreCase("en")
                ? "Do you want to submit data?"
                : "Do you want to submit data?";

        ab.setMessage(message);

        String positiveText = Util.languageSelected.equalsIgnoreCase("en")
                ? "YES"
                : "हाँ";

        ab.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                saveSurveillanceData(misInfo);
            }
        });

        String negativeText = Util.languageSelected.equalsIgnoreCase("en")
                ? "NO"
                : "नहीं";
        ab.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    public void deleteAlert(final SurveyMISInfo misInfo) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);

        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Delete !");
        } else {
            ab.setTitle("Delete !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);

        String message = Util.languageSelected.equalsIgnoreCase("en")
                ? "Do you want to delete data?"
                : "Do you want to delete data?";

        ab.setMessage(message);

        String positiveText = Util.languageSelected.equalsIgnoreCase("en")
                ? "YES"
                : "हाँ";

        ab.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                // Removes the record from the in-memory list, then redraws through refreshList,
                // which also clears any filter.
                listItems.remove(misInfo);
                refreshList(listItems);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // The remaining list is serialized with this date pattern and with nulls included.
                // It then replaces the saved survey list stored under the current user's id, so
                // the deletion persists.
                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = gsonBuilder.serializeNulls().create();
                String jsonStr = gson.toJson(listItems);
                PrefManager.setSurveillanceMisInfo(jsonStr, PrefManager.getUserInfo().getUserId());
            }
        });

        String negativeText = Util.languageSelected.equalsIgnoreCase("en")
                ? "NO"
                : "नहीं";
        ab.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    public void saveSurveillanceData(final SurveyMISInfo misInfo) {

        final ArrayList<ImgEntity> imgEntities=new ArrayList<>();
        // images are uploaded separately once the survey record is saved
        imgEntities.addAll(misInfo.getImgList());
        // Empties the record's image list before serializing, so the image data is left out of the
        // record request. The images are kept in imgEntities so they can be restored if the submit
        // fails.
        misInfo.setImgList(new ArrayList<>());
        String tag_json_obj = "json_Surviellance_submit_req";
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.serializeNulls().create();

        String jsonStr = gson.toJson(misInfo);
        JSONObject jsonReq = new JSONObject();
        try {
            // The record travels as a JSON string under the "Data" key, not as a nested object.
            // The request body therefore holds JSON text inside a string field.
            jsonReq.put("Data", jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req:", jsonReq.toString());
        String url = AppConstant.URL_API + "AddSurvellianceDtl";
        final ProgressDialog pDialog = new ProgressDialog(context);
        // Showing progress dialog before making http
        // request
        pDialog.setMessage("Sending...");
        pDialog.show();
        // The progress dialog is dismissed in both the success and the error listener, so it
        // closes whatever the outcome.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Resp", response.toString());
                // Hide the progress dialog
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A true "Status" means the server stored the record. In that case it is
                    // dropped from the local list and the data behind flag "11" is re-synced
                    // through SyncData.
                    if (jsonObject.getBoolean("Status")) {
                        listItems.remove(misInfo);
                        notifyDataSetChanged();
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = gsonBuilder.serializeNulls().create();
                        String jsonStr = gson.toJson(listItems);
                        new SyncData(context).getTableDataByFlag("11");

                        // Each image is tagged with the id the server returns in "Description" and
                        // then uploaded in its own task. On the thread pool executor these tasks
                        // can run at the same time.
                        for (ImgEntity imgEntity : imgEntities) {
                            imgEntity.setRefId(jsonObject.optString("Description"));
                            new SurveillanceImageUpTask(imgEntity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"");
                        }
                    } else {
                        // The server rejected the record, so its images are put back and a later
                        // submit sends the complete record again.
                        misInfo.setImgList(imgEntities);
                    }
                    Toast.makeText(context, jsonObject.optString("Message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hide the progress dialog
                pDialog.dismiss();
                // On a network or server error the images are restored, and the record stays in
                // the list unchanged.
                misInfo.setImgList(imgEntities);
                Toast.makeText(context, "Submit failed, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        // Waits AppController.socketTimeout for the first attempt, allows one retry, and keeps the
        // same timeout for the retry because the backoff multiplier is 1.0.
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Posts reqString as a JSON body and waits up to 180 seconds each to connect and to read.
     * Returns the response lines joined without line breaks, or null if any step throws. The
     * reader and the connection are closed in every case.
     */
    protected String sendData(String urlString, String reqString) {
        HttpURLConnection con = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setReadTimeout(180000);
            con.setConnectTimeout(180000);
            con.setRequestProperty("Content-Length", ""+reqString.getBytes().length);
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Content-Type", "application/json");

            OutputStream os = con.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(reqString);

            writer.flush();
            writer.close();

            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            StringBuilder sb = new StringBuilder();
            String line = "";
            // readLine drops line endings, so a multi-line response is returned as one line.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }

        return null;
    }

    /**
     * Uploads one image for a record the server has already accepted. A new task is created for
     * each image, and each task shows its own progress dialog.
     */
    private class SurveillanceImageUpTask extends AsyncTask<String, Void, String> {
        final ProgressDialog pDialog;

        ImgEntity entity;
        SurveillanceImageUpTask(ImgEntity entity){
            pDialog = new ProgressDialog(context);
            this.entity = entity;
        }

        /**
         * Runs on the UI thread before doInBackground. The dialog cannot be closed by touching
         * outside it, so it stays open until onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Sending...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.serializeNulls().create();

                String jsonStr = gson.toJson(entity);
                JSONObject jsonReq = new JSONObject();
                try {
                    JSONObject jsonReq1 = new JSONObject(jsonStr);
                    // Adds the record id from the submit response as "survID" to the image's
                    // serialized fields. The whole object is then sent as a string under "Data",
                    // the same way the record itself is sent.
                    jsonReq1.put("survID", entity.getRefId());
                    jsonReq.put("Data", jsonReq1.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Req:",jsonReq.toString());

                String reqString = jsonReq.toString();
                String url = AppConstant.URL_API + "AddSurvellianceImageDtl";
                // Runs the blocking HTTP call on the background thread. A null result means
                // sendData failed.
                String respString = sendData(url, reqString);

                return respString;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Forwards to onPostExecute with a null response, so the dialog is dismissed and the
         * failure toast is shown even when the task is cancelled.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            onPostExecute(null);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // Hide the progress dialog
            try {
                if(pDialog!=null){
                    pDialog.dismiss();
                }
                Log.d("Resp:", String.valueOf(response));
                // A null response comes from a failed sendData call. A response that is not valid
                // JSON lands in the JSONException handler and is shown as a short toast.
                if (response != null) {

                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getBoolean("Status")){
                        notifyDataSetChanged();
                    }
                    Toast.makeText(context,jsonObject.optString("Message") + " / " +  jsonObject.optString("Description"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "Image upload failed", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder{

        public TextView tvBlock, tvCluster, tvDateVisit, tvCrop, tvPest, tvDisease, tvAdvisory,
                tvFarmerName, tvStatus;
        public Button ivIcon, ivView, ivSync, ivDel;
        RecyclerView horizontal_recycler_view;
        LinearLayout llPest, llDisease;
        RelativeLayout llAction;

        public MyViewHolder(View view){
            super(view);
            tvBlock = (TextView) view.findViewById(R.id.tvBlock);
            tvCluster = (TextView) view.findViewById(R.id.tvCluster);
            tvCrop = (TextView) view.findViewById(R.id.tvCrop);
            tvDateVisit = (TextView) view.findViewById(R.id.tvDateVisit);
            tvDisease = (TextView) view.findViewById(R.id.tvDisease);
            tvFarmerName = (TextView) view.findViewById(R.id.tvFarmerName);
            tvPest = (TextView) view.findViewById(R.id.tvPest);
            tvAdvisory = (TextView) view.findViewById(R.id.tvAdvisory);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            ivIcon = (Button)view.findViewById(R.id.ivIcon);

            ivView = (Button)view.findViewById(R.id.ivView);
            ivSync = (Button)view.findViewById(R.id.ivSync);
            ivDel = (Button)view.findViewById(R.id.ivDel);

            horizontal_recycler_view = (RecyclerView)view.findViewById(R.id.horizontal_recycler_view);

            llDisease = (LinearLayout)view.findViewById(R.id.llDisease);
            llPest = (LinearLayout)view.findViewById(R.id.llPest);
        }

    }

    // Horizontal Adapter
    class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        /**
         * Time in milliseconds of the last click that started a possible double click. 0 means no
         * first click is pending.
         */
        long prevClickTime = 0;
        private List<ImgEntity> horizontalList;

        /**
         * horizontalList must not be null, because getItemCount and onBindViewHolder use it
         * without a check.
         */
        public HorizontalAdapter(List<ImgEntity> horizontalList){
            this.horizontalList = horizontalList;
        }

        public void refreshList(List<ImgEntity> horizontalList) {
            this.horizontalList = horizontalList;
            notifyDataSetChanged();
        }

        @Override
        public HorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_horizontal, parent, false);
            return new HorizontalAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final HorizontalAdapter.MyViewHolder holder, final int position) {
            try {
                ImgEntity imgEntity = horizontalList.get(position);
                String fileName = imgEntity.getName();
                // A file with the same name in the external storage Download folder is loaded
                // first. Only if it is missing is the image fetched from the server's Surimage
                // path.
                File folder = new File(Environment.getExternalStorageDirectory().getPath(), "Download");
                String completePath = folder.getAbsolutePath() + "/" + fileName;
                Log.d("Img path", completePath);
                File file = new File(completePath);
                if (file.exists()) {

                    Uri imageUri = Uri.fromFile(file);
                    Glide.with(context).load(imageUri).into(holder.ivPic);

                } else {
                    Glide.with(context).load(AppConstant.URL_IMG + "Surimage/"+ fileName).into(holder.ivPic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The click handler passes the row's ImageView, not the tapped layout, because the
            // popup needs the drawable Glide has already loaded.
            holder.llView.setTag(horizontalList.get(position));
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _onClick(holder.ivPic);
                }
            });
        }

        // a second click within the gap counts as a double click and opens the image
        synchronized public void _onClick(View v) {

            // Uses SystemClock.elapsedRealtime because it always moves forward and is not affected
            // by changes to the wall clock.
            long clickTime = SystemClock.elapsedRealtime();

            // Example trace: a first click at 1000 ms is more than 500 ms after the stored 0, so
            // it only records 1000. A second click at 1300 ms is 300 ms later, so it falls through
            // to the popup.
            if ((clickTime - prevClickTime) > getGap()) {
                prevClickTime = SystemClock.elapsedRealtime();
            } else {

                // Resetting to 0 makes a third quick click start a new double click instead of
                // opening a second popup.
                prevClickTime = 0;

                showImageDialog(((ImageView)v).getDrawable());

                return;
            }
        }

        /**
         * The maximum time in milliseconds between two clicks for them to count as a double click.
         */
        public long getGap() {
            return 500;
        }

        /**
         * Shows the given drawable in a popup. The popup cannot be cancelled by the back key or by
         * touching outside it, so only the close button dismisses it.
         */
        public void showImageDialog(Drawable drawable){

            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_img_popup);
            dialog.setCancelable(false);
            final ImageView ivApple = (ImageView) dialog.findViewById(R.id.ivApple);
            ivApple .setImageDrawable(drawable);
            ImageButton btn_closeDialog = (ImageButton)dialog.findViewById(R.id.btn_closeDialog);


            ivApple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            btn_closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        public int getImage(String imageName) {

            int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

            return drawableResourceId;
        }


        /**
         * The number of thumbnails equals the size of the list passed in the constructor or in the
         * last refreshList call.
         */
        @Override
        public int getItemCount() {
            return horizontalList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtView;
            ImageView ivPic;
            LinearLayout llView;
            public MyViewHolder(View view) {
                super(view);
                txtView = (TextView) view.findViewById(R.id.txtView);
                ivPic = (ImageView) view.findViewById(R.id.ivPic);
                llView = (LinearLayout) view.findViewById(R.id.llView);
            }
        }
    }
}
