/*
 * Shows a screen with a horizontal strip of menu labels and a vertical list of cluster names, both
 * filled from fixed string lists in onCreate and bound through two inner RecyclerView adapters.
 * Each cluster row has three icons: crop profile opens CropProfileActivity, farmer opens a modal
 * dialog of farmer categories leading to FarmerListActivity or AddFarmerActivity, and plant
 * distribution only shows a toast. The static filterObj is shared state that onResume reads to
 * rebuild a summary label, so any change made to it before this screen resumes shows up there. The
 * options menu opens FilterActivity, and the up arrow simply finishes the activity.
 */
package com.app.hphds.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;
import com.app.hphds.entity.FilterClass;

import java.util.ArrayList;
import java.util.List;

public class ClusterActivity extends AppCompatActivity {
    /**
     * Static, so one object is shared by every ClusterActivity instance and lives as long as the
     * process; it starts as an empty FilterClass, and onResume reads it on each return to this
     * screen.
     */
    public static FilterClass filterObj=new FilterClass();
    private RecyclerView vertical_recycler_view,horizontal_recycler_view;

    /**
     * These lists are handed to the adapters by reference, so each adapter reads the same
     * ArrayList object that is filled here.
     */
    private ArrayList<String> verticalList;
    private ArrayList<String> horizontalList;
    private VerticalAdapter verticalAdapter;
    private HorizontalAdapter horizontalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is printed and swallowed, so the activity still opens; the
        // steps after the failing one are skipped and the lists may stay empty.
        try {
            setContentView(R.layout.activity_cluster);
            // The action bar can be absent depending on the theme, so the up arrow is enabled only
            // when one exists; onSupportNavigateUp handles the tap.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            vertical_recycler_view = findViewById(R.id.vertical_recycler_view);
            horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);

            /**
             * add dummy data
             */
            horizontalList = new ArrayList<>();

            horizontalList.add("Menu 1");
            horizontalList.add("Menu 2");
            horizontalList.add("Menu 3");
            horizontalList.add("Menu 4");

            verticalList = new ArrayList<>();
            verticalList.add("Himachal Cluster");
            verticalList.add("Shimla Cluster");
            verticalList.add("Name 3");

            horizontalAdapter = new HorizontalAdapter(horizontalList);
            verticalAdapter = new VerticalAdapter(verticalList);

