/*
 * Collects one disease or pest observation for a crop and adds it to the shared survey record held
 * in SurveyActivity.misInfo. onCreate fills the crop and problem-type spinners, reads the stored
 * disease and pest lists from DBHelper once, and wires three listeners. Picking a crop resets type
 * and name. Picking a type shows the matching section and rebuilds the name list for that crop.
 * Picking the "Other" name reveals a free-text field. With FLOW "EDIT", setData shows the passed
 * record and selects its crop, which starts that listener chain; the Add button validates the new
 * record, removes the edited entry from misInfo and appends the new one.
 */
package com.app.hphds.map;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.entity.Util;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.util.UtilApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AddPestActivity extends AppCompatActivity {
    /**
     * Record being edited, read from the "OBJ_INFO" extra only when FLOW is "EDIT" and null
     * otherwise; the crop and type listeners check it for null to decide whether to restore the
     * type and "Other" selections.
     */
    Iface iface;
    /**
     * Name choices currently shown in spnDiseaseName, rebuilt by the crop and type listeners; the
     * Add handler also matches typed names against it so that free text equal to a listed name
     * takes that entry's id.
     */
    ArrayList<Entity> dPestlist = new ArrayList<>();
    /**
     * Overwritten in onCreate by the "FLOW" extra, which getStringExtra returns as null when
     * absent, so every use checks for null before comparing.
     */
    String flow = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pest);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The crop and name spinners start with empty lists; the crop list is replaced just below,
        // and the name list by the crop and type listeners.
        Spinner spnCrop = findViewById(R.id.spnCrop);
        final Spinner spnTypeProb = findViewById(R.id.spnTypeProb);
        final Spinner spnDiseaseName = findViewById(R.id.spnDiseaseName);
        final UtilApp util = new UtilApp(this);
        util.setSpinnerData(spnCrop, new ArrayList<Entity>());
        util.setSpinnerData(spnDiseaseName, new ArrayList<Entity>());
        ArrayList<Entity> list = new ArrayList<>();
        // The type listener pairs position 1 with the disease section and position 2 with the pest
        // section, while the Add handler and validateData compare the ids "1" and "2", so
        // reordering these entries needs matching changes there.
        list.add(new Entity("1", "Disease"));
        list.add(new Entity("2", "Pest"));
        util.setSpinnerData(spnTypeProb, list);
        final DBHelper dbHelper = new DBHelper(this);

        // Read once and captured by the listeners below, which cast the items to DiseaseDetail and
        // PestDetail; rows stored later appear only when the activity is created again.
        ArrayList<Iface> diseaseList = dbHelper.getTableObjList(null, null, "12", false);
        ArrayList<Iface> pestList = dbHelper.getTableObjList(null, null, "13", false);

        // Crop choices come from locally stored master data when there is any; otherwise
        // getMasterData is asked to fill spnCrop using the "CROPCLUS" key.
        ArrayList<Entity> entityObjs = dbHelper.getMstData("2", "", "CROP");
        if (entityObjs.size() > 0) {
            util.setSpinnerData(spnCrop, entityObjs);
        } else {
            util.getMasterData("2", "", "CROPCLUS", spnCrop);
        }

        Button btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before any toast or validation alert is shown.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                EditText edtDiseaseName = findViewById(R.id.edtDiseaseName);
                EditText edtSeverity = findViewById(R.id.edtSeverity);
                EditText edtPestName = findViewById(R.id.edtPestName);
                EditText edtPestIntensity = findViewById(R.id.edtPestIntensity);
                EditText edtAdvisory = findViewById(R.id.edtAdvisory);

                // Each selected Entity is read from the tag of the spinner's selected view, so
                // these casts depend on the adapter storing an Entity there.
                String type = ((Entity) spnTypeProb.getSelectedView().getTag()).getId();
                String diseasePestName = ((Entity) spnDiseaseName.getSelectedView().getTag()).getId();

                SurveyMISInfo.PestDetail pestDetail = null;
                // A pest record is built only for type "2" (or "3"); for type "1" pestDetail stays
                // null, and the pest checks in validateData and the pest append below are skipped.
                if (type.equalsIgnoreCase("2") || type.equalsIgnoreCase("3")) {
                    pestDetail = SurveyActivity.misInfo.new PestDetail();
                    pestDetail.setCropId(((Entity) spnCrop.getSelectedView().getTag()).getId());
                    pestDetail.setCrop(((Entity) spnCrop.getSelectedView().getTag()).getName().trim());
                    pestDetail.setType(((Entity) spnTypeProb.getSelectedView().getTag()).getId());
                    // A name id of "0" or one containing "other" means the free-text option was
                    // chosen, such as the appended Entity("other", "Other"); the typed pest name
                    // is then used and no id is set, otherwise the list entry supplies both id and
                    // name.
                    if (diseasePestName.equalsIgnoreCase("0") || diseasePestName.toLowerCase().contains("other")) {
                        pestDetail.setPestName(edtPestName.getText().toString().trim());
                    }else {
                        pestDetail.setId(diseasePestName);
                        pestDetail.setPestName(((Entity) spnDiseaseName.getSelectedView().getTag()).getName());
                    }
                    // edtAdvisory is a single field, so a pest and a disease record built together
                    // carry the same advisory text.
                    pestDetail.setPestIntensity(edtPestIntensity.getText().toString().trim());
                    pestDetail.setAdvisory(edtAdvisory.getText().toString().trim());
                }

                SurveyMISInfo.DiseaseDetail diseaseDetail = null;
                // Mirrors the pest branch above, using the disease name and severity fields
                // instead of pest name and intensity.
                if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("3")) {
                    diseaseDetail = SurveyActivity.misInfo.new DiseaseDetail();
                    diseaseDetail.setCropId(((Entity) spnCrop.getSelectedView().getTag()).getId());
                    diseaseDetail.setCrop(((Entity) spnCrop.getSelectedView().getTag()).getName().trim());
                    diseaseDetail.setType(((Entity) spnTypeProb.getSelectedView().getTag()).getId());
                    if (diseasePestName.equalsIgnoreCase("0") || diseasePestName.toLowerCase().contains("other")) {
                        diseaseDetail.setDiseaseName(edtDiseaseName.getText().toString().trim());
                    }else {
                        diseaseDetail.setId(diseasePestName);
                        diseaseDetail.setDiseaseName(((Entity) spnDiseaseName.getSelectedView().getTag()).getName());
                    }
                    diseaseDetail.setSeverity(edtSeverity.getText().toString().trim());
                    diseaseDetail.setAdvisory(edtAdvisory.getText().toString().trim());
                }

                // The records are built before these checks; position 0 in the crop or type
                // spinner counts as no choice, and validateData runs only after both are chosen.
                if (spnCrop.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Select Crop", Toast.LENGTH_SHORT).show();
                } else if (spnTypeProb.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Select Type", Toast.LENGTH_SHORT).show();
                } else if (validateData(pestDetail, diseaseDetail)) {

                    // Free text is matched against the listed names after trimming and ignoring
                    // case. For example, typed "leaf blight " against Entity("17", "Leaf Blight")
                    // gives the record id "17" and the listed spelling "Leaf Blight".
                    for (Entity obj : dPestlist) {
                        if (pestDetail != null && obj.getName().trim().equalsIgnoreCase(pestDetail.getPestName().trim())) {
                            pestDetail.setId(obj.getId());
                            pestDetail.setPestName(obj.getName().trim());
                        }
                        if (diseaseDetail != null && obj.getName().trim().equalsIgnoreCase(diseaseDetail.getDiseaseName().trim())) {
                            diseaseDetail.setId(obj.getId());
                            diseaseDetail.setDiseaseName(obj.getName().trim());
                        }
                    }

                    // When editing, drop the original entry before adding the updated one
                    if (iface != null && flow != null && flow.equalsIgnoreCase("EDIT")) {
                        // The old entry is removed by matching its id, name, crop, severity or
                        // intensity and advisory, not object references, whatever kind the
                        // rebuilt record is. The break matters: removing inside a for-each and
                        // then continuing would throw ConcurrentModificationException. Only the
                        // first matching entry is removed.
                        if (iface instanceof SurveyMISInfo.DiseaseDetail) {
                            // Fields are compared with Objects.equals, so a null field in the
                            // stored entry matches a null field in the edited record.
                            SurveyMISInfo.DiseaseDetail oldDisease = (SurveyMISInfo.DiseaseDetail) iface;
                            for (SurveyMISInfo.DiseaseDetail diseaseDetailTemp : SurveyActivity.misInfo.getDiseaseDetails()) {
                                if (Objects.equals(diseaseDetailTemp.getId(), oldDisease.getId())
                                        && Objects.equals(diseaseDetailTemp.getDiseaseName(), oldDisease.getDiseaseName())
                                        && Objects.equals(diseaseDetailTemp.getCropId(), oldDisease.getCropId())
                                        && Objects.equals(diseaseDetailTemp.getSeverity(), oldDisease.getSeverity())
                                        && Objects.equals(diseaseDetailTemp.getAdvisory(), oldDisease.getAdvisory())) {
                                    SurveyActivity.misInfo.getDiseaseDetails().remove(diseaseDetailTemp);
                                    break;
                                }
                            }
                        } else if (iface instanceof SurveyMISInfo.PestDetail) {
                            SurveyMISInfo.PestDetail oldPest = (SurveyMISInfo.PestDetail) iface;
                            for (SurveyMISInfo.PestDetail pestDetailTemp : SurveyActivity.misInfo.getPestDetails()) {
                                if (Objects.equals(pestDetailTemp.getId(), oldPest.getId())
                                        && Objects.equals(pestDetailTemp.getPestName(), oldPest.getPestName())
                                        && Objects.equals(pestDetailTemp.getCropId(), oldPest.getCropId())
                                        && Objects.equals(pestDetailTemp.getPestIntensity(), oldPest.getPestIntensity())
                                        && Objects.equals(pestDetailTemp.getAdvisory(), oldPest.getAdvisory())) {
                                    SurveyActivity.misInfo.getPestDetails().remove(pestDetailTemp);
                                    break;
                                }
                            }
                        }
                    }

                    // New records go to the end of the shared lists, so an edited entry moves from
                    // its old place to the end.
                    if (diseaseDetail != null)
                        SurveyActivity.misInfo.getDiseaseDetails().add(diseaseDetail);

                    if (pestDetail != null)
                        SurveyActivity.misInfo.getPestDetails().add(pestDetail);
                    // misInfo has already been changed in place, so closing here leaves the caller
                    // with the updated lists.
                    Toast.makeText(getApplicationContext(), "Details Added!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });

        spnTypeProb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Nothing is done when the selected view or its tag is missing.
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                    if (entity != null) {
                        LinearLayout llDisease = findViewById(R.id.llDisease);
                        LinearLayout llPest = findViewById(R.id.llPest);
                        // Position 0 hides both sections and leaves the name list unchanged,
                        // though the name selection below is still reset.
                        if (position == 0) {
                            llPest.setVisibility(View.GONE);
                            llDisease.setVisibility(View.GONE);
                        } else {
                            if (position == 1) {
                                llDisease.setVisibility(View.VISIBLE);
                                llPest.setVisibility(View.GONE);
                            } else if (position == 2) {
                                llPest.setVisibility(View.VISIBLE);
                                llDisease.setVisibility(View.GONE);
                            }
                            // The name list is limited to the current crop and the chosen type.
                            // The HashMap keyed by trimmed name collapses repeated names, with
                            // later rows overwriting earlier ids. Its iteration order is unsorted,
                            // so only the appended "Other" entry has a fixed place, at the end.
                            dPestlist.clear();
                            // Uses whatever crop is currently selected, including the position 0
                            // entry if no crop was picked yet, in which case few or no rows match.
                            String cropId = ((Entity) spnCrop.getSelectedView().getTag()).getId();
                            Map<String, String> map = new HashMap<>();
                            if (diseaseList != null && diseaseList.size() > 0 && position == 1) {
                                for (Iface mstDataObj : diseaseList) {
                                    SurveyMISInfo.DiseaseDetail misInfoObj = (SurveyMISInfo.DiseaseDetail) mstDataObj;
                                    if (cropId.equalsIgnoreCase(misInfoObj.getCropId())) {
                                        map.put(misInfoObj.getDiseaseName().trim(), misInfoObj.getId());
                                    }
                                }
                            }
                            if (pestList != null && pestList.size() > 0 && position == 2) {
                                for (Iface mstDataObj : pestList) {
                                    SurveyMISInfo.PestDetail misInfoObj = (SurveyMISInfo.PestDetail) mstDataObj;
                                    if (cropId.equalsIgnoreCase(misInfoObj.getCropId())) {
                                        map.put(misInfoObj.getPestName().trim(), misInfoObj.getId());
                                    }
                                }
                            }
                            for (String key : map.keySet()) {
                                dPestlist.add(new Entity(map.get(key), key));
                            }
                            dPestlist.add(new Entity("other", "Other"));
                            util.setSpinnerData(spnDiseaseName, dPestlist);
                        }
                        // The name selection returns to the first entry; in edit mode it then
                        // jumps to "Other", so the name listener shows the free-text field that
                        // setData filled.
                        spnDiseaseName.setSelection(0);
                        if (iface != null) {
                            for (int i = 1; i < spnDiseaseName.getCount(); i++) {
                                if (((Entity) spnDiseaseName.getItemAtPosition(i)).getId().equalsIgnoreCase("other")) {
                                    spnDiseaseName.setSelection(i);
                                    break;
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spnDiseaseName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                    if (entity != null) {
                        LinearLayout llDisease = findViewById(R.id.lledtDiseaseName);
                        LinearLayout llPest = findViewById(R.id.lledtPestName);
                        // The name fields stay hidden for position 0 and for any entry whose name
                        // is not "other", ignoring case.
                        if (position == 0 || !entity.getName().toLowerCase().equalsIgnoreCase("other")) {
                            llPest.setVisibility(View.GONE);
                            llDisease.setVisibility(View.GONE);
                        } else {
                            // Which free-text field appears follows the type spinner position, 1
                            // for disease and 2 for pest.
                            if (spnTypeProb.getSelectedItemPosition() == 1) {
                                llDisease.setVisibility(View.VISIBLE);
                                llPest.setVisibility(View.GONE);
                            } else if (spnTypeProb.getSelectedItemPosition() == 2) {
                                llPest.setVisibility(View.VISIBLE);
                                llDisease.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spnCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null) {
                    Iface entity = (Iface) view.getTag();
                    // Any crop change resets type and name to position 0, which fires their
                    // listeners and hides the type sections.
                    spnTypeProb.setSelection(0);
                    spnDiseaseName.setSelection(0);
                    // Disease and pest rows for the crop are merged here, and the type listener
                    // later narrows the list to one kind. When a name appears in both lists, the
                    // pest id wins because the pest loop runs second.
                    if (entity != null && position != 0) {
                        dPestlist.clear();
                        Map<String, String> map = new HashMap<>();
                        if (diseaseList != null && diseaseList.size() > 0) {
                            for (Iface mstDataObj : diseaseList) {
                                SurveyMISInfo.DiseaseDetail misInfoObj = (SurveyMISInfo.DiseaseDetail) mstDataObj;
                                if (entity.getId().equalsIgnoreCase(misInfoObj.getCropId())) {
                                    map.put(misInfoObj.getDiseaseName().trim(), misInfoObj.getId());
                                }
                            }
                        }
                        if (pestList != null && pestList.size() > 0) {
                            for (Iface mstDataObj : pestList) {
                                SurveyMISInfo.PestDetail misInfoObj = (SurveyMISInfo.PestDetail) mstDataObj;
                                if (entity.getId().equalsIgnoreCase(misInfoObj.getCropId())) {
                                    map.put(misInfoObj.getPestName().trim(), misInfoObj.getId());
                                }
                            }
                        }
                        for (String key : map.keySet()) {
                            dPestlist.add(new Entity(map.get(key), key));
                        }
                        dPestlist.add(new Entity("other", "Other"));
                        util.setSpinnerData(spnDiseaseName, dPestlist);
                        // In edit mode the type whose id equals the record's getType is selected,
                        // searching from index 1. For example, a DiseaseDetail with type "1"
                        // selects "Disease", which fires the type listener to show the disease
                        // section and pick "Other". If no id matches, type stays at position 0.
                        String valueTemp = "";
                        if (iface != null) {
                            if (iface instanceof SurveyMISInfo.DiseaseDetail) {
                                valueTemp = ((SurveyMISInfo.DiseaseDetail) iface).getType();
                            }else if(iface instanceof SurveyMISInfo.PestDetail){
                                valueTemp = ((SurveyMISInfo.PestDetail) iface).getType();
                            }
                            for (int i = 1; i < spnTypeProb.getCount(); i++) {
                                if (((Entity) spnTypeProb.getItemAtPosition(i)).getId().equalsIgnoreCase(valueTemp)) {
                                    spnTypeProb.setSelection(i);
                                    break;
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // FLOW is read only after all listeners are attached, so the crop selection made in
        // setData reaches the crop listener and starts the chain that restores type and name.
        flow = getIntent().getStringExtra("FLOW");
        if (flow != null && flow.equalsIgnoreCase("EDIT")) {
            // The extra must hold a serializable Iface; the instanceof checks in the listeners and
            // in setData decide which fields are used.
            iface = (Iface) getIntent().getSerializableExtra("OBJ_INFO");
            setData(iface, flow);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Gathers every missing-field message for the records that are present and shows them together
     * in one alert, returning false if there was any and true otherwise. Null records are skipped,
     * and each value is trimmed, so text of only spaces counts as empty.
     */
    public boolean validateData(SurveyMISInfo.PestDetail misInfo, SurveyMISInfo.DiseaseDetail diseaseDetail) {
        boolean flag = true;
        ArrayList<String> listAlertMsg = new ArrayList<>();
        if (diseaseDetail != null && (diseaseDetail.getType().trim().equalsIgnoreCase("1") || diseaseDetail.getType().trim().equalsIgnoreCase("3"))) {
            if (!(diseaseDetail.getDiseaseName().trim().length() > 0)) {
                listAlertMsg.add("Enter Disease Name");
            }
            // Severity is required only once a name is present, so an empty name yields one
            // message, not two; pest intensity below follows the same rule.
            if (diseaseDetail.getDiseaseName().trim().length() > 0 && !(diseaseDetail.getSeverity().trim().length() > 0)) {
                listAlertMsg.add("Enter Disease Severity");
            }
            if (!(diseaseDetail.getAdvisory().trim().length() > 0)) {
                listAlertMsg.add("Enter Disease Advisory");
            }
        }

        if (misInfo != null && (misInfo.getType().trim().equalsIgnoreCase("2") || misInfo.getType().trim().equalsIgnoreCase("3"))) {
            if (!(misInfo.getPestName().trim().length() > 0)) {
                listAlertMsg.add("Enter Pest Name");
            }
            if (misInfo.getPestName().trim().length() > 0 && !(misInfo.getPestIntensity().trim().length() > 0)) {
                listAlertMsg.add("Enter Pest Intensity");
            }
            if (!(misInfo.getAdvisory().trim().length() > 0)) {
                listAlertMsg.add("Enter Pest Advisory");
            }
        }
        if (listAlertMsg.size() > 0) {
            flag = false;
            // The alert is shown here as a side effect, so callers only need the returned flag to
            // decide whether to continue.
            UtilApp.showValidationAlert(this, Util.languageSelected, listAlertMsg, null);
        }
        return flag;
    }

    /**
     * Copies the edited record's text into the input fields and selects its crop; the crop
     * listener then restores type and name. A disease record fills the disease name and severity
     * fields, a pest record the pest name and intensity fields, and either fills the advisory.
     */
    public void setData(Iface obj, String flow) {
        if (obj != null && flow != null && flow.equalsIgnoreCase("EDIT")) {
            EditText edtDiseaseName = findViewById(R.id.edtDiseaseName);
            EditText edtSeverity = findViewById(R.id.edtSeverity);
            EditText edtPestName = findViewById(R.id.edtPestName);
            EditText edtPestIntensity = findViewById(R.id.edtPestIntensity);
            EditText edtAdvisory = findViewById(R.id.edtAdvisory);
            Spinner spnCrop = findViewById(R.id.spnCrop);
            Spinner spnTypeProb = findViewById(R.id.spnTypeProb);
            Spinner spnDiseaseName = findViewById(R.id.spnDiseaseName);
            String cropId = "";
            if (obj instanceof SurveyMISInfo.DiseaseDetail) {
                edtDiseaseName.setText(((SurveyMISInfo.DiseaseDetail) obj).getDiseaseName());
                edtSeverity.setText(((SurveyMISInfo.DiseaseDetail) obj).getSeverity());
                edtAdvisory.setText(((SurveyMISInfo.DiseaseDetail) obj).getAdvisory());
                cropId = (((SurveyMISInfo.DiseaseDetail) obj).getCropId());
                String typeTemp = ((SurveyMISInfo.DiseaseDetail) obj).getType();
            }
            if (obj instanceof SurveyMISInfo.PestDetail) {
                edtPestName.setText(((SurveyMISInfo.PestDetail) obj).getPestName());
                edtPestIntensity.setText(((SurveyMISInfo.PestDetail) obj).getPestIntensity());
                edtAdvisory.setText(((SurveyMISInfo.PestDetail) obj).getAdvisory());
                cropId = (((SurveyMISInfo.PestDetail) obj).getCropId());
                String typeTemp = ((SurveyMISInfo.PestDetail) obj).getType();
            }

            // Searches from index 1 so that position 0 is never chosen; if no crop id matches, the
            // spinner stays at position 0 and the type and name are not restored.
            for (int i = 1; i < spnCrop.getCount(); i++) {
                if (((Entity) spnCrop.getItemAtPosition(i)).getId().equalsIgnoreCase(cropId)) {
                    spnCrop.setSelection(i);
                    break;
                }
            }
        }
    }
}
