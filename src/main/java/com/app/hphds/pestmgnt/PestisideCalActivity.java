/*
 * Shows a crop picker strip above two switchable panels: a pesticide calculator, where the user
 * picks a plant age on a seek bar and types a crop count before a search fills the pesticide list,
 * and a pest-control panel listing the chosen crop's problems from the database with their images.
 * The strip's adapter writes the shared cropSelected and cropIdSelected fields on each tap. The
 * search button, the panel buttons and the fab read those fields at click time. onCreate must set
 * both fields from the first crop before its closing initProbList call, because that call
 * dereferences cropSelected.
 */
package com.app.hphds.pestmgnt;

import android.content.Context;
import android.content.Intent;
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
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PestisideCalActivity extends AppCompatActivity {
    /**
     * Problems of the current crop shown in the pest-control list; each initProbList call clears
     * and refills it.
     */
    ArrayList<Iface> problemList = new ArrayList<Iface>();
    /**
     * Handed to DiseaseListAdapter alongside problemList and cleared by initProbList, while each
     * problem's own images are attached to the problem through setProbImgs.
     */
    ArrayList<Iface> probImageList = new ArrayList<Iface>();

    private RecyclerView horizontal_recycler_view, vertical_recycler_view;

    /**
     * Id of the crop the calculator search sends; the starting "0" is a value validateCropData
     * rejects, and onCreate replaces it with the first crop's id.
     */
    String cropIdSelected = "0";

    /**
     * Crop currently picked in the horizontal strip, read by the pest-control button, the fab and
     * initProbList; onCreate sets it to the first crop and the strip's click handler replaces it.
     */
    Crop cropSelected;

    RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    LinearLayout llbtnPestCal, llbtnPestControl, llPestMenu;

    /**
     * Calculator result list; it starts with an empty list and is filled through getListData when
     * a search passes validation.
     */
    PesticideListAdapter verticalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pestiside_cal);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.pest_control));
        llPestMenu = findViewById(R.id.llPestMenu);
        EditText edtCropTotal = findViewById(R.id.edtCropTotal);
        vertical_recycler_view = findViewById(R.id.vertical_recycler_view);
        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(PestisideCalActivity.this, LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        verticalAdapter = new PesticideListAdapter(PestisideCalActivity.this, new ArrayList<>());
        vertical_recycler_view.setAdapter(verticalAdapter);

        TextView plantLabelView = findViewById(R.id.skbPlantlbl);
        TextView thumbView1 = findViewById(R.id.skbThumb1);
        TextView thumbView2 = findViewById(R.id.skbThumb2);
        TextView thumbView3 = findViewById(R.id.skbThumb3);
        SeekBar bar = (SeekBar) findViewById(R.id.skbNoPlant);
        SeekBar skbAge = (SeekBar) findViewById(R.id.skbAge);
        final TextView skbAgelbl = (TextView) findViewById(R.id.skbAgelbl);
        Button btnSearch = findViewById(R.id.btnSearch);
        ImageButton btnPestCal = findViewById(R.id.btnPestCal);
        ImageButton btnPestControl = findViewById(R.id.btnPestControl);
        final LinearLayout llPestCal = findViewById(R.id.llPestCal);
        final RelativeLayout llPestControl = findViewById(R.id.llPestControl);
        llbtnPestCal = findViewById(R.id.llbtnPestCal);
        llbtnPestControl = findViewById(R.id.llbtnPestControl);

       // Gives the calculator button the dashed highlight at start, the same drawable its click
       // handler applies when the calculator panel is shown.
       llbtnPestCal.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));

        btnPestCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, which the crop-count field may have left open, before the
                // panels are swapped.
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                llPestCal.setVisibility(View.VISIBLE);
                llPestControl.setVisibility(View.GONE);
                llbtnPestCal.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
                llbtnPestControl.setBackground(getResources().getDrawable(R.drawable.thum_shape_no_border));
            }
        });
        btnPestControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                llPestControl.setVisibility(View.VISIBLE);
                llPestCal.setVisibility(View.GONE);
                llbtnPestControl.setBackground(getResources().getDrawable(R.drawable.thum_shape_dash));
                llbtnPestCal.setBackground(getResources().getDrawable(R.drawable.thum_shape_no_border));
                // Reloads the problem list for the crop selected now, so the list matches the crop
                // last picked in the strip.
                initProbList(cropSelected);
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Reads the selection at click time, so the search uses the crop last tapped in
                // the strip.
                String cropId = cropIdSelected;
                String ageId = skbAgelbl.getText().toString();
                String noCrop = edtCropTotal.getText().toString().trim();

                // Turns the seek-bar age into one of three bands: below 5 gives "1", 5 to 9 gives
                // "2", and 10 and above gives "3". For example, a label of 7 fails the first test
                // and passes the second, so ageId becomes "2".
                if (Integer.valueOf(ageId) < 5) {
                    ageId = "1";
                } else if (Integer.valueOf(ageId) < 10) {
                    ageId = "2";
                } else if (Integer.valueOf(ageId) >= 10) {
                    ageId = "3";
                }

                // Only values that pass the checks reach the adapter's query; otherwise
                // validateCropData shows its alert and nothing is loaded.
                if (validateCropData(cropId, ageId, noCrop)) {
                    verticalAdapter.getListData(cropId, ageId, noCrop);
                }
            }
        });

        skbAge.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Places the age label over the thumb by scaling the track width, minus the thumb
                // offset at each end, by progress over max in integer arithmetic. For example,
                // width 500, offset 20, max 20 and progress 10 give 460 * 10 / 20 = 230, so the
                // label sits at the bar's x plus 230 plus 10.
                int val = (seekBar.getWidth() - 2 * seekBar.getThumbOffset()) * progress / seekBar.getMax();
                // This text is also what the search button parses as the age, so it must stay a
                // plain number.
                skbAgelbl.setText("" + progress);
                skbAgelbl.setX(seekBar.getX() + val + seekBar.getThumbOffset() / 2);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        horizontal_recycler_view = findViewById(R.id.horizontal_recycler_view);
        // Loads the crops for the strip with query kind "1"; the first entry becomes the default
        // selection below, matching the adapter's starting highlight index of 0.
        ArrayList<Iface> horizontalList = new DBHelper(PestisideCalActivity.this).getDataList(null, null, "1");

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(PestisideCalActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontalAdapter = new HorizontalAdapter(horizontalList);
        horizontal_recycler_view.setAdapter(horizontalAdapter);
        // Must run before the initProbList call at the end of onCreate and before any button is
        // used, since those paths read cropSelected; the cast requires the query to return Crop
        // objects.
        cropSelected = (Crop) horizontalList.get(0);
        cropIdSelected = cropSelected.getId();


        Button btnFab = findViewById(R.id.fab);
        btnFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PestisideCalActivity.this, PlantKindActivity.class);
                // Sent as a Serializable extra, which PlantKindActivity reads with
                // getSerializableExtra.
                intent.putExtra("KEY_CROPID", cropSelected);
                startActivity(intent);

            }
        });

        // Fills the pest-control panel for the default crop up front, so it has content before its
        // button is pressed.
        initProbList(cropSelected);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();   // close this activity and return to previous activity (if there is any)
        return true;
    }


    /**
     * Rebuilds the pest-control list for one crop. It fetches the crop's problems with query kind
     * "2", attaches each problem's images with a query of kind "5" keyed by disease id, then
     * installs a fresh DiseaseListAdapter with the picture flag false. Finally it swaps between
     * the list and the empty view. Both shared lists are cleared first, so repeated calls replace
     * the contents rather than append to them.
     */
    private void initProbList(Crop crop) {
        probImageList.clear();
        problemList.clear();
        DBHelper dbHelper = new DBHelper(PestisideCalActivity.this);
        ArrayList<Iface> problems = dbHelper.getDataList(crop.getId(), null, "2");

        getResources();
        for (Iface problem : problems) {
            // This local list is separate from the field of the same name; it is stored on the
            // problem itself through setProbImgs.
            ArrayList<Iface> probImageList = dbHelper.getDataList(null, ((Problem) problem).getDisease_id(), "5");
            ((Problem) problem).setProbImgs(probImageList);
            problemList.add(problem);
        }


        mRecyclerView = findViewById(R.id.vertical_recycler_view_pc);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(PestisideCalActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is created on every call and set on the same RecyclerView, which is found
        // again by id.
        mAdapter = new DiseaseListAdapter(PestisideCalActivity.this, problemList, probImageList, false);
        mRecyclerView.setAdapter(mAdapter);

        View empty_view_pc = findViewById(R.id.empty_view_pc);
        // An empty result hides the list and shows the placeholder, and any problems do the
        // reverse, so after this call exactly one of the two views is visible.
        if (problemList != null && problemList.size() == 0) {
            empty_view_pc.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            empty_view_pc.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects one message per missing value, shows them all in a single alert and returns false
     * if any message was added. A value counts as missing when it is empty or, after trimming,
     * equals "0". For English the select or enter word comes before the noun; for other languages
     * the noun comes first, so the same string resources follow each language's word order.
     */
    public boolean validateCropData(String cropId, String ageId, String noCrop) {
        ArrayList<String> alertLst = new ArrayList<String>();
        if (cropId.trim().equalsIgnoreCase("0") || cropId.length() == 0) {
            if (Util.languageSelected.equalsIgnoreCase("EN")) {
                alertLst.add(getString(R.string.select) + " " + getString(R.string.crop));
            } else {
                alertLst.add(getString(R.string.crop) + " " + getString(R.string.select));
            }
        }
        if (ageId.trim().equalsIgnoreCase("0") || ageId.length() == 0) {
            if (Util.languageSelected.equalsIgnoreCase("EN")) {
                alertLst.add(getString(R.string.select) + " " + getString(R.string.age));
            } else {
                alertLst.add(getString(R.string.age) + " " + getString(R.string.select));
            }
        }

        // The check compares text, so only an exact "0" after trimming counts as a zero count.
        if (noCrop.trim().equalsIgnoreCase("0") || noCrop.length() == 0) {
            if (Util.languageSelected.equalsIgnoreCase("EN")) {
                alertLst.add(getString(R.string.enter) + " " + getString(R.string.total_crop));
            } else {
                alertLst.add(getString(R.string.total_crop) + " " + getString(R.string.enter));
            }


        }

        if (alertLst.size() > 0) {
            Util.showValidationAlert(PestisideCalActivity.this, Util.languageSelected, alertLst, null);
            return false;
        }
        return true;
    }

    private HorizontalAdapter horizontalAdapter;

    /**
     * Horizontal crop strip: each row shows a crop's name and a matching icon, the selected
     * position is highlighted, and a tap writes the selection back into the activity's fields and
     * updates the panel lists.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {
        /**
         * Position drawn with the highlight colour; it starts at 0 to match the first crop that
         * onCreate selects.
         */
        int selecteIndex = 0;

        private List<Iface> horizontalList = new ArrayList<Iface>();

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

        public HorizontalAdapter(List<Iface> horizontalList) {
            this.horizontalList = horizontalList;
        }

        /**
         * Swaps in a new list and redraws every row; selecteIndex is left as it is, so it may now
         * point to a different crop.
         */
        public void refreshList(List<Iface> horizontalList) {
            this.horizontalList = horizontalList;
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
                String iconName = "";
                // Chooses the icon by the first keyword found in the lower-cased crop name, in the
                // order listed. For example, "Sweet Cherry" becomes "sweet cherry", fails the
                // first six tests and matches "cherry".
                String cropNmae = ((Crop) horizontalList.get(position)).getPlant_Kind_Name().toLowerCase();

                if (cropNmae.contains("apple")) {
                    iconName = "apple";
                } else if (cropNmae.contains("almond")) {
                    iconName = "almond";
                } else if (cropNmae.contains("walnut")) {
                    iconName = "walnut";
                } else if (cropNmae.contains("peach")) {
                    iconName = "peach";
                } else if (cropNmae.contains("plum")) {
                    iconName = "plum";
                } else if (cropNmae.contains("apricot")) {
                    iconName = "apricot";
                } else if (cropNmae.contains("cherry")) {
                    iconName = "cherry";
                } else if (cropNmae.contains("citrus")) {
                    iconName = "citrus";
                }

                // Only a matched keyword gives a name longer than two characters, so crops with no
                // match get no icon loaded; any exception here is logged, and the name and tag
                // below are still set.
                if (iconName.length() > 2)
                    Glide.with(PestisideCalActivity.this).load(getImage(iconName)).into(holder.ivPic);

            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.txtView.setText(((Crop) horizontalList.get(position)).getPlant_Kind_Name());
            // The row's Crop is stored as the tag so the click handler can read the crop straight
            // from the tapped view.
            holder.llView.setTag(horizontalList.get(position));
            // A new random opaque colour is drawn on every bind, so the highlight changes each
            // time the selected row is rebound, including after every tap's notifyDataSetChanged.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            if (selecteIndex == position) {
                holder.llView.setBackgroundColor(color);
                // The pest menu background takes the same colour as the selected row.
                llPestMenu.setBackgroundColor(color);
            } else {
                holder.llView.setBackground(getResources().getDrawable(R.drawable.thum_shape_no_border));
            }
            holder.llView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the shared selection first, because the reloads below and the search
                    // button read these fields.
                    cropIdSelected = ((Crop) v.getTag()).getId();
                    cropSelected = (Crop) v.getTag();
                    Toast.makeText(PestisideCalActivity.this, ((Crop) v.getTag()).getPlant_Kind_Name(), Toast.LENGTH_SHORT).show();
                    selecteIndex = position;
                    // Redraws all rows so the old highlight is cleared and the new position is
                    // coloured.
                    notifyDataSetChanged();
                    // Reloads the problem list only when this container is visible; otherwise the
                    // pest-control button reloads it on its next press.
                    if (llbtnPestControl.getVisibility() == View.VISIBLE) {
                        initProbList(cropSelected);
                    }
                    if (llbtnPestCal.getVisibility() == View.VISIBLE) {
                        // Passes null to the calculator adapter's refreshList when that button's
                        // container is visible, after the crop has changed.
                        verticalAdapter.refreshList(null);
                    }
                }
            });


        }

        /**
         * Looks up a drawable by name in this app's package; getIdentifier returns 0 when no
         * drawable has that name.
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
}
