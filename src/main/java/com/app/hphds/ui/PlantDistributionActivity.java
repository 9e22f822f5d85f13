/*
 * Lists the registered farmers of a chosen cluster and sends their plant distribution rows to the
 * server. Picking any cluster but the spinner's first entry calls getFarmerList, which posts the
 * cluster ID, builds Farmer objects from the reply, attaches each distribution detail to its
 * farmer and hands the list to VerticalAdapter. The static farmerList is the one list the activity
 * and the adapter share: the adapter constructor and refreshList replace it, and Submit, onResume
 * and the bind code read it. Submit asks for confirmation in saveAlert, then savePlantDistriData
 * merges every farmer's details into one request.
 */
package com.app.hphds.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.PlantDistrDetail;
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlantDistributionActivity extends AppCompatActivity {

    private RecyclerView vertical_recycler_view;
    private VerticalAdapter verticalAdapter;
    /**
     * Holds the dialog of the latest getFarmerList call so onDestroy can dismiss it; the dialog of
     * savePlantDistriData stays local to that method.
     */
    private ProgressDialog loadingDialog;

    /**
     * Static, so it outlives this instance until onSupportNavigateUp or onDestroy sets it to null.
     * VerticalAdapter keeps no list of its own and reads this field, so any new assignment changes
     * what the RecyclerView shows after the next notify.
     */
    public static List<Farmer> farmerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_distribution);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        vertical_recycler_view = (RecyclerView) findViewById(R.id.vertical_recycler_view);

        // The constructor puts this empty list into farmerList, so getItemCount has a list to read
        // on the first layout.
        verticalAdapter = new VerticalAdapter(new ArrayList<>());
        RecyclerView.LayoutManager verticalLayoutmanager = new LinearLayoutManager(PlantDistributionActivity.this, RecyclerView.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        vertical_recycler_view.setAdapter(verticalAdapter);

        final Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        final Spinner spnCluster = findViewById(R.id.spnCluster);

        spnCluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // view can be null when no row view is laid out; the button is then left as it
                // was. Position 0 counts as no cluster: it hides Submit instead of fetching.
                if (view != null) {
                    // The Iface holding the cluster ID comes from the selected row view's tag, not
                    // from the adapter's data.
                    Iface entity = (Iface) view.getTag();
                    if (entity != null && position != 0) {
                        getFarmerList(entity.getId());
                        // Submit appears as soon as the fetch starts, before any reply; the click
                        // handler later checks that farmerList has rows.
                        btnSubmit.setVisibility(View.VISIBLE);

                    } else {
                        btnSubmit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        UtilApp util = new UtilApp(this);
        util.setSpinnerData(spnCluster, new ArrayList<>());
        // The spinner first gets an empty list, then getMasterData is called with the signed-in
        // user's ID and the "CLUSUSERWISE" key to fill the same spinner. The listener above is
        // already attached by then.
        util.getMasterData(PrefManager.getUserInfo().getUserId(), "", "CLUSUSERWISE", spnCluster);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click goes on only when Util.showInternetAlert returns true.
                if (Util.showInternetAlert(PlantDistributionActivity.this)) {
                    if (farmerList != null && farmerList.size() > 0) {
                        // The cluster ID is read again from the selected view at click time and
                        // passed with the shared list to the confirmation dialog.
                        String clusterId = ((Iface) spnCluster.getSelectedView().getTag()).getId();
                        saveAlert(PlantDistributionActivity.this, farmerList, clusterId);
                    } else {
                        Toast.makeText(getApplicationContext(), "Select cluster and get farmer list then proceed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Cleared before finishing so the next opening of this screen starts with no farmers held.
        farmerList = null;
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Spinner spnCluster = findViewById(R.id.spnCluster);

        // Fetches the farmers again when the screen comes to the front with none held, for example
        // after a fetch that failed. A held list is kept: it carries the rows added in the detail
        // screen, which reach the server only with Submit. On the first resume the spinner is still
        // at position 0, so nothing is fetched.
        if (spnCluster.getSelectedItemPosition() != 0 && (farmerList == null || farmerList.isEmpty())) {
            Iface entity = (Iface) spnCluster.getSelectedView().getTag();
            getFarmerList(entity.getId());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the loading dialog before the activity goes keeps its window from leaking
        // while a fetch is still running.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // Set to null after super.onDestroy, so this cluster's farmers do not carry over to the
        // next time the screen opens.
        farmerList = null;
    }

    /**
     * Builds a yes/no dialog that can't be cancelled, in English when Util.languageSelected equals
     * "en" ignoring case and in Hindi for any other value. Only YES goes on to
     * savePlantDistriData, with the same list and cluster ID.
     */
    public void saveAlert(Context context, final List<Farmer> farmerData, final String clusterId){
        AlertDialog.Builder ab=new AlertDialog.Builder(context);

        if (Util.languageSelected.equalsIgnoreCase("en")){
            ab.setTitle("Submit !");
        }else{
            ab.setTitle("जमा करें !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);

        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ? "Do you want to submit Plant Distribution data?" : "क्या आप किसान डेटा को जमा करना चाहते हैं?");
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ? "YES" : "हाँ", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
                savePlantDistriData(farmerData, clusterId);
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
     * Sends the cluster ID as a JSON string under "Data"; for example ClusterID "7" gives
     * {"Data":"{\"ClusterID\":\"7\"}"}. A reply with status true replaces farmerList with the
     * server's farmers.
     */
    public void getFarmerList(String clustrId) {
        // Tag used to cancel the request
        String tag_json_obj = "json_farmer_req";

        GsonBuilder builder = new GsonBuilder();

        JSONObject jsonReq = new JSONObject();
        try {
            JSONObject jsonReq1 = new JSONObject();
            jsonReq1.put("ClusterID", clustrId);
            // The inner object goes in as a string value, not as a nested object.
            jsonReq.put("Data", jsonReq1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req:", jsonReq.toString());
        String url = AppConstant.URL_API + "GetRegFarmerByCluster";
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("loading...");
        pDialog.show();
        loadingDialog = pDialog;
        // farmerList is emptied and the adapter told before the request leaves, so the old
        // cluster's rows disappear while loading. The list stays empty if the request fails, which
        // lets onResume fetch again.
        farmerList = new ArrayList<>();
        verticalAdapter.notifyDataSetChanged();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                jsonReq, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Resp", response.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    // "status" must be present and boolean, or getBoolean throws into the catch
                    // below.
                    if (jsonObject.getBoolean("status")) {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.serializeNulls().create();
                        JSONArray jsonArray = jsonObject.getJSONArray("PlantDetailsNew");
                        // The list was emptied when the request started, and an empty
                        // "PlantDetailsNew" shows the "Data Not Found!" toast. A missing
                        // key throws JSONException, which ends up in the toast below.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<Farmer> farmers = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Farmer farmer = new Farmer(object, true);
                                farmers.add(farmer);
                            }
                            JSONArray jsonArray1 = jsonObject.getJSONArray("PlantDetails");
                            // "PlantDetails" must also be present; Gson maps its entries straight
                            // onto PlantDistrDetail, and Arrays.asList gives a fixed-size list
                            // that the loop below only reads.
                            List<PlantDistrDetail> plantDistrDetails = Arrays.asList(gson.fromJson(jsonArray1.toString(), PlantDistrDetail[].class));

                            // Attach each distribution detail to the farmer it belongs to
                            for (Farmer farmer : farmers) {
                                for (PlantDistrDetail plantDistrDetail : plantDistrDetails) {
                                    // IDs are compared ignoring case. A detail whose ID matches no
                                    // farmer is dropped, and one farmer can take several. Example:
                                    // farmers F1 and F2 with details for F1, f1 and F3 end with
                                    // two details on F1 and none on F2.
                                    if (farmer.getFarmerID().equalsIgnoreCase(plantDistrDetail.getFarmerId())) {
                                        farmer.getCropDistributionDetailsList().add(plantDistrDetail);
                                    }
                                }
                            }
                            verticalAdapter.refreshList(farmers);
                        } else {
                            verticalAdapter.refreshList(new ArrayList<>());
                        }
                    } else {
                        // With status false the server's "message" is shown and farmerList stays
                        // the empty list set before the request.
                        Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // farmerList is left empty here as well.
                Toast.makeText(getApplicationContext(), "Unable to load data. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
        };

        // Adding request to request queue
        int socketTimeout = AppController.socketTimeout;
        // Volley uses socketTimeout as the first timeout, then retries with its default retry
        // count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);

    }

    /**
     * Merges every farmer's details through PlantDistrData, turns them into JSON with Gson keeping
     * null fields, and adds UserID and ClusterID to that object before wrapping it as a string
     * under "Data". Example: two farmers with two and one detail send one
     * CropDistributionDetailsList of three entries.
     */
    public void savePlantDistriData(final List<Farmer> farmers, String clusterId) {
        // Tag used to cancel the request
        String tag_json_obj = "json_PlantDist_req";

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.serializeNulls().create();

        String jsonStr = gson.toJson(new PlantDistrData(farmers));

        JSONObject jsonReq = new JSONObject();
        try {
            JSONObject jsonReq1 = new JSONObject(jsonStr);
            jsonReq1.put("UserID", PrefManager.getUserInfo().getUserId());
            jsonReq1.put("ClusterID", clusterId);
            jsonReq.put("Data", jsonReq1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("Req:", jsonReq.toString());

        String url = AppConstant.URL_API + "CropDistributionSubmit";
        final ProgressDialog pDialog = new ProgressDialog(PlantDistributionActivity.this);
        pDialog.setMessage("Sending...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                jsonReq, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Resp", response.toString());
                // Neither reply path touches farmerList or the rows on screen; a success shows the
                // server's message, or empty text when the reply has none, since optString falls
                // back to an empty string.
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Toast.makeText(PlantDistributionActivity.this, jsonObject.optString("message"), Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    Toast.makeText(PlantDistributionActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Data could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
        };

        // Adding request to request queue
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Keeps no list field of its own: every method goes through the activity's static farmerList,
     * so the adapter and the activity work on the same list.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {


        public VerticalAdapter(List<Farmer> verticalList1) {
            farmerList = verticalList1;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.farmer_list_item_plant_dist, parent, false);


            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            Farmer farmer = farmerList.get(position);
            // The farmer goes on the icon's tag at each bind, and the click listener reads it back
            // from the view it gets.
            holder.ivFarmer.setTag(farmer);

            holder.txtFarmerId.setText(farmer.getFarmerID());
            holder.txtName.setText(farmer.getApplicant_Name());
            holder.txtFHName.setText(farmer.getApplicant_Father_Name());
            holder.tvDistrict.setText(farmer.getDistrict());
            holder.tvBlock.setText(farmer.getBlock());
            holder.tvPanchayat.setText(farmer.getVillagepanchayat());
            holder.tvVillage.setText(farmer.getVillagename());

            // Balance and plant count are strings and are shown as they arrive.
            holder.txtMinimumPlant.setText(farmer.getBalancePlant());
            holder.txtNoPlant.setText(farmer.getNoofPlant());

            // An empty, blank or non-positive balance shows the view icon, a positive one the add
            // icon: "0" or "  " gives ic_menu_view and "5" gives ic_input_add. Non-blank text must
            // parse as an int.
            if (farmer.getBalancePlant() == null || farmer.getBalancePlant().trim().length() == 0 || Integer.valueOf(farmer.getBalancePlant().trim()) <= 0) {
                holder.ivFarmer.setImageResource(android.R.drawable.ic_menu_view);
            } else {
                holder.ivFarmer.setImageResource(android.R.drawable.ic_input_add);
            }

            holder.ivFarmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Farmer farmer = (Farmer) v.getTag();
                    Intent intent = new Intent(getApplicationContext(), AddPlantDistributedDetailsActivity.class);
                    // Only the farmer's ID and balance go to the detail screen, both as strings.
                    intent.putExtra("FARMER_ID", farmer.getFarmerID());
                    intent.putExtra("BALANCE_PLANT", farmer.getBalancePlant());
                    startActivity(intent);

                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the static list, which getFarmerList and refreshList swap and then notify.
            return farmerList.size();
        }

        public void refreshList(List<Farmer> farmers) {
            farmerList = farmers;
            notifyDataSetChanged();

            // The toast fires for an empty list only, not for null.
            if (farmerList != null && farmerList.size() == 0) {
                Toast.makeText(getApplicationContext(), "Data Not Found!", Toast.LENGTH_SHORT).show();
            }
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtFarmerId, txtName, txtFHName, txtMobile, txtMinimumPlant, txtNoPlant, tvDistrict,tvVillage,tvPanchayat,tvBlock;
            public ImageView ivFarmer;

            public MyViewHolder(View view) {
                super(view);
                txtFarmerId = (TextView) view.findViewById(R.id.txtFarmerId);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtFHName = (TextView) view.findViewById(R.id.txtFHName);
                txtMinimumPlant = (TextView) view.findViewById(R.id.txtMinimumPlant);
                // txtNoPlant is bound to the txtNoPlantSold view.
                txtNoPlant = (TextView) view.findViewById(R.id.txtNoPlantSold);
                ivFarmer = (ImageView) view.findViewById(R.id.ivFarmer);

                tvDistrict = (TextView) view.findViewById(R.id.tvDistrict);
                tvBlock = (TextView) view.findViewById(R.id.tvBlock);
                tvPanchayat = (TextView) view.findViewById(R.id.tvPanchayat);
                tvVillage = (TextView) view.findViewById(R.id.tvVillage);
            }

        }


    }

    /**
     * Serves as the Gson payload for savePlantDistriData: its one field becomes the
     * "CropDistributionDetailsList" key.
     */
    public class PlantDistrData {

        private List<PlantDistrDetail> CropDistributionDetailsList = new ArrayList<>();

        /**
         * Joins details in farmer order; farmers with no details add nothing, so if no farmer has
         * any the list is empty.
         */
        PlantDistrData(List<Farmer> farmers) {
            for (Farmer farmer : farmers) {
                CropDistributionDetailsList.addAll(farmer.getCropDistributionDetailsList());
            }
        }

        public List<PlantDistrDetail> getCropDistributionDetailsList() {
            return CropDistributionDetailsList;
        }

        public void setCropDistributionDetailsList(List<PlantDistrDetail> cropDistributionDetailsList) {
            CropDistributionDetailsList = cropDistributionDetailsList;
        }


    }


}
