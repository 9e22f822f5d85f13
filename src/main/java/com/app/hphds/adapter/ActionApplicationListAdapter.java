/*
 * Lists service applications, one row per ListItem showing service name, application number,
 * status text and a status icon picked from keywords in the status. getListData posts user, base
 * location, service code and request type to the GetApplBasicDetails endpoint, turns the Details
 * array into ListItem objects with Gson and hands them to refreshList, which replaces the list and
 * rebinds every row. Tapping a row's view-detail text combines the row's application ID with
 * values from parentObj into a portal request string and opens WebRedirectActivity with it. The
 * Context given to the constructor is used for toasts, the progress dialog, Glide and starting
 * activities.
 */
package com.app.hphds.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.app.hphds.entity.CommonFun;
import com.app.hphds.entity.DashboardServicewiseData;
import com.app.hphds.ui.WebRedirectActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.web.PrefManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionApplicationListAdapter extends RecyclerView.Adapter<ActionApplicationListAdapter.MyViewHolder> {

    Context context;
    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound row; click
     * handling reads the row from the view tag instead.
     */
    ListItem listItem;
    private List<ListItem> listItems;
    /**
     * Typed as Object, but the view-detail click handler casts it to DashboardServicewiseData, so
     * that is what callers must pass.
     */
    Object parentObj;

    /**
     * Row model filled by Gson from each element of the Details array; field names must match the
     * JSON keys exactly, and a key absent from the response leaves its field null.
     */
    public class ListItem {

        private String applicationID;

        private String serviceCode;

        private String serviceName;

        private String serviceStatusCode;

        private String serviceStatusName;


        public String getApplicationID() {
            return applicationID;
        }

        public void setApplicationID(String applicationID) {
            this.applicationID = applicationID;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceStatusCode() {
            return serviceStatusCode;
        }

        public void setServiceStatusCode(String serviceStatusCode) {
            this.serviceStatusCode = serviceStatusCode;
        }

        public String getServiceStatusName() {
            return serviceStatusName;
        }

        public void setServiceStatusName(String serviceStatusName) {
            this.serviceStatusName = serviceStatusName;
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvServiceName, tvAppNo, tvStatus;
        public TextView tvViewDetail;
        public ImageView ivIcon;

        public MyViewHolder(View view) {
            super(view);

            tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
            tvAppNo = (TextView) view.findViewById(R.id.tvAppNo);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvViewDetail = (TextView) view.findViewById(R.id.tvViewDetail);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        }

    }


    public ActionApplicationListAdapter(Context context, List<ListItem> listItems, Object parentObj) {
        this.context = context;
        this.listItems = listItems;
        this.parentObj = parentObj;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_services_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        listItem = listItems.get(position);

        // Storing the row on the view lets the click listener find the row it was bound to, even
        // after this holder is recycled and rebound to another position.
        holder.tvViewDetail.setTag(listItem);
        // trim() requires serviceName, applicationID and serviceStatusName to be non-null in every
        // row; a key missing from the response makes binding that row throw.
        holder.tvServiceName.setText(listItem.getServiceName().trim());
        holder.tvAppNo.setText(listItem.getApplicationID().trim());
        holder.tvStatus.setText(listItem.getServiceStatusName().trim());


        holder.tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListItem listItem = (ListItem) v.getTag();
                DashboardServicewiseData servicewiseData = (DashboardServicewiseData) parentObj;
                // The portal request combines the logged-in user from PrefManager, the parent's
                // service code, request-type flag and base location, and the tapped row's
                // application ID; the resulting string travels to WebRedirectActivity as the
                // req_data extra.
                String encData = CommonFun.genUrlPortal("GetApplViewDetails", PrefManager.getUserInfo().getUserId(),
                        servicewiseData.getServiceCode(), servicewiseData.getReqTypeFlag(), servicewiseData.getBaseLocation(), listItem.getApplicationID());
                Intent intent = new Intent(context, WebRedirectActivity.class);
                intent.putExtra("req_data", encData);
                context.startActivity(intent);
            }
        });

        // Checks run in order and the first contained keyword wins. "pending" and "hold" both map
        // to ic_hold. If no keyword matches, ivIcon is cleared in this bind.
        if (listItem.getServiceStatusName().trim().toLowerCase().contains("pending")) {
            Glide.with(context)
                    .load(getImage(context.getResources().getResourceName(R.drawable.ic_hold)))
                    .into(holder.ivIcon);
        } else if (listItem.getServiceStatusName().trim().toLowerCase().contains("hold")) {
            Glide.with(context)
                    .load(getImage(context.getResources().getResourceName(R.drawable.ic_hold)))
                    .into(holder.ivIcon);
        } else if (listItem.getServiceStatusName().trim().toLowerCase().contains("reject")) {
            Glide.with(context)
                    .load(getImage(context.getResources().getResourceName(R.drawable.ic_reject)))
                    .into(holder.ivIcon);
        } else if (listItem.getServiceStatusName().trim().toLowerCase().contains("forward")) {
            // A status such as "Forwarded for approval" lands here, because forward is tested
            // before approve.
            Glide.with(context)
                    .load(getImage(context.getResources().getResourceName(R.drawable.ic_forward)))
                    .into(holder.ivIcon);
        } else if (listItem.getServiceStatusName().trim().toLowerCase().contains("approve")) {
            Glide.with(context)
                    .load(getImage(context.getResources().getResourceName(R.drawable.ic_approve)))
                    .into(holder.ivIcon);
        } else {
            // Holders are recycled, so clearing here stops a row with an unrecognised status from
            // keeping the icon of the row last bound to this holder.
            Glide.with(context).clear(holder.ivIcon);
        }

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }


    public int getImage(String imageName) {

        // Resources.getResourceName yields a fully qualified package:type/entry name, which
        // getIdentifier accepts, so the call returns the same drawable id that was passed in;
        // getIdentifier returns 0 when nothing matches.
        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        return drawableResourceId;
    }


    /**
     * Replaces the reference without copying and rebinds all rows, so the caller and the adapter
     * share the list passed in.
     */
    public void refreshList(List<ListItem> listData) {

        this.listItems = listData;
        notifyDataSetChanged();
    }


    public void getListData(String userId, String baseLoc, String serviceCode, String reqType) {

        final String tag_json_obj = "json_dash_req";
        // The body has the form {"Data": "<inner JSON as text>"}: the inner object is stored as a
        // string value, not nested as a JSON object.
        final JSONObject jsonReq = new JSONObject();
        JSONObject jsonReq1 = new JSONObject();

        try {
            jsonReq1.put("userID", userId);
            jsonReq1.put("baseLocation", baseLoc);
            jsonReq1.put("serviceCode", serviceCode);
            jsonReq1.put("requestType", reqType);
            jsonReq1.put("applicationID", "");
            jsonReq.put("Data", jsonReq1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        final String url = AppConstant.URL_API + "GetApplBasicDetails";
        // The dialog is dismissed in both the success and the error listener, so each path must
        // keep its dismiss call.
        final ProgressDialog pDialog = new ProgressDialog(context);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();

        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonReq,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // getBoolean throws JSONException when Status is missing or not a
                            // boolean, which the catch below turns into the "Unable to load list"
                            // toast.
                            if (jsonObject.getBoolean("Status")) {

                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                                Gson gson = gsonBuilder.serializeNulls().create();

                                JSONArray jsonArray = jsonObject.getJSONArray("Details");
                                // An empty Details array leaves the currently shown list unchanged
                                // rather than clearing it.
                                if (jsonArray.length() > 0) {

                                    // Arrays.asList returns a fixed-size list backed by the array,
                                    // so later add or remove calls on listItems throw
                                    // UnsupportedOperationException.
                                    listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), ListItem[].class));

                                    refreshList(listItems);

                                }
                            } else {

                                // Shows the server's Message and Description joined by a slash;
                                // optString keeps a missing key from throwing here.
                                Toast.makeText(context, jsonObject.optString("Message") + "/" + jsonObject.optString("Description"), Toast.LENGTH_LONG).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Unable to load list", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(context, "Unable to load list", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        // DEFAULT_MAX_RETRIES in Volley allows one retry, and a backoff multiplier of 1 doubles
        // the timeout for it: a socketTimeout of 10000 ms would give 20000 ms on the retry.
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

}
