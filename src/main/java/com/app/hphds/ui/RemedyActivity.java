/*
 * Shows one plant problem passed in the intent: a header image picked by name from the app's
 * drawables, then a fixed three-row list built from locally stored symptoms and remedies. onCreate
 * reads the "PROB" and "IMG" Iface extras, asks DBHelper for the symptoms and remedies of the
 * problem's ID and gives both lists to VerticalAdapter. The adapter binds the same data into every
 * row and shows only the section that fits the row's position. The collapsing toolbar's title is
 * kept as a single space.
 */
package com.app.hphds.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;
import com.app.hphds.entity.ChemicalItem;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Remedy;
import com.app.hphds.entity.Symptom;
import com.app.hphds.web.DBHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class RemedyActivity extends AppCompatActivity {

    private RecyclerView vertical_recycler_view;
    private VerticalAdapter verticalAdapter;
    /**
     * Set in onCreate before the adapter exists, and read by the adapter for the problem text.
     */
    Iface problem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initCollapsingToolbar();

        vertical_recycler_view = (RecyclerView) findViewById(R.id.vertical_recycler_view);

        // Both extras must be present, since each is cast straight to Iface and used without a
        // check.
        problem = (Iface) getIntent().getSerializableExtra("PROB");
        Iface img = (Iface) getIntent().getSerializableExtra("IMG");

        ImageView img_cam = (ImageView) findViewById(R.id.img_disease);
        Resources res = getResources();

        // Drawable name is derived from the image name: lower case, spaces replaced by underscores
        int resourceId = res.getIdentifier(img.getName().trim().toLowerCase().replace(" ", "_"), "drawable", this.getPackageName());
        // Example: an image named "Leaf Curl " looks up the drawable leaf_curl; getIdentifier
        // returns 0 when no drawable has that name.
        img_cam.setImageResource(resourceId);

        DBHelper dbHelper = new DBHelper(this);
        // Both queries use the problem's ID, not the image's.
        ArrayList<Symptom> symptoms = dbHelper.getSymtomsByProblem(problem.getId());
        ArrayList<Remedy> remedies = dbHelper.getRemedy(problem.getId());

        verticalAdapter = new VerticalAdapter(symptoms, remedies);
        RecyclerView.LayoutManager verticalLayoutmanager = new LinearLayoutManager(RemedyActivity.this, RecyclerView.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        vertical_recycler_view.setAdapter(verticalAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Initializing collapsing toolbar
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar1);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar1);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

        /**
         * Given once in onCreate and never changed here; the row count stays three whatever their
         * sizes.
         */
        List<Symptom> symptoms;
        List<Remedy> remedies;

        public VerticalAdapter(List<Symptom> symptoms, List<Remedy> remedies) {
            this.remedies = remedies;
            this.symptoms = symptoms;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.remedy_list_item_view, parent, false);


            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Row 0 shows the problem, row 1 the symptoms, row 2 the preventive measures
            if (position == 0) {
                holder.llProblem.setVisibility(View.VISIBLE);
                holder.llPreventive.setVisibility(View.GONE);
                holder.llSymptoms.setVisibility(View.GONE);
            } else if (position == 1) {
                holder.tvCropName.setVisibility(View.GONE);
                holder.llProblem.setVisibility(View.GONE);
                holder.llPreventive.setVisibility(View.GONE);
                holder.llSymptoms.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                holder.tvCropName.setVisibility(View.GONE);
                holder.llProblem.setVisibility(View.GONE);
                holder.llPreventive.setVisibility(View.VISIBLE);
                holder.llSymptoms.setVisibility(View.GONE);
            }

            // Every row fills all three texts, even the hidden ones. The texts are cleared first
            // and then set from HTML built for this bind only.
            holder.tvDescr.setText("");
            holder.tvSymptom.setText("");
            holder.tvProblem.setText(problem.getName());

            // Descriptions are joined with no separator, so any line break between symptoms has to
            // come from the stored HTML.
            StringBuilder symptomHtml = new StringBuilder();
            for (Symptom symptom : symptoms) {
                // The HTML fragments are joined first and parsed once, so every fragment keeps
                // its tags.
                symptomHtml.append(symptom.getDescription());
            }
            holder.tvSymptom.setText(Html.fromHtml(symptomHtml.toString()));

            StringBuilder descrHtml = new StringBuilder();
            // Each remedy adds its description, then one line per chemical item. Example: a
            // description "Spray twice" with one item named A and quantity "2 ml" gives "Spray
            // twice<br>A - 2 ml <br>".
            for (Remedy remedy : remedies) {
                descrHtml.append(remedy.getDescription());
                for (ChemicalItem chemicalItem : remedy.getChemicalItems()) {
                    descrHtml.append("<br>").append(chemicalItem.getName()).append(" - ").append(chemicalItem.getQuantity()).append(" <br>");
                }
            }
            holder.tvDescr.setText(Html.fromHtml(descrHtml.toString()));
        }

        @Override
        public int getItemCount() {
            // Fixed at three, matching the positions handled in onBindViewHolder; empty lists
            // still give rows 1 and 2, only with no text.
            return 3;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvCropName, tvDescr, tvChem, tvSymptom, tvProblem;
            public LinearLayout llProblem, llSymptoms, llPreventive;

            public MyViewHolder(View view) {
                super(view);
                tvCropName = (TextView) view.findViewById(R.id.tvCropName);
                tvDescr = (TextView) view.findViewById(R.id.tvDescr);
                tvChem = (TextView) view.findViewById(R.id.tvChem);
                tvSymptom = (TextView) view.findViewById(R.id.tvSymptom);
                tvProblem = (TextView) view.findViewById(R.id.tvProblem);
                llProblem = view.findViewById(R.id.llProblem);
                llSymptoms = view.findViewById(R.id.llSymptoms);
                llPreventive = view.findViewById(R.id.llPreventive);
            }

        }


    }

}
