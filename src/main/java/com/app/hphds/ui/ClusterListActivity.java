/*
 * Shows the same two-list layout as the cluster screen, with ten menu labels in a horizontal strip
 * and ten cluster names in a vertical list, both filled from fixed strings in onCreate. Each
 * cluster row's three icons show a toast naming the row and then open CropProfileActivity,
 * FarmerListActivity or PlantDistributionActivity directly, with no dialog in between. Unlike the
 * cluster screen, it has no try block, no up navigation handling, no options menu and no shared
 * filter state.
 */
package com.app.hphds.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;

import java.util.ArrayList;
import java.util.List;

public class ClusterListActivity extends AppCompatActivity {


    private RecyclerView vertical_recycler_view,horizontal_recycler_view;

    private ArrayList<String> verticalList;
    private ArrayList<String> horizontalList;
    private VerticalAdapter verticalAdapter;
    private HorizontalAdapter horizontalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No try block here, so a missing view or layout error in setup propagates and stops the
        // activity from opening.
        setContentView(R.layout.activity_cluster_list);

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
        horizontalList.add("Menu 5");
        horizontalList.add("Menu 6");
        horizontalList.add("Menu 7");
        horizontalList.add("Menu 8");
        horizontalList.add("Menu 9");
        horizontalList.add("Menu 10");

        verticalList = new ArrayList<>();
        verticalList.add("Himachal Cluster");
        verticalList.add("Shimla Cluster");
        verticalList.add("Name 3");
        verticalList.add("Name 4");
        verticalList.add("Name 5");
        verticalList.add("Name 6");
        verticalList.add("Name 7");
        verticalList.add("Name 8");
        verticalList.add("Name 9");
        verticalList.add("Name 10");

        horizontalAdapter = new HorizontalAdapter(horizontalList);
        verticalAdapter = new VerticalAdapter(verticalList);

        // The false argument keeps natural order, so the first entry is at the top of the vertical
        // list and at the start of the horizontal one.
        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(ClusterListActivity.this, LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(ClusterListActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);

        vertical_recycler_view.setAdapter(verticalAdapter);
        horizontal_recycler_view.setAdapter(horizontalAdapter);
    }

    /**
     * An inner, non-static class, so the row listeners can start activities through the enclosing
     * ClusterListActivity.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        private List<String> verticalList;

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
            // Rows use cluster_list_item_view, which must contain txtView and the three icon ids
            // the holder looks up, or binding throws on a null view.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cluster_list_item_view, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txtView.setText(verticalList.get(position));

            // Listeners are reset on each bind, so a recycled holder drops its previous row's
            // handlers; each toast reads the row name from the view at click time.
            holder.ivCropProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ClusterListActivity.this, holder.txtView.getText().toString()+": Crop Profile", Toast.LENGTH_SHORT).show();
                    Intent cropProfileIntent=new Intent(getApplicationContext(), CropProfileActivity.class);
                    startActivity(cropProfileIntent);
                }
            });

            // Goes straight to FarmerListActivity, while the cluster screen opens a category
            // dialog first.
            holder.ivFarmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ClusterListActivity.this, holder.txtView.getText().toString()+": Farmer Details", Toast.LENGTH_SHORT).show();
                    Intent farmerListIntent=new Intent(getApplicationContext(), FarmerListActivity.class);
                    startActivity(farmerListIntent);
                }
            });

            holder.ivPlantDist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ClusterListActivity.this, holder.txtView.getText().toString()+": Plant Distribution", Toast.LENGTH_SHORT).show();
                    // Uses the application context to start the activity; neither the row name nor
                    // the position is passed in the intent.
                    Intent plantDistIntent=new Intent(getApplicationContext(), PlantDistributionActivity.class);
                    startActivity(plantDistIntent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the live list passed to the constructor, so changes to it need a notify call
            // before the RecyclerView reflects them.
            return verticalList.size();
        }
    }

    /**
     * Mirrors the cluster screen's horizontal adapter: each label only shows a toast of its own
     * text.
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
            holder.txtView.setText(horizontalList.get(position));
            // The listener sits on the label view, so only taps on the text itself trigger the
            // toast.
            holder.txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ClusterListActivity.this, holder.txtView.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }
}
