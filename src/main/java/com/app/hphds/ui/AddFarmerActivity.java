/*
 * Collects a farmer's personal and location details, checks them, and in the WUA flow attaches the
 * farmer to the member list in WUAActivity's static farmerData. onCreate fills the spinners, with
 * district and block from the saved user info, family head from a fixed list and gender through
 * master data. It then wires a cascade in which choosing a block loads panchayats and choosing a
 * panchayat loads villages. Selection listeners write ids into the shared farmer field as the user
 * picks, and the Next button re-reads every view into that same object before passing it to
 * validatePersonalInfo. The farmer is stored and the screen closed only when that check collects
 * no messages.
 */
package com.app.hphds.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Farmer;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.Util;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class AddFarmerActivity extends AppCompatActivity {

    /**
     * One Farmer per screen, written both by the spinner listeners and by the Next handler; in the
     * WUA flow this same object is added to the shared member list.
     */
    Farmer farmer;
    /**
     * Read from the FLOW extra and compared ignoring case, both in the Next handler and when
     * deciding whether to load cluster data.
     */
    String flow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_farmer);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        farmer = new Farmer();
        flow = (String) getIntent().getSerializableExtra("FLOW");
        final EditText edtAdhaar = findViewById(R.id.edtAdhaar);
        final EditText edtApplicantName = findViewById(R.id.edtApplicantName);
        final EditText edtFatherName = findViewById(R.id.edtFatherName);
        final Spinner spnDob = findViewById(R.id.spnDob);
        final Spinner spnGender = findViewById(R.id.spnGender);
        final EditText edtMobile = findViewById(R.id.edtMobile);
        final EditText edtEmail = findViewById(R.id.edtEmail);
        final EditText edtAge = findViewById(R.id.edtAge);
        final Button btnDate = findViewById(R.id.btnDate);
        final EditText edtUdyanCard = findViewById(R.id.edtUdyanCard);
        final Spinner spnFamilyHead = findViewById(R.id.spnFamilyHead);
        final EditText edtNoFamilyMem = findViewById(R.id.edtNoFamilyMem);
        final EditText edtLandArea = findViewById(R.id.edtLandArea);
        final EditText edtFarmerId = findViewById(R.id.edtFarmerId);


        final Spinner spnDistrict = findViewById(R.id.spnDistrict);
        final Spinner spnBlock = findViewById(R.id.spnBlock);
        final Spinner spnVillage = findViewById(R.id.spnVillage);
        final Spinner spnPanchayat = findViewById(R.id.spnPanchayat);
        final LinearLayout llAge = findViewById(R.id.llAge);
        final LinearLayout llDob = findViewById(R.id.llDob);
        final UtilApp util = new UtilApp(this);

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilApp.showCalender(AddFarmerActivity.this,v,18);
            }
        });

        Button fab = findViewById(R.id.fabBtnNext);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Each spinner's selected row view carries an Iface tag whose id is read here, so
                // every spinner must have a selected view with a tag when Next is pressed; an
                // empty spinner has no selected view.
                farmer.setDistrictId(((Iface)spnDistrict.getSelectedView().getTag()).getId().toString().trim());
                farmer.setBlockId(((Iface)spnBlock.getSelectedView().getTag()).getId().toString().trim());
                farmer.setPanchayatId(((Iface)spnPanchayat.getSelectedView().getTag()).getId().toString().trim());
                farmer.setVillageId(((Iface)spnVillage.getSelectedView().getTag()).getId().toString().trim());

                farmer.setHeadOfFamily(((Iface)spnFamilyHead.getSelectedView().getTag()).getId().toString().trim());
                farmer.setAadhar_No(edtAdhaar.getText().toString().trim());
                farmer.setApplicant_Name(edtApplicantName.getText().toString().trim());
                farmer.setApplicant_Father_Name(edtFatherName.getText().toString().trim());
                farmer.setFarmerID(edtFarmerId.getText().toString().trim());
                farmer.setEmailId(edtEmail.getText().toString().trim());
                farmer.setMobile_No(edtMobile.getText().toString().trim());
                farmer.setGender(((Iface)spnGender.getSelectedView().getTag()).getId().toString().trim());
                // Stores the position of the DOB/age spinner as text: "0" means date-of-birth mode
                // and any other position means age mode, which validatePersonalInfo uses to pick
                // which field is required.
                farmer.setIsage(""+spnDob.getSelectedItemPosition());
                farmer.setMemberAge(edtAge.getText().toString().trim());
                farmer.setUdyaanCardNo(edtUdyanCard.getText().toString().trim());
                farmer.setTotalLandAreaNew(edtLandArea.getText().toString().trim());
                farmer.setNoOfMembers(edtNoFamilyMem.getText().toString().trim());


                // Placeholder text on the date button, either the English "Select" or its
                // localized form, means no date was picked, so the DOB is stored empty and
                // validation reports it.
                if(btnDate.getText().toString().trim().contains("Select") || btnDate.getText().toString().trim().contains("\u091a\u0941\u0928\u0947\u0902")){
                    farmer.setApplicant_DOB("");
                }else {
                    farmer.setApplicant_DOB(btnDate.getText().toString().trim());

                }

                if(validatePersonalInfo(farmer)){

                    // In the WUA flow the farmer takes the cluster id from the current WUA details
                    // and is appended to the member list held statically by WUAActivity.
                    if(flow!=null && flow.equalsIgnoreCase("WUA")){
                        farmer.setClusterID(WUAActivity.farmerData.getWUADetails().getClusterNameId());
                        WUAActivity.farmerData.getMemberDetailsList().getMemberDetails().add(farmer);
                    }else if(flow!=null && flow.equalsIgnoreCase("OFFICER_VISIT")){

                    }
                    // Runs for any input that passes validation, whatever the flow value is.
                    finish();
                }

            }
        });

        //setting dropdowns
        ArrayList<Entity> genderList = new ArrayList<>();
        // Each location spinner first gets an empty list so it has an adapter; district and block
        // are then refilled from the saved user info.
        util.setSpinnerData(spnGender,genderList);
        util.setSpinnerData(spnDistrict,new ArrayList<Entity>());
        util.setSpinnerData(spnBlock,new ArrayList<Entity>());
        util.setSpinnerData(spnPanchayat,new ArrayList<Entity>());
        util.setSpinnerData(spnVillage,new ArrayList<Entity>());

        util.setSpinnerData(spnDistrict, PrefManager.getUserInfo().getDistricts());
        util.setSpinnerData(spnBlock, PrefManager.getUserInfo().getBlocks());

        // The block listener skips position 0 and validation treats id "0" as no choice, so the
        // entry at index 1 is preselected whenever the list has more than one row.
        if (spnDistrict.getCount() > 1) {
            spnDistrict.setSelection(1);
        }
        if (spnBlock.getCount() > 1) {
            spnBlock.setSelection(1);
        }

        //Set Family Head Data
        List<Entity> familyHeadList = new ArrayList<>();
        familyHeadList.add(new Entity("Self","Self"));
        familyHeadList.add(new Entity("Others","Others"));
        util.setSpinnerData(spnFamilyHead,familyHeadList);
        // Preselects "Others", the second of the two fixed entries.
        spnFamilyHead.setSelection(1);

        //set Gender Data
        util.getMasterData("","","GEND",spnGender);

        spnDob.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 shows the date row and hides the age row, and any other position does
                // the reverse. Both branches clear the age text and reset the button to the
                // placeholder, so a value entered in the hidden mode is not saved.
                if(position == 0){
                    llAge.setVisibility(View.GONE);
                    llDob.setVisibility(View.VISIBLE);
                    edtAge.setText("");
                    btnDate.setText(getString(R.string.please_select));
                }else {
                    llAge.setVisibility(View.VISIBLE);
                    llDob.setVisibility(View.GONE);
                    edtAge.setText("");
                    btnDate.setText(getString(R.string.please_select));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The view is null when nothing is displayed, and the tag may be null, so both are
                // checked before the id is read.
                if(view!=null){
                    Iface entity =(Iface) view.getTag();
                    if(entity!=null){
                        farmer.setGender(entity.getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(view!=null){
                    Iface entity =(Iface) view.getTag();
                    if(entity!=null){
                        farmer.setDistrictId(entity.getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(view!=null){
                    Iface entity =(Iface) view.getTag();
                    if(entity!=null){
                        farmer.setBlockId(entity.getId());
                    }
                    // The block id is stored for every position, but panchayats are only loaded
                    // when a position other than 0 is chosen.
                    if(entity!=null && position!=0) {
                        new UtilApp(AddFarmerActivity.this).getMasterData(entity.getId(), "", "PANC_BLOCK", spnPanchayat);
                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnPanchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(view!=null){
                    Iface entity =(Iface) view.getTag();
                    if(entity!=null){
                        farmer.setPanchayatId(entity.getId());
                        // Each panchayat choice reloads the villages for that panchayat.
                        util.getMasterData(entity.getId(), "", "VILL_PANC", spnVillage);

                    }
                    // Resets the village spinner to position 0 after a panchayat change, even when
                    // the tag is null, so a village from the earlier panchayat is not kept.
                    spnVillage.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(view!=null){
                    Iface entity =(Iface) view.getTag();
                    if(entity!=null){
                        farmer.setVillageId(entity.getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Cluster data for district, block and panchayat is requested only when showInternetAlert
        // returns true and the flow is WUA.
        if(Util.showInternetAlert(AddFarmerActivity.this)) {
            if (flow != null && flow.equalsIgnoreCase("WUA")) {
                WUAActivity.getClusterData(this, WUAActivity.farmerData.getWUADetails().getClusterNameId(), spnDistrict, spnBlock, spnPanchayat, null);
            }
        }



    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * Gathers every problem instead of stopping at the first one. When UtilApp.languageSelected is
     * "en" each message puts the action word first; otherwise it puts the action word last.
     */
    public boolean validatePersonalInfo(Farmer farmerData){
        boolean isvalid = true;
        ArrayList<String> messages = new ArrayList<>();
        // Aadhaar is optional: an empty value passes, and a non-empty one must pass
        // validateAadharNumber.
        if(farmerData.getAadhar_No().length()<=0 || UtilApp.validateAadharNumber(farmerData.getAadhar_No())){

        }else {
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+" valid "+getString(R.string.aadhaar_number));
            }else {
                messages.add("\u092e\u093e\u0928\u094d\u092f"+" "+getString(R.string.aadhaar_number)+" "+getString(R.string.enter));
            }
        }

        // Both an id of "0" and an empty id count as no panchayat chosen.
        if(farmerData.getPanchayatId().equalsIgnoreCase("0") || farmerData.getPanchayatId().length()==0) {
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.select)+" "+getString(R.string.panchayat));
            }else {
                messages.add(getString(R.string.panchayat)+" "+getString(R.string.select));
            }
        }

        if( farmerData.getVillageId().equalsIgnoreCase("0") || farmerData.getVillageId().length()==0){
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.select)+ " Village");
            }else {
                messages.add(getString(R.string.village)+ " "+getString(R.string.select));
            }
        }
        if(farmerData.getApplicant_Name().length()<=0){
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+" "+getString(R.string.applicant_name));
            }else {
                messages.add(getString(R.string.applicant_name)+" "+getString(R.string.enter));
            }
        }
        if(farmerData.getApplicant_Father_Name().length()<=0){
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+" "+getString(R.string.father_husband_name));

            }else {
                messages.add(getString(R.string.father_husband_name)+" "+getString(R.string.enter));
            }
        }

        if(farmerData.getGender().equalsIgnoreCase("0") || farmerData.getGender().length()==0) {
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.select)+" "+getString(R.string.gender));
            }else {
                messages.add(getString(R.string.gender)+" "+getString(R.string.select));
            }
        }

        // Mobile is required, and a non-empty value must pass isValidPhone and be exactly 10
        // characters; for example "98765" fails on length.
        if(farmerData.getMobile_No().length()<=0){
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+" "+getString(R.string.mobile));
            }else {
                messages.add(getString(R.string.mobile)+" "+getString(R.string.enter));
            }
        }else if(UtilApp.isValidPhone(farmerData.getMobile_No()) && farmerData.getMobile_No().length()==10){

        }else {
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+" valid "+getString(R.string.mobile));
            }else {
                messages.add("\u092e\u093e\u0928\u094d\u092f"+" "+getString(R.string.mobile)+" "+getString(R.string.enter));
            }
        }

        // Email is optional: an empty value passes, and a non-empty one must pass isValidEmail.
        if(farmerData.getEmailId().length()<=0 || UtilApp.isValidEmail(farmerData.getEmailId())){

        }else {
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+ " valid "+getString(R.string.email));
            }else {
                messages.add("\u092e\u093e\u0928\u094d\u092f"+" "+getString(R.string.email)+" "+getString(R.string.enter));
            }
        }

        // A mode value other than "0" and not empty, such as "1" from the second spinner row,
        // requires age text. "0" or an empty value instead requires a date of birth.
        if(!farmerData.getIsage().equalsIgnoreCase("0") && farmerData.getIsage().length()!=0){
            if(farmerData.getMemberAge().length()<=0){
                if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                    messages.add(getString(R.string.enter)+" "+getString(R.string.age));
                }else {
                    messages.add(getString(R.string.age)+" "+getString(R.string.enter));
                }

            }
        }else {
            if(farmerData.getApplicant_DOB().equalsIgnoreCase("0") || farmerData.getApplicant_DOB().length()==0) {
                if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                    messages.add(getString(R.string.select)+" "+getString(R.string.date_of_birth));
                }else {
                    messages.add(getString(R.string.date_of_birth)+" "+getString(R.string.select));
                }
            }
        }

        // Land area is required, and a non-empty value must pass isNumberWith4Decimals.
        if(farmer.getTotalLandAreaNew().trim().length()<=0){
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+" "+getString(R.string.land_area_in_ha));
            }else {
                messages.add(getString(R.string.land_area_in_ha)+" "+getString(R.string.enter));
            }
        }else if(UtilApp.isNumberWith4Decimals(farmer.getTotalLandAreaNew().trim())){

        }else {
            if(UtilApp.languageSelected.equalsIgnoreCase("en")){
                messages.add(getString(R.string.enter)+" valid "+getString(R.string.land_area_in_ha));
            }else {
                messages.add("\u092e\u093e\u0928\u094d\u092f"+" "+getString(R.string.land_area_in_ha)+" "+getString(R.string.enter));
            }
        }

        // Any message makes the result false and shows all the messages in one alert, with a title
        // in the selected language.
        if(messages.size()>0){
            isvalid = false;
            UtilApp.showValidationAlert(this, UtilApp.languageSelected, messages,UtilApp.languageSelected.equalsIgnoreCase("en") ? "Farmer Details Error !":"\u0935\u094d\u092f\u0915\u094d\u0924\u093f\u0917\u0924 \u0935\u093f\u0935\u0930\u0923 \u0924\u094d\u0930\u0941\u091f\u093f !");
        }

        return isvalid;
    }


}
