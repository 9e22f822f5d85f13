/*
 * Shows survey records as cards in a RecyclerView that can be filtered. Each card has a nested
 * horizontal strip of the record's photos. Cards for local drafts can be submitted or deleted.
 * Submitting uploads each photo through FileUploadToServer and, once every upload callback
 * succeeds, posts the record as JSON through Volley. The adapter then drops the record and
 * rewrites the remaining drafts to PrefManager under the current user id. listItems holds the full
 * data and listFiltered holds what is shown. refreshList or the filter must run before any rows
 * appear, because the constructor leaves listFiltered null.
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

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.app.hphds.util.FileUploadRespListener;
import com.app.hphds.util.FileUploadToServer;
import com.app.hphds.web.PrefManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
 * Binds SurveyMISInfo rows, filters them by farmer name or first pest entry, and drives the submit
 * and delete flows for local records.
 */
public class SurveillanceListAdapter extends RecyclerView.Adapter<SurveillanceListAdapter.MyViewHolder> implements Filterable {

    /**
     * Set by an upload callback just before it submits. sync reads it after its upload loop so the
     * survey is not submitted a second time from there.
     */
    boolean flg = false;
    /**
     * Reassigned on every bind, so it only ever holds the last bound row. Click handlers read
     * their record from the view tag instead of from this field.
     */
    SurveyMISInfo listItem;
    /**
     * Overwritten on every bind that has images; each card keeps its own nested adapter through
     * its RecyclerView.
     */
    HorizontalAdapter horizontalAdapter;
    /**
     * Rows currently shown. It may be the same list instance as listItems (empty query,
     * refreshList) or a separate filtered copy.
     */
    private List<SurveyMISInfo> listFiltered;
    private Context context;
    /**
     * Full record list. Deletes and successful submits remove from it, and what remains is what
     * gets persisted to preferences.
     */
    private List<SurveyMISInfo> listItems;

    /**
     * Stores the list without showing it; getItemCount reports 0 until refreshList or a filter
     * result sets listFiltered.
     */
    public SurveillanceListAdapter(Context context, List<SurveyMISInfo> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_servielance_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // position indexes listFiltered, not listItems, so positions follow the current filter.
        listItem = listFiltered.get(position);
        // Tagging each button with its record lets the shared click listeners below recover the
        // right row after views are recycled.
        holder.ivIcon.setTag(listItem);
        holder.ivView.setTag(listItem);
        holder.ivSync.setTag(listItem);
        holder.ivDel.setTag(listItem);
        holder.tvBlock.setText(listItem.getBlock());
        holder.tvCluster.setText(listItem.getCluster());
        holder.tvFarmerName.setText(listItem.getFarmerName());
        // Reorders the stored month-first date into day-first order for display.
        holder.tvDateVisit.setText(Util.convertDateToFormat(listItem.getDateofVisit(), "MM/dd/yyyy", "dd/MM/yyyy"));
        holder.tvStatus.setText(listItem.getStatus());
        // Local records are drafts: they get sync and delete buttons and an edit icon. Server
        // records get only a view icon.
        if (listItem.isLocal()) {
            holder.ivSync.setVisibility(View.VISIBLE);
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivView.setBackgroundResource(android.R.drawable.ic_menu_edit);
        } else {
            holder.ivSync.setVisibility(View.GONE);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivView.setBackgroundResource(android.R.drawable.ic_menu_view);
        }

        // Only the first pest and first disease entries are shown. When both exist, the crop and
        // advisory text written here are overwritten by the disease entry below.
        if (listItem.getPestDetails().size() > 0) {
            holder.tvCrop.setText(listItem.getPestDetails().get(0).getCrop());
            holder.tvPest.setText(listItem.getPestDetails().get(0).getPestName());
            holder.tvAdvisory.setText(listItem.getPestDetails().get(0).getAdvisory());
            holder.llPest.setVisibility(View.VISIBLE);
        } else {
            holder.llPest.setVisibility(View.GONE);
        }
        if (listItem.getDiseaseDetails().size() > 0) {
            holder.tvCrop.setText(listItem.getDiseaseDetails().get(0).getCrop());
            holder.tvDisease.setText(listItem.getDiseaseDetails().get(0).getDiseaseName());
            holder.tvAdvisory.setText(listItem.getDiseaseDetails().get(0).getAdvisory());
            holder.llDisease.setVisibility(View.VISIBLE);
        } else {
            holder.llDisease.setVisibility(View.GONE);
        }

        // A fresh layout manager and HorizontalAdapter are attached on each bind, so a recycled
        // card never shows the previous row's images.
        if (listItem.getImgList() != null && listItem.getImgList().size() > 0) {
            holder.horizontal_recycler_view.setVisibility(View.VISIBLE);
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);

            horizontalAdapter = new HorizontalAdapter(listItem.getImgList());
            holder.horizontal_recycler_view.setAdapter(horizontalAdapter);
        } else {
            holder.horizontal_recycler_view.setVisibility(View.GONE);
        }

