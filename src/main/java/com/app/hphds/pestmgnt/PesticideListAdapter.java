/*
 * Lists pesticide names with their quantities in a RecyclerView and loads the rows from the
 * server. getListData posts the crop, age and plant count through Volley and shows a progress
 * dialog on the adapter's context while the request runs. Both response paths replace the rows
 * through refreshList, which redraws the list with notifyDataSetChanged. The context must
 * therefore be one that can show dialogs and toasts.
 */
package com.app.hphds.pestmgnt;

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

    private List<ListItem> listItems;
    Context context;

    /**
     * Gson fills instances by field name, so pesticidesname and qty must match the keys of the
     * objects in the response's "Details" array.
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public TextView tvAPesticideName, tvQuantity, tvDevider;

        public MyViewHolder(View view) {
            super(view);
            tvAPesticideName = (TextView) view.findViewById(R.id.tvAPesticideName);
            tvQuantity = (TextView) view.findViewById(R.id.tvQuantity);
            tvDevider = (TextView) view.findViewById(R.id.tvDevider);
        }
    }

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
    ListItem listItem;
    Object parentObj;
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        listItem = listItems.get(position);
        // Both fields are trimmed without a null check, so every bound item needs a name and a
        // quantity.
        holder.tvAPesticideName.setText(listItem.getPesticidesname().trim());
        holder.tvQuantity.setText(listItem.getQty().trim());
        holder.tvDevider.setBackgroundColor(context.getResources().getColor(R.color.colorThumSelect));
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public void refreshList(List<ListItem> listData) {
        // A null list becomes an empty one, so getItemCount never sees null.
        if (listData == null)
            listItems = new ArrayList<>();
        else
            listItems = listData;
        PesticideListAdapter.this.notifyDataSetChanged();
    }

    public void getListData(String cropId, String age, String noPlant) {
        String tag_json_obj = "json_pestilist_req";
        JSONObject jsonReq = new JSONObject();
        JSONObject jsonReq1 = new JSONObject();
        try {
            jsonReq1.put("crop", cropId);
            jsonReq1.put("age", age);
            jsonReq1.put("noofplants", noPlant);
            // Data carries the inner object as a JSON string, not as a nested object, e.g.
            // {"Data":"{\"crop\":\"12\",\"age\":\"3\",\"noofplants\":\"50\"}"}.
            jsonReq.put("Data", jsonReq1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = AppConstant.URL_API + "GetPesticidesDataByPlantNo";
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        // The dialog is shown before the request is queued and is dismissed first thing in both
        // the success and the error callback.
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Rows are cleared before parsing, so old rows disappear even when the
                            // status is false, the array is empty or parsing throws.
                            refreshList(new ArrayList<>());
                            // A missing "status" or "Details" key throws JSONException, which is
                            // caught, so the list stays empty.
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                                Gson gson = gsonBuilder.serializeNulls().create();
                                JSONArray jsonArray = jsonObject.getJSONArray("Details");
                                if (jsonArray.length() > 0) {
                                    // Arrays.asList returns a fixed-size list backed by the parsed
                                    // array.
                                    listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), ListItem[].class));
                                    refreshList(listItems);
                                } else {
                                    // The message language follows Util.languageSelected: "en"
                                    // gives English and any other value gives Hindi.
                                    Toast.makeText(context, Util.languageSelected.equalsIgnoreCase("en")? "Data Not Found!":"डेटा नहीं मिला !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // optString yields "" for a missing key, so message "Error" with
                                // description "Bad crop" shows "Error/Bad crop", and with neither
                                // key present only "/" is shown.
                                Toast.makeText(context, jsonObject.optString("message") + "/"
                                        + jsonObject.optString("description"), Toast.LENGTH_LONG).show();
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

        // Volley's DefaultRetryPolicy with the app's socket timeout allows one retry, and a
        // backoff multiplier of 1 keeps the same timeout on the retry.
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }
}
