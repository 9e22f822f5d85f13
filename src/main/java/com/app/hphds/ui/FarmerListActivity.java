/*
 * Shows the farmers registered for an area, loaded from the server, and lets the user add or
 * remove each one from a selection held in static state of WUAActivity or OfficerVisitActivity.
 * The FLOW extra picks which of the two is read and written. onCreate attaches an empty adapter,
 * then getFarmerList posts a JSON request through Volley. The response builds Farmer objects,
 * copies each one's selected flag from the shared list and swaps them into the adapter. Taps in
 * the adapter change both the Farmer's flag and the shared list.
 */
package com.app.hphds.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.Farmer;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FarmerListActivity extends AppCompatActivity {

    /**
     * "WUA" or "OFFICER_VISIT", compared ignoring case; it decides which static holder is used in
     * the request, the response and the click handler.
     */
    String flow;

    private RecyclerView vertical_recycler_view;
    private VerticalAdapter verticalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The cluster screens pass no FLOW. A missing FLOW, or values other than "WUA" or
        // "OFFICER_VISIT", load nothing.
        flow = getIntent().getStringExtra("FLOW");

        vertical_recycler_view = (RecyclerView) findViewById(R.id.vertical_recycler_view);
        // Starts empty so the RecyclerView has an adapter before the response arrives.
        verticalAdapter = new VerticalAdapter(new ArrayList<Farmer>());
        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(FarmerListActivity.this, LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        vertical_recycler_view.setAdapter(verticalAdapter);

        // The constant is on the left so a null flow just matches neither branch.
        if ("WUA".equalsIgnoreCase(flow)) {
            getFarmerList(WUAActivity.farmerData.getWUADetails().getBlockId());
        }
        else if ("OFFICER_VISIT".equalsIgnoreCase(flow)) {
            getFarmerList(OfficerVisitActivity.visitInfo.getOfficerVisitDetail().getBlockId());
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Every id in the request is read from the static state of the current flow. It calls
     * flow.equalsIgnoreCase directly, so flow must be non-null when this runs.
     */
    public void getFarmerList(String blockId) {

        final String tag_json_obj = "json_farmer_req";

        new GsonBuilder();
        JSONObject jsonReq = new JSONObject();
        try {
            JSONObject jsonReq1 = new JSONObject();

            if (flow.equalsIgnoreCase("WUA")) {
                jsonReq1.put("DistID", WUAActivity.farmerData.getWUADetails().getDistrictId());
                jsonReq1.put("BlockID", WUAActivity.farmerData.getWUADetails().getBlockId());
                jsonReq1.put("PanchayatID", WUAActivity.farmerData.getWUADetails().getPanchayatId());
                // In the WUA flow VillageID and Qtype are fixed; the officer flow takes Qtype from
                // the visit's queryFlag.
                jsonReq1.put("VillageID", "0");
                jsonReq1.put("ClusterID", WUAActivity.farmerData.getWUADetails().getClusterNameId());
                jsonReq1.put("Qtype", "5");
            }
            else if (flow.equalsIgnoreCase("OFFICER_VISIT")){
                jsonReq1.put("DistID", OfficerVisitActivity.visitInfo.getOfficerVisitDetail().getDistrictId());
                jsonReq1.put("BlockID", OfficerVisitActivity.visitInfo.getOfficerVisitDetail().getBlockId());
                jsonReq1.put("ClusterID", OfficerVisitActivity.visitInfo.getOfficerVisitDetail().getClusterId());
                jsonReq1.put("Qtype", OfficerVisitActivity.visitInfo.getOfficerVisitDetail().queryFlag);
            }

            // The inner object goes in as a string, so the body looks like
            // {"Data":"{\"DistID\":...}"} rather than a nested object.
            jsonReq.put("Data", jsonReq1.toString());

        } catch (JSONException e) {
            // On failure the body may be partly filled, and the request is still sent.
            e.printStackTrace();
        }

        Log.d("Req:", jsonReq.toString());

        String url = AppConstant.URL_API + "GetRegFarmerByBlock";

        // Dismissed in both the success and the error listener.
        final ProgressDialog pDialog = new ProgressDialog(FarmerListActivity.this);
        pDialog.setMessage("loading...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Resp", response.toString());
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // When status is false the server's message is shown; when it is true
                            // but Details is empty, the list stays as it was and no message
                            // appears.
                            if (jsonObject.getBoolean("status")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Details");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<Farmer> farmers = new ArrayList<Farmer>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        Farmer farmer = new Farmer(object);

                                        // keep the selection state of farmers already chosen
                                        if (flow.equalsIgnoreCase("WUA")) {
                                            for (Farmer farmer1 : WUAActivity.farmerData.getMemberDetailsList()
                                                    .getMemberDetails()) {
                                                // Ids are compared ignoring case; a farmer not in
                                                // the shared list keeps the flag it was built with.
                                                if (farmer1.getFarmerID().equalsIgnoreCase(farmer.getFarmerID())) {
                                                    farmer.setSelected(farmer1.isSelected());
                                                }
                                            }
                                        }
                                        else if (flow.equalsIgnoreCase("OFFICER_VISIT")) {
                                            for (Farmer farmer1 : OfficerVisitActivity.visitInfo.getFarmerDetails()
                                                    .getFarmerList()) {
                                                if (farmer1.getFarmerID().equalsIgnoreCase(farmer.getFarmerID())) {
                                                    farmer.setSelected(farmer1.isSelected());
                                                }
                                            }
                                        }
                                        farmers.add(farmer);
                                    }
                                    // Replaces the adapter's list outright; earlier rows are not
                                    // merged.
                                    verticalAdapter.refreshList(farmers);
                                }
                            }
                            else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("message"),
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Missing keys such as "status" or "message" end up here and show the
                            // parser's message.
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Unable to load farmers, please try again",
                                Toast.LENGTH_LONG).show();
                    }
                });

        // One retry with a backoff multiplier of 1.0; Volley adds timeout times multiplier on each
        // retry, so the retry waits twice AppController.socketTimeout.
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * An inner class, so it can read flow and use the activity for toasts.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        private List<Farmer> verticalList;

        public VerticalAdapter(List<Farmer> verticalList) {
            this.verticalList = verticalList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.farmer_list_item_view, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            Farmer farmer = verticalList.get(position);
            // The click handler reads the Farmer from this tag rather than from the bound
            // position.
            holder.ivFarmer.setTag(farmer);
            holder.txtFarmerId.setText(farmer.getFarmerID());
            holder.txtName.setText(farmer.getApplicant_Name());
            holder.txtFHName.setText(farmer.getApplicant_Father_Name());
            holder.txtDob.setText(farmer.getApplicant_DOB());
            holder.txtMobile.setText(farmer.getMobile_No());
            holder.txtEmail.setText(farmer.getEmailId());

            // A selected farmer shows the delete icon and an unselected one the add icon; the
            // click handler keeps the icon in step.
            if (farmer.isSelected()) {
                holder.ivFarmer.setImageResource(android.R.drawable.ic_menu_delete);
            }
            else {
                holder.ivFarmer.setImageResource(android.R.drawable.ic_input_add);
            }

            holder.ivFarmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Farmer farmer1 = (Farmer) v.getTag();
                    if (farmer1.isSelected()) {
                        farmer1.setSelected(false);

                        // remove the first matching farmer from the selected list
                        if (flow.equalsIgnoreCase("WUA")) {
                            List<Farmer> members = WUAActivity.farmerData.getMemberDetailsList().getMemberDetails();
                            for (Farmer farmer2 : members) {
                                if (farmer2.getFarmerID().equalsIgnoreCase(farmer1.getFarmerID())) {
                                    // The member's 1-based position, e.g. 2 for the second one, is
                                    // passed before removal, because indexOf would return -1
                                    // afterwards; the break stops the loop right after the list
                                    // changes.
                                    WUAActivity.renumberElectorateMembers(members.indexOf(farmer2) + 1);
                                    members.remove(farmer2);
                                    break;
                                }
                            }
                        }
                        else if (flow.equalsIgnoreCase("OFFICER_VISIT")) {
                            List<Farmer> visitFarmers = OfficerVisitActivity.visitInfo.getFarmerDetails().getFarmerList();
                            for (Farmer farmer2 : visitFarmers) {
                                if (farmer2.getFarmerID().equalsIgnoreCase(farmer1.getFarmerID())) {
                                    visitFarmers.remove(farmer2);
                                    break;
                                }
                            }
                        }
                        ((ImageView) v).setImageResource(android.R.drawable.ic_input_add);
                    }
                    else {
                        farmer1.setSelected(true);
                        if (flow.equalsIgnoreCase("WUA")) {
                            // The WUA flow copies the area ids from the WUA details onto the
                            // farmer before adding it; the officer flow adds it without them. The
                            // shared list gets the same object the adapter shows.
                            farmer1.setDistrictId(WUAActivity.farmerData.getWUADetails().getDistrictId());
                            farmer1.setBlockId(WUAActivity.farmerData.getWUADetails().getBlockId());
                            farmer1.setPanchayatId(WUAActivity.farmerData.getWUADetails().getPanchayatId());
                            farmer1.setClusterID(WUAActivity.farmerData.getWUADetails().getClusterNameId());
                            WUAActivity.farmerData.getMemberDetailsList().getMemberDetails().add(farmer1);
                        }
                        else if (flow.equalsIgnoreCase("OFFICER_VISIT")) {
                            OfficerVisitActivity.visitInfo.getFarmerDetails().getFarmerList().add(farmer1);
                        }
                        ((ImageView) v).setImageResource(android.R.drawable.ic_menu_delete);
                    }
                    // Reads the flag after the toggle, so it reports the new state.
                    Toast.makeText(FarmerListActivity.this, farmer1.isSelected() ? "Farmer added" : "Farmer removed",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return verticalList.size();
        }

        /**
         * Swaps the list reference and redraws every row.
         */
        public void refreshList(List<Farmer> farmers) {
            verticalList = farmers;
            notifyDataSetChanged();
        }

        /**
         * Looks up each row's views once, when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtFarmerId;
            public TextView txtName;
            public TextView txtFHName;
            public TextView txtDob;
            public TextView txtMobile;
            public TextView txtEmail;
            public ImageView ivFarmer;

            public MyViewHolder(View view) {
                super(view);
                txtFarmerId = (TextView) view.findViewById(R.id.txtFarmerId);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtFHName = (TextView) view.findViewById(R.id.txtFHName);
                txtDob = (TextView) view.findViewById(R.id.txtDob);
                txtMobile = (TextView) view.findViewById(R.id.txtMobile);
                txtEmail = (TextView) view.findViewById(R.id.txtEmail);
                ivFarmer = (ImageView) view.findViewById(R.id.ivFarmer);
            }
        }
    }
}
