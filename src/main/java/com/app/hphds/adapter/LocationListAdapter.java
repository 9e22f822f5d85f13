/*
 * Shows a searchable list of location records in a RecyclerView and opens a map for the record
 * whose icon is tapped. getListData posts the user ID to the GetApplStatusByUserID endpoint
 * through the shared Volley queue, and on success it parses the Details array with Gson and hands
 * the rows to refreshList. Two lists are shared state: listItems is the full set the filter
 * searches, and listFiltered is what the list shows. Nothing is displayed until refreshList runs
 * or a filter publishes, because the constructor leaves listFiltered null.
 */
package com.app.hphds.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.app.hphds.entity.InfoClass;
import com.app.hphds.entity.LocationMISInfo;
import com.app.hphds.entity.Util;
import com.app.hphds.map.MapsActivity;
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

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.MyViewHolder> implements Filterable {

    /**
     * Holds whichever row was bound last and is overwritten on every bind, so the click handler
     * reads its row from the view tag instead of this field.
     */
    LocationMISInfo listItem;
    Object parentObj;
    private Context context;
    /**
     * After refreshList both fields point at the same list; the filter only replaces listFiltered,
     * so listItems keeps the full set for the next search.
     */
    private List<LocationMISInfo> listItems, listFiltered;

    /**
     * Only listItems is stored, so getItemCount reports 0 until refreshList or a published filter
     * fills listFiltered.
     */
    public LocationListAdapter(Context context, List<LocationMISInfo> listItems) {
        this.context = context;
        this.listItems = listItems;
    }


    @Override
    public LocationListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_loc_list, parent, false);
        return new LocationListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Rows are read from listFiltered, the same list getItemCount counts, so every position
        // handed in stays in range.
        listItem = listFiltered.get(position);

        // The tag ties this icon to its own row, so a recycled holder always opens the map for the
        // row it currently shows.
        holder.ivIcon.setTag(listItem);
        // Each text value is trimmed of surrounding whitespace before it is displayed.
        holder.tvAreaCapacity.setText(listItem.getAreaCapacity().trim());
        holder.tvFacility.setText(listItem.getFacility().trim());
        holder.tvCrop.setText(listItem.getCrop().trim());
        holder.tvFarmerName.setText(listItem.getFarmerName().trim());
        holder.tvImplementingUnit.setText(listItem.getImplementationUnit().trim());
        holder.tvLocationCluster.setText(listItem.getClusterLocation().trim());
        holder.tvNatureIntervention.setText(listItem.getNatureIntervention().trim());

        // Opens the map with the locations of the tapped item
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationMISInfo locationMISInfo = (LocationMISInfo) v.getTag();
                InfoClass infoClass = new InfoClass();
                // Only the row's location list is copied into the InfoClass that MapsActivity
                // receives under the USER_INFO key.
                infoClass.setLocList(locationMISInfo.getLocList());

                Intent intent = new Intent(context, MapsActivity.class);
                intent.putExtra("USER_INFO", infoClass);
                context.startActivity(intent);
            }
        });
    }

    public int getImage(String imageName) {

        // Looks up a drawable by name in this app's package; getIdentifier returns 0 when no
        // drawable has that name.
        int drawableResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        return drawableResourceId;
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as empty instead of failing, which covers the time before
        // any data arrives.
        return listFiltered != null ? listFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();

                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    filterResults.values = listItems;
                } else {
                    List<LocationMISInfo> filteredList = new ArrayList<>();
                    for (LocationMISInfo row : listItems) {
                        // Matching ignores case and looks for the query anywhere in facility, crop
                        // or cluster location; for example "wheat" keeps a row whose crop is
                        // "Winter Wheat".
                        if (row.getFacility().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getCrop().toLowerCase().contains(((String) charSequence).toLowerCase()) ||
                                row.getClusterLocation().toLowerCase().contains(((String) charSequence).toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the visible list changes here; listItems stays untouched, so clearing the
                // query brings back every row.
                listFiltered = (List<LocationMISInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void refreshList(List<LocationMISInfo> listData) {
        this.listItems = listData;
        // Setting both fields to the same list discards any filter in force, so new data is always
        // shown unfiltered.
        this.listFiltered = listData;
        notifyDataSetChanged();
    }

    /**
     * The body is built from userId alone; the dialog opened here is closed in both the success
     * and the error listener.
     */
    public void getListData(String userId, String appNo) {

        String tag_json_obj = "json_applist_req";
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject1.put("UserID", userId);
            // Data carries JSON text rather than a nested object, for example
            // {"Data":"{\"UserID\":\"u1\"}"}.
            jsonObject.put("Data", jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = AppConstant.URL_API + "GetApplStatusByUserID";
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Resp", response.toString());
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // getBoolean throws when "status" is missing or not a boolean; the
                            // catch below then only prints the trace, and the current rows stay.
                            if (jsonObject.getBoolean("status")) {
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                // The date format only matters for Date-typed fields during Gson
                                // parsing.
                                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                                Gson gson = gsonBuilder.serializeNulls().create();

                                JSONArray jsonArray = jsonObject.getJSONArray("Details");

                                if (jsonArray.length() > 0) {
                                    // Arrays.asList returns a fixed-size list backed by the parsed
                                    // array, and refreshList then points both lists at it.
                                    listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), LocationMISInfo[].class));
                                    refreshList(listItems);
                                } else {
                                    // An empty Details array keeps the current rows; the message
                                    // is English when the selected language is "en" and Hindi
                                    // otherwise.
                                    Toast.makeText(context, Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found!" : "डेटा नहीं मिला !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // When status is false, the server's message and description are
                                // shown joined by a slash.
                                Toast.makeText(context, jsonObject.optString("message") + "/" + jsonObject.optString("description"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the dialog; the rows stay as they were and no
                // message appears.
                pDialog.dismiss();
            }
        }) {
        };
        int socketTimeout = AppController.socketTimeout;
        // Volley allows one retry with backoff multiplier 1.0, which doubles the timeout for that
        // retry; for example, 10000 ms becomes 20000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Holds seven application-status strings, read and written through plain getters and setters.
     */
    public class ListItem {
        private String ApplNo;
        private String ApplStatus;
        private String ApplStatusHindi;
        private String ApplStatusID;
        private String ServiceCode;
        private String ServiceName;
        private String ServiceNameHindi;

        public String getApplNo() {
            return ApplNo;
        }

        public void setApplNo(String applNo) {
            ApplNo = applNo;
        }

        public String getApplStatus() {
            return ApplStatus;
        }

        public void setApplStatus(String applStatus) {
            ApplStatus = applStatus;
        }

        public String getApplStatusHindi() {
            return ApplStatusHindi;
        }

        public void setApplStatusHindi(String applStatusHindi) {
            ApplStatusHindi = applStatusHindi;
        }

        public String getApplStatusID() {
            return ApplStatusID;
        }

        public void setApplStatusID(String applStatusID) {
            ApplStatusID = applStatusID;
        }

        public String getServiceCode() {
            return ServiceCode;
        }

        public void setServiceCode(String serviceCode) {
            ServiceCode = serviceCode;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String serviceName) {
            ServiceName = serviceName;
        }

        public String getServiceNameHindi() {
            return ServiceNameHindi;
        }

        public void setServiceNameHindi(String serviceNameHindi) {
            ServiceNameHindi = serviceNameHindi;
        }
    }

    /**
     * Looks up each row's views once at inflation, so binding only sets text, tag and listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFacility, tvImplementingUnit, tvCrop, tvLocationCluster, tvNatureIntervention, tvFarmerName, tvAreaCapacity;
        public ImageView ivIcon;

        public MyViewHolder(View view) {
            super(view);
            tvFacility = (TextView) view.findViewById(R.id.tvFacility);
            tvImplementingUnit = (TextView) view.findViewById(R.id.tvImplementingUnit);
            tvCrop = (TextView) view.findViewById(R.id.tvCrop);
            tvLocationCluster = (TextView) view.findViewById(R.id.tvLocationCluster);
            tvNatureIntervention = (TextView) view.findViewById(R.id.tvNatureIntervention);
            tvFarmerName = (TextView) view.findViewById(R.id.tvFarmerName);
            tvAreaCapacity = (TextView) view.findViewById(R.id.tvAreaCapacity);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        }
    }
}
