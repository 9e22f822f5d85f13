/*
 * Shows a RecyclerView list of pesticide names with their quantities and loads those rows from a
 * server. getListData posts the crop, age and plant count, shows a progress dialog, and on reply
 * either fills the list through refreshList or shows a toast. A network error clears the list. The
 * listItems field is shared by the response callbacks and the binding methods, and every
 * replacement goes through refreshList so that notifyDataSetChanged follows it.
 */
package com.app.hphds.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PesticideListAdapter extends RecyclerView.Adapter<PesticideListAdapter.MyViewHolder> {

    /**
     * Holds the row bound most recently; each bind overwrites it, so it reflects only the last
     * position bound.
     */
    ListItem listItem;
    Object parentObj;
    Context context;
    private List<ListItem> listItems;

    public PesticideListAdapter(Context context, List<ListItem> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_pesticide, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        listItem = listItems.get(position);

        // A row whose name or quantity is null throws here, because trim is called on the value
        // directly.
        holder.tvAPesticideName.setText(listItem.getPesticidesname().trim());
        holder.tvQuantity.setText(listItem.getQty().trim());
        holder.tvDevider.setBackgroundColor(context.getResources().getColor(R.color.colorThumSelect));

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAPesticideName, tvQuantity, tvDevider;
        public ImageView ivIcon;

        public MyViewHolder(View view) {
            super(view);
            tvAPesticideName = (TextView) view.findViewById(R.id.tvAPesticideName);
            tvQuantity = (TextView) view.findViewById(R.id.tvQuantity);
            tvDevider = (TextView) view.findViewById(R.id.tvDevider);
        }
    }

    //Refresh your List
    public void refreshList(List<ListItem> listData) {
        // A null list is replaced by an empty one so that getItemCount and onBindViewHolder never
        // dereference null.
        if (listData == null) {
            listItems = new ArrayList<ListItem>();
        } else {
            listItems = listData;
        }
        notifyDataSetChanged();
    }

    //Get your List Data
    public void getListData(String cropId, String age, String noPlant) {

        String tag_json_obj = "json_pestilist_req";
        // The inner object is turned into a string and stored as a string value under "Data", so
        // the body looks like {"Data":"{\"crop\":\"3\",\"age\":\"10\",\"noofplants\":\"50\"}"}
        // rather than a nested object.
        JSONObject jsonReq = new JSONObject();
        JSONObject jsonReq1 = new JSONObject();

        try {
            jsonReq1.put("crop", cropId);
            jsonReq1.put("age", age);
            jsonReq1.put("noofplants", noPlant);

            jsonReq.put("Data", jsonReq1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = AppConstant.URL_API + "GetPesticidesDataByPlantNo";

        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Clearing first means old rows disappear even when status is false or
                            // Details is empty.
                            refreshList(new ArrayList<ListItem>());
                            if (jsonObject.getBoolean("status")) {
                                Gson gson = null;
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                                gson = gsonBuilder.serializeNulls().create();
                                // A reply without a Details array throws JSONException, which is
                                // caught below and leaves the list empty.
                                JSONArray jsonArray = jsonObject.getJSONArray("Details");
                                if (jsonArray.length() > 0) {
                                    // Gson maps the JSON keys "pesticidesname" and "qty" onto the
                                    // matching ListItem fields. Arrays.asList returns a fixed-size
                                    // list backed by the array.
                                    listItems = Arrays.asList(gson.fromJson(jsonArray.toString(),
                                            ListItem[].class));
                                    refreshList(listItems);
                                } else {
                                    // Any language setting other than "en", ignoring case, gets
                                    // the Hindi text.
                                    Toast.makeText(context,
                                            Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found!" : "डेटा नहीं मिला !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // optString gives an empty string for a missing key, so a reply
                                // with only a message of "Failed" shows "Failed/".
                                Toast.makeText(context, jsonObject.optString("message") + "/" + jsonObject.optString("description"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog closes, the previous rows are cleared and a
                // message is shown.
                pDialog.dismiss();
                refreshList(new ArrayList<ListItem>());
                Toast.makeText(context,
                        Util.languageSelected.equalsIgnoreCase("en") ? "Unable to load data!" : "डेटा लोड नहीं हो सका !", Toast.LENGTH_SHORT).show();
            }
        }) {
        };

        //Control TimeOut and MaxRetries
        int socketTimeout = AppController.socketTimeout;
        // Volley retries a timed-out request up to DEFAULT_MAX_RETRIES times and scales the
        // timeout by the backoff multiplier each time. As a result, a slow server can receive this
        // POST more than once.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * A plain holder for one row, filled by Gson from a Details entry.
     */
    public class ListItem {
        private String pesticidesname;
        private String qty;

        public String getPesticidesname() {
            return pesticidesname;
        }

        public void setPesticidesname(String pesticidesname) {
            this.pesticidesname = pesticidesname;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }
}
