/*
 * Runs a pesticide screen built around a crop strip that holds only the database crop named
 * "Apple", with a calculator panel and a pest-control panel beneath it. The strip's adapter writes
 * the tapped crop into cropSelected and cropIdSelected, which both the search button and
 * initProbList read. The search path turns the age seekbar's value into an age group, validates it
 * with the crop id and plant count, and hands the three values to
 * PesticideListAdapter.getListData. initProbList loads the crop's diseases and one image per
 * disease into a fresh DiseaseListAdapter. onCreate must set these two fields before the first
 * initProbList call.
 */
package com.app.hphds.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;
import com.app.hphds.adapter.DiseaseListAdapter;
import com.app.hphds.adapter.PesticideListAdapter;
import com.app.hphds.entity.Crop;
import com.app.hphds.entity.DataEntry;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Img;
import com.app.hphds.entity.Problem;
import com.app.hphds.entity.Util;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.DBHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PestisideCalActivity extends AppCompatActivity {

    private RecyclerView horizontal_recycler_view;
    private HorizontalAdapter horizontalAdapter;
    Crop cropSelected;
    PesticideListAdapter verticalAdapter;
    LinearLayout llPestMenu;
    LinearLayout llbtnPestCal, llbtnPestControl;

    ArrayList<Iface> problemList = new ArrayList<>();
    ArrayList<Img> probImageList = new ArrayList<>();
    /**
     * "0" means no crop is chosen; validateCropData rejects this value, and onCreate overwrites it
     * with the first strip crop's id.
     */
    String cropIdSelected = "0";
    private RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    private RecyclerView vertical_recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pestiside_cal);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.setTitle(getString(R.string.title_activity_pesticide));
        llPestMenu = findViewById(R.id.llPestMenu);
        EditText edtCropTotal = findViewById(R.id.edtCropTotal);
        vertical_recycler_view = findViewById(R.id.vertical_recycler_view);
        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(PestisideCalActivity.this, RecyclerView.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        // Starts empty; results only appear after a search passes validation.
        verticalAdapter = new PesticideListAdapter(PestisideCalActivity.this, new ArrayList<>());
        vertical_recycler_view.setAdapter(verticalAdapter);
        TextView skbPlantLbl = findViewById(R.id.skbPlantlbl);
        TextView skbThumb1 = findViewById(R.id.skbThumb1);
        TextView skbThumb2 = findViewById(R.id.skbThumb2);
        TextView skbThumb3 = findViewById(R.id.skbThumb3);
        SeekBar skbNoPlant = findViewById(R.id.skbNoPlant);
        SeekBar skbAge = findViewById(R.id.skbAge);
        TextView skbAgelbl = findViewById(R.id.skbAgelbl);
        Button btnSearch = findViewById(R.id.btnSearch);
        ImageButton btnPestCal = findViewById(R.id.btnPestCal);
        ImageButton btnPestControl = findViewById(R.id.btnPestControl);
        LinearLayout llPestCal = findViewById(R.id.llPestCal);
        RelativeLayout llPestControl = findViewById(R.id.llPestControl);
        llbtnPestCal = findViewById(R.id.llbtnPestCal);
        llbtnPestControl = findViewById(R.id.llbtnPestControl);
        // The dashed shape marks the calculator button as the active one when the screen opens.
        llbtnPestCal.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide soft keyboard
                InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The crop id comes from the strip selection, not from any field on the form.
                final String cropId = cropIdSelected;
                String ageId = skbAgelbl.getText().toString();
                final String noCrop = edtCropTotal.getText().toString().trim();
                // Map the age in years to an age group id
                if (Integer.valueOf(ageId) < 5) {
                    ageId = "1";
                } else if (Integer.valueOf(ageId) < 10) {
                    ageId = "2";
                } else if (Integer.valueOf(ageId) >= 10) {
                    ageId = "3";
                }
                final String crage = ageId;
                boolean isValid = validateCropData(cropId, crage, noCrop);
                if (isValid) {
                    // The adapter receives the mapped group id, not the age in years.
                    verticalAdapter.getListData(cropId, crage, noCrop);
                }
            }
        });
        skbAge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Move the label along with the thumb
                int width = seekBar.getWidth() - 2 * seekBar.getThumbOffset();
                int thumbPos = width * progress / seekBar.getMax();
                // The label text is the value the search handler later parses as the age.
                skbAgelbl.setText("" + progress);
                skbAgelbl.setX(seekBar.getX() + thumbPos + seekBar.getThumbOffset() / 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        ArrayList<Crop> horizontalList = new ArrayList<>();
        new DataEntry(this);
        DBHelper dbHelper = new DBHelper(this);
        ArrayList<Crop> cropList = dbHelper.getCrops();
        search:
        {
            // The labeled block ends at the first crop whose name matches "Apple" in any letter
            // case. Later matches are ignored, so the strip holds at most one crop.
            for (Crop c : cropList) {
                if (c.getName().equalsIgnoreCase("Apple")) {
                    horizontalList.add(c);
                    break search;
                }
            }
        }
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(PestisideCalActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontalAdapter = new HorizontalAdapter(horizontalList);
        horizontal_recycler_view.setAdapter(horizontalAdapter);
        // This needs the database to hold a crop named Apple, because the selection is read from
        // index 0 of the filtered list.
        cropSelected = horizontalList.get(0);
        cropIdSelected = cropSelected.getId();
        // Fills the pest-control panel for the initial crop so that it is ready before the user
        // switches panels.
        initProbList(cropSelected);
        Button fab = (Button) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PestisideCalActivity.this, DiseaseImgActivity.class);
                // Sends the whole selected Crop object rather than only its id, even though the
                // key names an id.
                i.putExtra("KEY_CROPID", cropSelected);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }

    /**
     * Shows crops as a horizontal list and tracks the selected row in selecteIndex. A tap on a row
     * updates the activity's selection fields and refreshes whichever panel's button layout is
     * visible.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        /**
         * Starts at 0 so that the first crop is highlighted, matching the selection onCreate
         * makes.
         */
        int selecteIndex = 0;
        private List<Crop> horizontalList;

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

        public HorizontalAdapter(List<Crop> horizontalList) {
            this.horizontalList = horizontalList;
        }

        /**
         * Swaps the backing list by reference and redraws every row.
         */
        public void refreshList(List<Crop> listModels) {
            this.horizontalList = listModels;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.horizontal_item_view, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // The image depends on the row position, not on the crop's name. Rows past index 2
                // get no image set.
                switch (position) {
                    case 0:
                        Glide.with(PestisideCalActivity.this).load(getImage("apple")).into(holder.ivPic);
                        break;
                    case 1:
                        Glide.with(PestisideCalActivity.this).load(getImage("almond")).into(holder.ivPic);
                        break;
                    case 2:
                        Glide.with(PestisideCalActivity.this).load(getImage("citrus")).into(holder.ivPic);
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.txtView.setText(horizontalList.get(position).getName());
            // The Crop is stored as the row view's tag so that the click handler can recover it
            // from the clicked view.
            holder.llView.setTag(horizontalList.get(position));
            Random rnd = new Random();
            // A new random colour is drawn on every bind. Only the selected row and the menu bar
            // use it, so both share a colour that changes each time rows rebind.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            if (selecteIndex == position) {
                holder.llView.setBackgroundColor(color);
                llPestMenu.setBackgroundColor(color);
            }
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropIdSelected = ((Crop) v.getTag()).getId();
                    cropSelected = (Crop) v.getTag();
                    Toast.makeText(PestisideCalActivity.this, ((Iface) v.getTag()).getName(), Toast.LENGTH_SHORT).show();
                    // The captured bind position becomes the selection. notifyDataSetChanged then
                    // rebinds every row so that the highlight moves.
                    selecteIndex = position;
                    notifyDataSetChanged();
                    // The pest-control list is only rebuilt while its button layout is visible.
                    if (llbtnPestControl.getVisibility() == View.VISIBLE) {
                        initProbList(cropSelected);
                    }
                    if (llbtnPestCal.getVisibility() == View.VISIBLE) {
                        // While the calculator is visible, its results are cleared because they
                        // belonged to the previous crop.
                        verticalAdapter.refreshList(null);
                    }
                }
            });

        }

        /**
         * Resolves a drawable by name in this app's package through Resources.getIdentifier, which
         * returns 0 when no such drawable exists.
         */
        public int getImage(String imageName) {

            int drawableResourceId = getResources().getIdentifier(imageName, "drawable", getPackageName());

            return drawableResourceId;
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }


    /**
     * Rebuilds the pest-control panel for the given crop, replacing the list adapter on each call.
     * The parameter shadows the field of the same name, and the local problemList shadows the
     * field list.
     */
    private void initProbList(Crop cropSelected) {
        // Both field lists are cleared first so that repeated calls from crop taps do not pile up
        // entries from earlier crops.
        probImageList.clear();
        problemList.clear();
        DBHelper dbHelper = new DBHelper(this);
        ArrayList<Problem> problemList = dbHelper.getDiseases(cropSelected.getId());
        Resources res = getResources();
        for (Problem problem : problemList) {
            if (problemList != null && problemList.size() > 0) {
                this.problemList.add(problem);
            }
            // Only the first image of each problem is shown
            for (Img img : problem.getProbImgs()) {
                // Image names become drawable names by lowercasing them and replacing spaces with
                // underscores. For example, "Leaf Spot" becomes "leaf_spot".
                int imgResourceId = res.getIdentifier(img.getName().toLowerCase().replace(" ", "_"), "drawable", getPackageName());
                img.setResourceId(imgResourceId);
                probImageList.add(img);
                // Breaking here keeps only the first image of each problem.
                break;
            }
        }
        mRecyclerView = findViewById(R.id.vertical_recycler_view_pc);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives the field lists that were filled above, not the local list returned
        // by the database.
        mAdapter = new DiseaseListAdapter(this, this.problemList, probImageList, false);
        mRecyclerView.setAdapter(mAdapter);
        View empty_view_pc = findViewById(R.id.empty_view_pc);
        // With no diseases for the crop, the empty view replaces the list.
        if (this.problemList != null && this.problemList.size() == 0) {
            empty_view_pc.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            empty_view_pc.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects one message for each missing value and shows them all in a single alert, so one
     * call reports every gap at once. Returns true only when the list stays empty. A value is
     * missing when it is empty or exactly "0".
     */
    public boolean validateCropData(String cropId, String ageId, String noCrop) {
        ArrayList<String> msg = new ArrayList<String>();
        if (cropId.trim().equalsIgnoreCase("0") || cropId.length() == 0) {
            // For "en", the verb comes before the noun ("select crop"). For any other language,
            // the noun comes first.
            if (Util.languageSelected.equalsIgnoreCase("en")) {
                msg.add(getString(R.string.select) + " " + getString(R.string.crop));
            } else {
                msg.add(getString(R.string.crop) + " " + getString(R.string.select));
            }
        }
        if (ageId.trim().equalsIgnoreCase("0") || ageId.length() == 0) {
            if (Util.languageSelected.equalsIgnoreCase("en")) {
                msg.add(getString(R.string.select) + " " + getString(R.string.age));
            } else {
                msg.add(getString(R.string.age) + " " + getString(R.string.select));
            }
        }
        // The plant count is trimmed by the caller, so a count made only of spaces arrives here as
        // an empty string and is rejected.
        if (noCrop.trim().equalsIgnoreCase("0") || noCrop.length() == 0) {
            if (Util.languageSelected.equalsIgnoreCase("en")) {
                msg.add(getString(R.string.enter) + " " + getString(R.string.total_crop));
            } else {
                msg.add(getString(R.string.total_crop) + " " + getString(R.string.enter));
            }
        }
        if (msg.size() > 0) {
            UtilApp.showValidationAlert(this, Util.languageSelected, msg, null);
            return false;
        }
        return true;
    }
}
