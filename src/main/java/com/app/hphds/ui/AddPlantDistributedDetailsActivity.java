/*
 * Lets the user view, add and delete plant distribution records for one farmer. The farmer is
 * looked up by the FARMER_ID extra in the static PlantDistributionActivity.farmerList, so every
 * add or delete changes that same shared Farmer object. A form of five spinners and two text
 * fields is filled through UtilApp.getMasterData, and choosing a crop loads its variety and
 * rootstock lists. The add button builds a PlantDistrDetail from the chosen spinner rows, rejects
 * duplicates and appends it. VerticalAdapter shows a copy of the farmer's list and is handed a
 * fresh copy after each change.
 */
package com.app.hphds.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;
import com.app.hphds.entity.Farmer;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.PlantDistrDetail;
import com.app.hphds.util.UtilApp;

import java.util.ArrayList;
import java.util.List;

public class AddPlantDistributedDetailsActivity extends AppCompatActivity {

    /**
     * Shared by the add button listener and the adapter's own delete click, so both can push a
     * fresh copy of the list to the screen.
     */
    VerticalAdapter verticalAdapter;
    /**
     * Holds the instance from the shared farmer list, not a copy, so records added or removed here
     * stay on that Farmer after this screen closes.
     */
    Farmer farmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plant_distributed_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both extras are read as Serializable and cast to String; the farmer id is later matched
        // against the shared list ignoring case.
        final String farmerId = (String) getIntent().getSerializableExtra("FARMER_ID");
        String balance_plant = (String) getIntent().getSerializableExtra("BALANCE_PLANT");
        final LinearLayout llAddDetails = findViewById(R.id.llAddDetails);
        final TextView tvToggle = findViewById(R.id.tvToggle);
        // The tag records the toggle state: false means the form is currently expanded, and each
        // click flips it.
        tvToggle.setTag(false);