            // The false argument keeps natural order, so the first entry sits at the top of the
            // vertical list and at the start of the horizontal one.
            LinearLayoutManager verticalLayoutmanager
                    = new LinearLayoutManager(ClusterActivity.this, LinearLayoutManager.VERTICAL, false);
            vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(ClusterActivity.this, LinearLayoutManager.HORIZONTAL, false);
            horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);

            vertical_recycler_view.setAdapter(verticalAdapter);
            horizontal_recycler_view.setAdapter(horizontalAdapter);
        }catch (Exception e) {e.printStackTrace();}

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever screen is below this one in the back stack rather than
        // starting a parent activity; true marks the up event as handled.
        finish();
        return true;
    }
    @Override
    public void onResume() {
        super.onResume();

        // The label is cleared, a non-null district starts it, and each later non-null field is
        // appended after a comma. The order of these checks is the order shown, e.g. district
        // "Shimla" and block "Theog" give "District: Shimla, Block: Theog".
        if(filterObj != null) {
            // filter_label must exist in activity_cluster, or textView is null and setText throws.
            // Clearing first matters because onResume runs on every return: with a null district,
            // the later fields would otherwise be appended to the previous summary.
            TextView textView = findViewById(R.id.filter_label);
            textView.setText("");

            //District Name
            if(filterObj.getDistrictName() != null)
                textView.setText("District: " + filterObj.getDistrictName());

            //Block Name
            if(filterObj.getBlockName() != null)
                textView.setText(textView.getText() + ", Block: " + filterObj.getBlockName());

            //Cluster Name
            if(filterObj.getClusterName() != null)
                textView.setText(textView.getText() + ", Cluster: " + filterObj.getClusterName());

            //Visit Purpose
            if(filterObj.getVisitPurpose() != null)
                textView.setText(textView.getText() + ", Purpose: " + filterObj.getVisitPurpose());

            //Visit Date
            if(filterObj.getVisitDate() != null)
                textView.setText(textView.getText() + ", Visit Date: " + filterObj.getVisitDate());

            // When the district is null but a later field is set, the text begins with the
            // separator; for example, only block "Theog" gives ", Block: Theog", which becomes
            // "Block: Theog" here. If every field is null, the label stays empty.
            if(textView.getText().toString().startsWith(", "))
                textView.setText(textView.getText().toString().substring(2));
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cluster, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_filter is handled here; every other item falls through to the superclass.
        if (id == R.id.action_filter) {
            Intent intent = new Intent(ClusterActivity.this,FilterActivity.class);
            // Tags the launch with the key FILTER and the value CLUSTER_ACTIVITY, so the opened
            // screen can tell where it was started from.
            intent.putExtra("FILTER","CLUSTER_ACTIVITY");
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so its listeners can call the activity's startActivity,
     * getApplicationContext and showClusterDetailDialog directly.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        private List<String> verticalList;

        /**
         * Looks up the row's views once per inflated row, so binding a recycled row does not
         * search the view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtView;
            public ImageView ivFarmer,ivPlantDist,ivCropProfile;

            public MyViewHolder(View view) {
                super(view);
                txtView = (TextView) view.findViewById(R.id.txtView);
                ivFarmer= (ImageView)view.findViewById(R.id.ivFarmer);
                ivPlantDist=(ImageView)view.findViewById(R.id.ivPlantDist);
                ivCropProfile=(ImageView)view.findViewById(R.id.ivCropProfile);
            }
        }

        public VerticalAdapter(List<String> verticalList) {
            this.verticalList = verticalList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cluster_item_view, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The listeners below are set on every bind and replace those left from the row's
            // previous position when a holder is recycled.
            holder.txtView.setText(verticalList.get(position));

            // Uses the application context to start CropProfileActivity; no row name or position
            // is passed along.
            holder.ivCropProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent cropProfileIntent=new Intent(getApplicationContext(), CropProfileActivity.class);
                    startActivity(cropProfileIntent);
                }
            });

            holder.ivFarmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast reads the name from holder.txtView at click time, so it reports
                    // the row currently shown rather than the position captured at bind time.
                    Toast.makeText(ClusterActivity.this, holder.txtView.getText().toString()+": Farmer Details", Toast.LENGTH_SHORT).show();
                    // The dialog is not tied to the tapped row: every row opens the same category
                    // choices.
                    showClusterDetailDialog();//display dialog box
                }
            });

            holder.ivPlantDist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ClusterActivity.this, holder.txtView.getText().toString()+": Plant Distribution", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the live list, so if that list changes, the adapter must be notified before
            // the RecyclerView shows the new count.
            return verticalList.size();
        }
    }

    /**
     * Each horizontal item only binds its label and a toast of that label; it attaches no
     * navigation.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        private List<String> horizontalList;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtView;

            public MyViewHolder(View view) {
                super(view);
                txtView = (TextView) view.findViewById(R.id.txtView);
            }
        }

        public HorizontalAdapter(List<String> horizontalList) {
            this.horizontalList = horizontalList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizontal_item_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The listener is set on the text view itself, so only taps on the label, not on the
            // rest of the item, show the toast.
            holder.txtView.setText(horizontalList.get(position));
            holder.txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ClusterActivity.this, holder.txtView.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }

    /**
     * Builds a new dialog on each call; every listener closes over this local instance, so each
     * button dismisses the dialog it belongs to.
     */
    public void showClusterDetailDialog() {
        final Dialog showClusterDetailDialog;
        showClusterDetailDialog = new Dialog(ClusterActivity.this);
        showClusterDetailDialog
                .setContentView(R.layout.dialog_cluster_farmer_details);
        // Non-cancelable, so back presses and outside taps do not close it; the close button and
        // the option views are the only ways out.
        showClusterDetailDialog.setCancelable(false);
        TextView txtNoFarmer,txtSmallFarmer,txtMarginalFarmer,txtBigFarmer;
        ImageButton btn_closeDialog;
        Button btnAddFarmer;

        // These ids must exist in dialog_cluster_farmer_details; a missing one leaves a null field
        // and its setOnClickListener call throws.
        txtNoFarmer=showClusterDetailDialog.findViewById(R.id.txtNoFarmer);
        txtSmallFarmer=showClusterDetailDialog.findViewById(R.id.txtSmallFarmer);
        txtMarginalFarmer=showClusterDetailDialog.findViewById(R.id.txtMarginalFarmer);
        txtBigFarmer=showClusterDetailDialog.findViewById(R.id.txtBigFarmer);
        btn_closeDialog=showClusterDetailDialog.findViewById(R.id.btn_closeDialog);
        btnAddFarmer=showClusterDetailDialog.findViewById(R.id.btnAddFarmer);

        // Dismissing before starting FarmerListActivity keeps the dialog from still being shown
        // when the user comes back. The view's tag, set in the layout, is cast to String and used
        // as the toast text.
        txtNoFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClusterDetailDialog.dismiss();
                String farmerType = (String) v.getTag();
                Toast.makeText(getApplicationContext(),farmerType,Toast.LENGTH_SHORT).show();
                Intent farmerListIntent=new Intent(getApplicationContext(), FarmerListActivity.class);
                startActivity(farmerListIntent);

            }
        });

        txtSmallFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClusterDetailDialog.dismiss();
                String farmerType = (String) v.getTag();
                Toast.makeText(getApplicationContext(),farmerType,Toast.LENGTH_SHORT).show();
                Intent farmerListIntent=new Intent(getApplicationContext(), FarmerListActivity.class);
                startActivity(farmerListIntent);
            }
        });

        // Dismisses and opens FarmerListActivity without reading the tag or showing a toast.
        txtMarginalFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClusterDetailDialog.dismiss();
                Intent farmerListIntent=new Intent(getApplicationContext(), FarmerListActivity.class);
                startActivity(farmerListIntent);
            }
        });

        txtBigFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClusterDetailDialog.dismiss();
                String farmerType = (String) v.getTag();
                Toast.makeText(getApplicationContext(),farmerType,Toast.LENGTH_SHORT).show();
                Intent farmerListIntent=new Intent(getApplicationContext(), FarmerListActivity.class);
                startActivity(farmerListIntent);
            }
        });

        btnAddFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClusterDetailDialog.dismiss();
                showClusterDetailDialog.dismiss();
                // Starts AddFarmerActivity from the application context once the dialog is closed.
                Intent addFarmerIntent=new Intent(getApplicationContext(), AddFarmerActivity.class);
                startActivity(addFarmerIntent);
            }
        });


        // Only closes the dialog; the list and the filter label are left as they are.
        btn_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClusterDetailDialog.dismiss();
            }
        });

        // Called last, so every listener is attached before the dialog can receive a tap.
        showClusterDetailDialog.show();
    }
}