        // Opens the map screen in "SPEC" mode with a one-element SurveyMISInfos holding only this
        // record.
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

        // Drafts open SurveyActivity in "EDIT" mode and server records in "VIEW" mode. A null tag
        // also falls to "VIEW".
        holder.ivView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurveyMISInfo misInfo = (SurveyMISInfo) v.getTag();
                Intent intent = new Intent(context, SurveyActivity.class);
                if (misInfo != null && misInfo.isLocal()) {
                    intent.putExtra("FLOW", "EDIT");
                } else {
                    intent.putExtra("FLOW", "VIEW");
                }
                intent.putExtra("SURVEILLANCE_INFO", misInfo);
                context.startActivity(intent);
            }
        });
        // The confirmation dialog, and with it the sync, is only shown when Util.showInternetAlert
        // returns true.
        holder.ivSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.showInternetAlert(context)) {
                    final SurveyMISInfo misInfo = (SurveyMISInfo) v.getTag();
                    saveAlert(misInfo);
                }
            }
        });
        // Deletion goes through a confirmation dialog; see deleteAlert.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SurveyMISInfo misInfo = (SurveyMISInfo) v.getTag();
                deleteAlert(misInfo);
            }
        });
    }

    /**
     * Looks a drawable up by its resource name; getIdentifier returns 0 when no drawable of that
     * name exists.
     */
    public int getImage(String imageName) {

        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        return drawableResourceId;
    }

    @Override
    public int getItemCount() {
        // Guards against the null listFiltered left by the constructor.
        return listFiltered != null ? listFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Its results replace listFiltered in publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Calls toString on the query, so a null query would throw here.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query publishes listItems itself, making listFiltered and listItems the
                // same instance again.
                if (charString.isEmpty()) {
                    filterResults.values = listItems;
                } else {
                    List<SurveyMISInfo> filteredList = new ArrayList<>();
                    // The match is a case-insensitive substring test. For example, the query "ap"
                    // keeps a row whose first pest crop is "Apple". Disease entries and pest
                    // entries after the first are not searched.
                    for (SurveyMISInfo row : listItems) {

                        // Match on farmer name, or on crop / pest name of the first pest entry if any
                        if (row.getFarmerName().toLowerCase().contains(charString.toLowerCase())
                                || (row.getPestDetails().size() > 0
                                && (row.getPestDetails().get(0).getCrop().toLowerCase().contains(charSequence.toString().toLowerCase())
                                || row.getPestDetails().get(0).getPestName().toLowerCase().contains(charSequence.toString().toLowerCase())))
                                ) {
                            filteredList.add(row);
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the filtered list and redraws all rows.
                listFiltered = (List<SurveyMISInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Points both lists at the same instance, which also clears any active filter.
     */
    public void refreshList(List<SurveyMISInfo> listData) {
        listItems = listData;
        listFiltered = listData;
        notifyDataSetChanged();
    }


    /**
     * Holds the card's views. The four action controls are Buttons whose images are set as
     * backgrounds during binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBlock, tvCluster, tvCrop, tvDateVisit, tvDisease, tvFarmerName, tvPest, tvAdvisory, tvStatus;
        public Button ivIcon, ivView, ivSync, ivDel;
        RecyclerView horizontal_recycler_view;
        RelativeLayout llAction;
        LinearLayout llPest, llDisease;

        public MyViewHolder(View view) {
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
            ivIcon = (Button) view.findViewById(R.id.ivIcon);
            ivView = (Button) view.findViewById(R.id.ivView);
            ivSync = (Button) view.findViewById(R.id.ivSync);
            ivDel = (Button) view.findViewById(R.id.ivDel);
            horizontal_recycler_view = (RecyclerView) view.findViewById(R.id.horizontal_recycler_view);
            llDisease = (LinearLayout) view.findViewById(R.id.llDisease);
            llPest = (LinearLayout) view.findViewById(R.id.llPest);
        }
    }

    /**
     * Binds one record's image list into the nested strip. A double tap on an image opens it full
     * size in a dialog.
     */
    class HorizontalAdapter
            extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        /**
         * Time of the last single tap in elapsedRealtime milliseconds. It is shared by all images
         * in this strip and reset to 0 after a double tap.
         */
        long prevClickTime = 0;
        private List<ImgEntity> horizontalList;

        public HorizontalAdapter(List<ImgEntity> horizontalList) {
            this.horizontalList = horizontalList;
        }

        /**
         * Replaces the list and redraws; nothing in this class calls it.
         */
        public void refreshList(List<ImgEntity> horizontalList) {
            this.horizontalList = horizontalList;
            notifyDataSetChanged();
        }

        @Override
        public HorizontalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_horizontal, parent, false);

            return new HorizontalAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(
                final HorizontalAdapter.MyViewHolder holder, final int position) {
            try {
                // Image loading failures only print a stack trace, leaving the tile empty, while
                // the click wiring below still runs.
                ImgEntity imgEntity = horizontalList.get(position);
                String fileName = imgEntity.getName();
                // Splits on the first underscore only, giving at most two parts.
                String arrOfStr[] = fileName.split("_", 2);

                // Drops a leading prefix unless it is "IMG". For example, "123_leaf.jpg" becomes
                // "leaf.jpg", while "IMG_0042.jpg" is kept whole.
                if (arrOfStr.length > 1 && !arrOfStr[0].equalsIgnoreCase("IMG")) {
                    fileName = arrOfStr[1];
                }
                // Looks for the file in the public Downloads directory of external storage.
                File folder =
                        new File(Environment.getExternalStorageDirectory() +
                                "/" + Environment.DIRECTORY_DOWNLOADS);
                String completePath = folder.getAbsolutePath() + "/" + fileName;
                Log.d("Img path", completePath);
                File file = new File(completePath);
                // A local copy wins; otherwise the image is fetched from the server at URL_DOMAIN
                // plus the entity's path and fitted with centerInside.
                if (file.exists()) {
                    Uri imageUri = Uri.fromFile(file);
                    Glide.with(context)
                            .load(imageUri)
                            .into(holder.ivPic);
                } else {
                    Glide.with(context)
                            .load(AppConstant.URL_DOMAIN + imgEntity.getPathUrl())
                            .apply(RequestOptions.centerInsideTransform())
                            .into(holder.ivPic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tags the layout with its image. The click itself passes the ImageView so the dialog
            // can reuse the drawable Glide already loaded.
            holder.llView.setTag(horizontalList.get(position));
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _onClick(holder.ivPic);
                }
            });
        }

        /**
         * Detects a double tap. A tap more than getGap() ms after the previous one only records
         * its time; a closer tap resets the clock and opens the dialog. For example, taps at 10000
         * and 10300 are 300 ms apart, which is within 500, so the dialog opens. A tap at 10600
         * then counts as a first tap again, because the clock was reset to 0.
         */
        public synchronized void _onClick(View v) {
            long current = SystemClock.elapsedRealtime();
            if (current - prevClickTime > getGap()) {
                prevClickTime = SystemClock.elapsedRealtime();
            } else {
                prevClickTime = 0;
                // The cast assumes the view passed in is an ImageView, which holds for the ivPic
                // passed from the listener.
                showImageDialog(((ImageView) v).getDrawable()); // Trigger the double click
            }
        }

        /**
         * Double-tap window in milliseconds.
         */
        public long getGap() {
            return 500;
        }

        /**
         * Shows the drawable in a non-cancelable dialog, so only the close button dismisses it.
         */
        public void showImageDialog(Drawable drawable) {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_img_popup);
            dialog.setCancelable(false);

            ImageView ivApple = (ImageView) dialog.findViewById(R.id.ivApple);
            ivApple.setImageDrawable(drawable);

            ImageButton btn_closeDialog = (ImageButton) dialog.findViewById(R.id.btn_closeDialog);
            // Consumes taps on the enlarged image so they do nothing.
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

        /**
         * Same resource-name lookup as the outer getImage; it returns 0 when the name is unknown.
         */
        public int getImage(String imageName) {

            int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

            return drawableResourceId;
        }

        @Override
        public int getItemCount() {
            // Throws if the list passed in was null, although onBindViewHolder only creates this
            // adapter for a non-empty list.
            return horizontalList.size();
        }

        /**
         * Holds one image tile. llView receives the taps and ivPic receives the Glide image.
         */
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

    /**
     * Asks for confirmation, then syncs the survey.
     */
    public void saveAlert(final SurveyMISInfo misInfo) {

        // The title and message are the same in both language branches. Only the YES/NO button
        // labels switch to Hindi when the selected language is not "en".
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Submit !");
        } else {
            ab.setTitle("Submit !");
        }

        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ? "Do you want to submit data?" : "Do you want to submit data?");
        // YES dismisses the dialog first and then starts sync, which shows its own progress
        // dialog.
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ? "YES" : "हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                sync(misInfo);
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
     * Uploads every image and submits the survey only after all uploads succeed. This is the
     * row's sync, and Upload All runs it for every draft.
     */
    public void sync(final SurveyMISInfo misInfo) {
        // Each submit starts unsent; a flag left set by an earlier one would block this one.
        flg = false;
        try {
            // Each sync has its own progress dialog, which saveSurveillanceData dismisses in
            // both callbacks, so the syncs that Upload All runs side by side close their own.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Sending...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            // A working copy of pending uploads. Each successful callback removes its image, and
            // the survey is sent when the copy becomes empty.
            final ArrayList<ImgEntity> imgEntities = new ArrayList<>();
            imgEntities.addAll(misInfo.getImgList());
            FileUploadToServer fileUploadToServer = new FileUploadToServer(context);
            for (ImgEntity imgEntity : misInfo.getImgList()) {
                // Clears the in-memory image bytes before upload, presumably so FileUploadToServer
                // works from the entity's path.
                imgEntity.setImgBytes(null);
                Log.d("filePath", imgEntity.getName() + " : " + imgEntity.getPath());
                // One upload is started per image. Completion order is not assumed: whichever
                // callback empties the pending copy does the submit.
                fileUploadToServer.uploadFile(imgEntity, new FileUploadRespListener() {
                    @Override
                    public void getResponse(ImgEntity uploadedEntity, String jsonResp) {
                        try {
                            Log.d("upResp", jsonResp);
                            JSONObject obj = new JSONObject(jsonResp);
                            // On success the entity is marked uploaded and renamed to the server's
                            // returnPath. That name is what saveSurveillanceData then serializes
                            // with the record.
                            if (obj.optBoolean("status")) {
                                uploadedEntity.setUpload(true);
                                uploadedEntity.setName(obj.optString("returnPath"));
                                // Removal relies on ImgEntity equality, so the callback must hand
                                // back an entity equal to one in the copy or the count never
                                // reaches zero.
                                imgEntities.remove(uploadedEntity);
                                // Submit the survey once every image is uploaded
                                if (imgEntities.size() == 0) {
                                    flg = true;
                                    saveSurveillanceData(misInfo, pDialog);
                                }
                            } else {
                                // Any failed upload or unparsable reply closes the dialog and
                                // stops this sync. The remaining images' callbacks can still
                                // arrive, but the count can no longer reach zero, so no submit
                                // follows.
                                pDialog.dismiss();
                                Toast.makeText(context, obj.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Covers a record with no images, where no callback ever runs and the survey is sent
            // directly. flg stops a second submit if a callback already sent it.
            if (!flg) {
                if (imgEntities.size() == 0) {
                    saveSurveillanceData(misInfo, pDialog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a single image's metadata to AddSurvellianceImageDtl on a background thread, showing a
     * progress dialog while it runs.
     */
    private class SurveillanceImageUpTask extends AsyncTask<String, Void, String> {
        /**
         * Created with the task, so the task must be constructed where a dialog can be built from
         * context.
         */
        final ProgressDialog pDialog = new ProgressDialog(context);
        ImgEntity entity;

        SurveillanceImageUpTask(ImgEntity entity) {
            this.entity = entity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Sending...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Serializes the entity with nulls kept and adds survID from its refId. The result is
            // nested as a JSON string under "Data", not as an object.
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.serializeNulls().create();
                String jsonStr = gson.toJson(entity);
                JSONObject jsonReq = new JSONObject();
                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    jo.put("survID", entity.getRefId());
                    jsonReq.put("Data", jo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Req:", jsonReq.toString());
                String reqString = jsonReq.toString();
                return sendData(AppConstant.URL_API + "AddSurvellianceImageDtl", reqString);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Routes cancellation through onPostExecute with null so the progress dialog is still
            // dismissed.
            onPostExecute(null);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                if (pDialog != null) {
                    pDialog.dismiss();
                }
                Log.d("Resp:", response);
                if (response != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    // A "Status" of true only redraws the list. The server's Message and
                    // Description are shown either way.
                    if (jsonObject.getBoolean("Status")) {
                        notifyDataSetChanged();
                    }
                    Toast.makeText(context, jsonObject.optString("Message") + " / " + jsonObject.optString("Description"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }


    /**
     * After YES, removes the draft from the full list, resets the shown list through refreshList
     * (which clears any filter) and rewrites the remaining drafts to preferences under the current
     * user's id.
     */
    public void deleteAlert(final SurveyMISInfo misInfo) {

        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Delete !");
        } else {
            ab.setTitle("Delete !");
        }

        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ? "Do you want to delete data?" : "Do you want to delete data?");
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ? "YES" : "हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                listItems.remove(misInfo);
                refreshList(listItems);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Uses the same date pattern as the save after a successful submit.
                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = gsonBuilder.serializeNulls().create();
                String jsonStr = gson.toJson(listItems);
                PrefManager.setSurveillanceMisInfo(jsonStr, PrefManager.getUserInfo().getUserId());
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
     * Builds the survey submit request and queues it through Volley. The caller's progress dialog
     * is dismissed in both the success and error callbacks.
     */
    public void saveSurveillanceData(final SurveyMISInfo misInfo, final ProgressDialog pDialog) {
        final ArrayList<ImgEntity> imgEntities = new ArrayList<>();
        imgEntities.addAll(misInfo.getImgList());
        String tag_json_obj = "json_Surviellance_submit_req";
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.serializeNulls().create();
        // The record, image names included, is serialized with nulls kept and sent as a JSON
        // string inside the "Data" field.
        String jsonStr = gson.toJson(misInfo);
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("Data", jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API + "AddSurvellianceDtl";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Only a true "Status" removes the record locally. The server's Message toast
                    // is shown for both outcomes.
                    if (jsonObject.getBoolean("Status")) {
                        listItems.remove(misInfo);
                        // Removes from listFiltered only when it is a separate filtered copy. When
                        // both fields share one instance, the removal above already covered it.
                        if (listFiltered != null && listFiltered != listItems) {
                            listFiltered.remove(misInfo);
                        }
                        notifyDataSetChanged();
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = gsonBuilder.serializeNulls().create();
                        String jsonStr = gson.toJson(listItems);
                        PrefManager.setSurveillanceMisInfo(jsonStr, PrefManager.getUserInfo().getUserId());
                        // After the remaining drafts are saved, asks SyncData to refresh its table
                        // data for flag "11".
                        new SyncData(context).getTableDataByFlag("11");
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
                // A network or HTTP error only closes the dialog and shows a toast. The record
                // stays in the list as a draft and can be submitted again.
                pDialog.dismiss();
                Toast.makeText(context, "Submit failed, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

        };
        //set retry policy
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // Uses AppController.socketTimeout with Volley's default retry count and backoff.
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Posts a JSON string and returns the response body, or null on any exception. The connection
     * is always disconnected in finally.
     */
    protected String sendData(String urlStr, String jsonReq) {
        HttpURLConnection con = null;
        try {
            URL url = new URL(urlStr);
            con = (HttpURLConnection) url.openConnection();

            con.setRequestMethod("POST");

            con.setUseCaches(false);
            con.setDoInput(true);
            con.setDoOutput(true);
            // Read and connect timeouts of 180000 ms, which is three minutes each.
            con.setReadTimeout(180000);
            con.setConnectTimeout(180000);

            // Sets the length from the request string's byte count before the body is written.
            con.setRequestProperty("Content-Length", "" + jsonReq.getBytes().length);
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Content-Type", "application/json");

            OutputStream os = con.getOutputStream();
            BufferedWriter writer =
                    new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonReq);

            writer.flush();
            writer.close();

            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            // Lines are appended without their line breaks, so a multi-line body comes back joined
            // into one string.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Callers see null for both network and parse failures; onPostExecute treats null as
            // no response.
            return null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