        try {
            // Linear search where the first case-insensitive id match wins; farmer stays null when
            // nothing matches.
            for (Farmer farmer1 : PlantDistributionActivity.farmerList) {
                if (farmer1.getFarmerID().equalsIgnoreCase(farmerId)) {
                    farmer = farmer1;
                    break;
                }
            }
            // The form and its toggle are shown only for a positive whole number, e.g. "12" shows
            // them and "0" hides them. A value such as "5.0" makes Integer.valueOf throw, and the
            // catch below leaves both views as the layout defines them.
            if (balance_plant != null && balance_plant.trim().length() > 0 && Integer.valueOf(balance_plant) > 0) {
                llAddDetails.setVisibility(View.VISIBLE);
                tvToggle.setVisibility(View.VISIBLE);
            } else {
                llAddDetails.setVisibility(View.GONE);
                tvToggle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Everything below reads from or writes to the farmer's list, so the screen cannot work
        // without a match.
        if (farmer == null) {
            finish();
            return;
        }
        final Spinner spnDistrYear = findViewById(R.id.spnDistrYear);
        final Spinner spnDistrPeriod = findViewById(R.id.spnDistrPeriod);
        final Spinner spnCrop = findViewById(R.id.spnCrop);
        final Spinner spnVerity = findViewById(R.id.spnVerity);
        final Spinner spnRootStock = findViewById(R.id.spnRootStock);
        final EditText edtNoPlant = findViewById(R.id.edtNoPlant);
        final EditText edtLandArea = findViewById(R.id.edtLandArea);
        RecyclerView vertical_recycler_view = findViewById(R.id.vertical_recycler_view);

        // The adapter gets its own copy, so later changes to the farmer's list appear only after
        // refreshList is called.
        List<Object> verticalList = new ArrayList<Object>();
        verticalList.addAll(farmer.getCropDistributionDetailsList());
        verticalAdapter = new VerticalAdapter(verticalList);
        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        vertical_recycler_view.setAdapter(verticalAdapter);

        final UtilApp util = new UtilApp(this);
        // Each spinner is first given an empty list through setSpinnerData, then filled by
        // getMasterData. Variety and rootstock stay empty until a crop is chosen.
        util.setSpinnerData(spnDistrYear, new ArrayList<>());
        util.setSpinnerData(spnDistrPeriod, new ArrayList<>());
        util.setSpinnerData(spnCrop, new ArrayList<>());
        util.setSpinnerData(spnVerity, new ArrayList<>());
        util.setSpinnerData(spnRootStock, new ArrayList<>());

        // Year and season lists are fetched with empty parent arguments; the crop list below
        // passes "2" as its first argument.
        util.getMasterData("", "", "F_YEAR", spnDistrYear);
        util.getMasterData("", "", "SEASON", spnDistrPeriod);

        util.getMasterData("2", "", "CROPCLUS", spnCrop);

        tvToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Boolean set at start and on every click, unboxed here. Example:
                // with tag false, a click hides the form, shows "+ show" and stores true.
                if(!(boolean)v.getTag()){
                    llAddDetails.setVisibility(View.GONE);
                    tvToggle.setText("+ show");
                    tvToggle.setTag(true);
                }else {
                    llAddDetails.setVisibility(View.VISIBLE);
                    tvToggle.setText("- less");
                    tvToggle.setTag(false);
                }
            }
        });

        Button btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 of each spinner counts as nothing chosen. The two text fields are
                // only checked for being non-empty, so any text is accepted as the plant count and
                // area.
                if (spnDistrYear.getSelectedItemPosition() != 0 &&
                        spnDistrPeriod.getSelectedItemPosition() != 0 &&
                        spnCrop.getSelectedItemPosition() != 0 &&
                        spnVerity.getSelectedItemPosition() != 0 &&
                        spnRootStock.getSelectedItemPosition() != 0 &&
                        spnRootStock.getSelectedItemPosition() != 0 &&
                        edtNoPlant.getText().toString().trim().length() > 0 &&
                        edtLandArea.getText().toString().trim().length() > 0) {

                    // A new record is built for this farmer each time the button passes the
                    // checks, whether or not it is later rejected as a duplicate.
                    PlantDistrDetail cropData = new PlantDistrDetail();
                    cropData.setFarmerId(farmer.getFarmerID());
                    // Each chosen spinner row view must carry an Iface tag; the id and display
                    // name are both read from it and trimmed.
                    cropData.setDistributionYearId(((Iface) spnDistrYear.getSelectedView().getTag()).getId().toString().trim());
                    cropData.setDistributionYear(((Iface) spnDistrYear.getSelectedView().getTag()).getName().toString().trim());
                    cropData.setDistributionId(((Iface) spnDistrPeriod.getSelectedView().getTag()).getId().toString().trim());
                    cropData.setDistribution(((Iface) spnDistrPeriod.getSelectedView().getTag()).getName().toString().trim());
                    cropData.setCropId(((Iface) spnCrop.getSelectedView().getTag()).getId().toString().trim());
                    cropData.setCrop(((Iface) spnCrop.getSelectedView().getTag()).getName().toString().trim());
                    cropData.setCropVarityId(((Iface) spnVerity.getSelectedView().getTag()).getId().toString().trim());
                    cropData.setCropVarity(((Iface) spnVerity.getSelectedView().getTag()).getName().toString().trim());
                    cropData.setRootstockId(((Iface) spnRootStock.getSelectedView().getTag()).getId().toString().trim());
                    cropData.setPlantDistRootstockName(((Iface) spnRootStock.getSelectedView().getTag()).getName().toString().trim());
                    cropData.setNoofPlant(edtNoPlant.getText().toString().trim());
                    cropData.setArea(edtLandArea.getText().toString().trim());

                    // A record counts as a duplicate when year, period, crop and variety ids all
                    // match ignoring case; rootstock, plant count and area are not compared.
                    // Example: same year, season, crop and variety with a different rootstock is
                    // still rejected. Stored records with a null id among these never match.
                    boolean existFlag = false;
                    for (PlantDistrDetail cData : farmer.getCropDistributionDetailsList()) {
                        if (cData.getDistributionYearId() != null && cData.getDistributionYearId().equalsIgnoreCase(cropData.getDistributionYearId())
                                && cData.getDistributionId() != null && cData.getDistributionId().equalsIgnoreCase(cropData.getDistributionId())
                                && cData.getCropId() != null && cData.getCropId().equalsIgnoreCase(cropData.getCropId())
                                && cData.getCropVarityId() != null && cData.getCropVarityId().equalsIgnoreCase(cropData.getCropVarityId())) {
                            existFlag = true;
                            break;
                        }
                    }

                    if (!existFlag) {
                        // Appending to the shared farmer's list is what saves the record; nothing
                        // else stores it here.
                        farmer.getCropDistributionDetailsList().add(cropData);

                        // A new copy is passed so the adapter never holds the farmer's own list
                        // object.
                        List<Object> verticalList = new ArrayList<>();
                        verticalList.addAll(farmer.getCropDistributionDetailsList());
                        verticalAdapter.refreshList(verticalList);
                        Toast.makeText(getApplicationContext(), "Plant details added.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Data already exist with same criteria! " +
                                "Please change either distribution Year, Period, Crop, Variety.", Toast.LENGTH_LONG).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Please select all fields of the form!", Toast.LENGTH_LONG).show();

            }
        });


        spnDistrYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnDistrPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only the crop listener acts: it reloads the dependent variety and rootstock spinners.
        spnCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                    // Index 0 is skipped, so the placeholder row triggers no lookup. Picking
                    // another crop fetches both lists again with the new crop id.
                    if (entity != null && i != 0) {
                        util.getMasterData(entity.getId(), "", "VARTCLUSTER", spnVerity);
                        util.getMasterData(entity.getId(), "", "ROOTSTOCKCLUS", spnRootStock);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnVerity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnRootStock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The up arrow only closes the screen; the changes already sit in the shared Farmer object.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * Items are stored as Object and cast to PlantDistrDetail in onBindViewHolder, so every item
     * passed in must be one.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
        private List<Object> verticalList;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtDistrYear, txtDistrPriod, txtCrop, txtVerity, txtRootStock, txtNoPlant, txtLandArea;
            public ImageView tvEdit;

            public MyViewHolder(View view) {
                super(view);
                txtDistrYear = view.findViewById(R.id.txtDistrYear);
                txtDistrPriod = view.findViewById(R.id.txtDistrPriod);
                txtCrop = view.findViewById(R.id.txtCrop);
                txtVerity = view.findViewById(R.id.txtVerity);
                txtRootStock = view.findViewById(R.id.txtRootStock);
                txtNoPlant = view.findViewById(R.id.txtNoPlant);
                txtLandArea = view.findViewById(R.id.txtLandArea);
                // The image view with id ivFarmer works as the delete control for its row.
                tvEdit= view.findViewById(R.id.ivFarmer);
            }
        }


        public VerticalAdapter(List<Object> verticalList) {
            this.verticalList = verticalList;
        }
        /**
         * Swaps in the given list and redraws every row; callers hand in a fresh copy of the
         * farmer's list each time.
         */
        public  void refreshList(List<Object> verticalList){
            this.verticalList=verticalList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_plant_detail, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // A non-PlantDistrDetail item here throws ClassCastException.
            PlantDistrDetail plantDistrDetail = (PlantDistrDetail) verticalList.get(position);

            holder.txtDistrYear.setText(plantDistrDetail.getDistributionYear());
            holder.txtDistrPriod.setText(plantDistrDetail.getDistribution());
            holder.txtCrop.setText(plantDistrDetail.getCrop());
            holder.txtVerity.setText(plantDistrDetail.getCropVarity());
            holder.txtRootStock.setText(plantDistrDetail.getPlantDistRootstockName());
            holder.txtNoPlant.setText(plantDistrDetail.getNoofPlant());
            holder.txtLandArea.setText(plantDistrDetail.getArea());
            // The row's record is stored on the icon, so a click removes that record even if rows
            // have since shifted position.
            holder.tvEdit.setTag(plantDistrDetail);
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first element equal to the tag by equals. The tag
                    // is read again afterwards only to build the message, which still works
                    // because the removed object is kept in the tag.
                    farmer.getCropDistributionDetailsList().remove(v.getTag());
                    List<Object> verticalList = new ArrayList<Object>();
                    verticalList.addAll(farmer.getCropDistributionDetailsList());
                    verticalAdapter.refreshList(verticalList);
                    PlantDistrDetail plantDistrDetail= (PlantDistrDetail) v.getTag();
                    Toast.makeText(AddPlantDistributedDetailsActivity.this, "Data Deleted! "+plantDistrDetail.getCrop()+", Verity:"+plantDistrDetail.getCropVarity()+", No. of Plant: "+plantDistrDetail.getNoofPlant(), Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own copy, which matches the farmer's list only after the last
            // refreshList.
            return verticalList.size();
        }
    }
}
