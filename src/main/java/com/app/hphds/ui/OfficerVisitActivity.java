/*
 * Records an officer's field visit through a three-page form held in a ViewPager. Page one picks
 * district, block, cluster, panchayat, village, visit date and purpose. Page two shows the farmers
 * held in the model and opens FarmerListActivity. Page three adds officers and submits. All pages,
 * the static validators and the dialogs share one static OfficerVisitInfo along with the static
 * activity, context and pager references. Pages change only through next_fragment and
 * previous_fragment. Submitting runs the three validators, asks for confirmation in saveAlert,
 * posts the model in saveFarmerData, and closes the screen from responseAlertMsg when the server
 * reports success.
 */
package com.app.hphds.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Farmer;
import com.app.hphds.entity.FarmerData;
import com.app.hphds.entity.Iface;
import com.app.hphds.entity.OfficerVisitInfo;
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficerVisitActivity extends AppCompatActivity {
    /**
     * Static so that static helpers (validators, dialogs and Volley callbacks) can reach a live
     * activity. onCreate and onResume both reassign activity and mContext, so they point at the
     * most recently created or resumed instance.
     */
    static Activity activity;
    static Context mContext;
    /**
     * Static so that next_fragment and previous_fragment, which the fragments call without an
     * activity reference, can move the pager. It is valid only after onCreate has run.
     */
    private static ViewPager mViewPager;
    /**
     * Compared case-insensitively with "en" to choose between English and Hindi text in the
     * validators, responseAlertMsg and updateAlert. The other dialogs check Util.languageSelected
     * instead.
     */
    static String languageToLoad = "en";
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The single form model that every page writes into and every validator reads. It is created
     * in onCreate and set to null in onDestroy, on a confirmed back, and after a successful
     * submit, so any code touching it after those points must expect null.
     */
    public static OfficerVisitInfo visitInfo;
    /**
     * Builds a fresh model and a three-page pager on every creation, so a recreated activity
     * starts with an empty form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officer_visit);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Copies the selected language into WUAActivity's field. This class's own languageToLoad
        // is not assigned here.
        WUAActivity.languageToLoad = Util.languageSelected;
        mContext = this;
        activity = this;
        // Each visit starts from a new OfficerVisitInfo. The nested detail, farmer and officer
        // objects that the pages call are read from it through its getters.
        visitInfo = new OfficerVisitInfo();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Swiping is disabled; pages change only through the next/previous buttons.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The toolbar up arrow leads to a confirmation dialog instead of closing the screen. Returning
     * true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        backAlert(activity);
        return true;
    }

    /**
     * Only the first page offers to leave, through backAlert. Because super is not called, a back
     * press on pages two and three does nothing, and the user moves back with the previous
     * buttons.
     */
    @Override
    public void onBackPressed() {
        if(mViewPager!=null) {
            if (mViewPager.getCurrentItem() == 0) {
                backAlert(activity);
            }
        }
    }

    /**
     * Clearing the static model keeps the finished form from surviving into the next visit screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        visitInfo = null;
    }

    /**
     * The view argument is ignored, which lets both methods serve as click targets. Each call
     * moves the shared pager by exactly one page from its current index.
     */
    public static void next_fragment(View view) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    public static void previous_fragment(View view) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
        activity = this;
    }

    /**
     * Maps pager positions 0 to 2 onto section numbers 1 to 3, and PlaceholderFragment branches on
     * that number.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Adding one makes page one the location page, page two the farmer page and page three
            // the officer page, matching the tabNo checks in the fragment.
            return PlaceholderFragment.newInstance(position +1);
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }

    /**
     * One fragment class serves all three pages and branches on the section number stored in its
     * arguments. Page one has no list. Pages two and three each hold a RecyclerView with a
     * VerticalAdapter built from the matching list in visitInfo.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private RecyclerView vertical_recycler_view;
        private VerticalAdapter verticalAdapter;
        /**
         * Inflated once per fragment instance. Later onCreateView calls reuse it and skip the
         * listener setup, so the listeners are attached only once.
         */
        View rootView;
        public PlaceholderFragment() {
        }

        /**
         * The section number goes into the arguments Bundle rather than a constructor parameter,
         * so it is still there when the framework recreates the fragment with the empty
         * constructor.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * When the page resumes, the farmer or officer list is rebuilt from visitInfo. The null
         * check covers page one, which never creates an adapter, and any call made before
         * onCreateView.
         */
        @Override
        public void onResume() {
            super.onResume();
            int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if(verticalAdapter!=null) {
                if (tabNo == 2) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(visitInfo.getFarmerDetails().getFarmerList());
                    verticalAdapter.refreshList(verticalList, tabNo);
                } else if (tabNo == 3) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(visitInfo.getOfficerDetails().getOfficerList());
                    verticalAdapter.refreshList(verticalList,tabNo);
                }
            }
        }

        /**
         * ViewPager calls this when a page becomes the current one, so page changes refresh the
         * visible list. updateUIData checks rootView because this hint can arrive before the view
         * exists.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                final int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
                updateUIData(tabNo);
            }
        }

        /**
         * Builds the page's view the first time for the given section, then always rebinds the
         * recycler for pages two and three from the current model.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if(tabNo==1) {
                if (rootView == null) {
                    rootView = inflater.inflate(R.layout.fragment_officer_visit_info, container, false);
                    final Spinner spnDistrict = rootView.findViewById(R.id.spnDistrict);
                    final Spinner spnBlock = rootView.findViewById(R.id.spnBlock);
                    final Spinner spnCluster = rootView.findViewById(R.id.spnCluster);
                    final Spinner spnPanchayat = rootView.findViewById(R.id.spnPanchayat);
                    final Spinner spnVillage = rootView.findViewById(R.id.spnVillage);
                    final Button btnVisitDate = rootView.findViewById(R.id.btnVisitDate);
                    final Spinner spnVisitPurpose = rootView.findViewById(R.id.spnVisitPurpose);
                    // The date button opens UtilApp's calendar picker on this view. The Next
                    // handler later reads the date back from the button's text.
                    btnVisitDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilApp util = new UtilApp(getActivity());
                            util.showCalender(getActivity(), v, 0);
                        }
                    });
                    Button fabBtnNext = rootView.findViewById(R.id.fabBtnNext);
                    fabBtnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On Next, every id is read again from the tag of each spinner's
                            // selected view, an Iface, and overwrites whatever the item listeners
                            // stored. The form therefore reflects the spinners as they stand at
                            // the moment of the click.
                            visitInfo.getOfficerVisitDetail().setClusterId(((Iface) spnCluster.getSelectedView().getTag()).getId().toString().trim());
                            visitInfo.getOfficerVisitDetail().setBlockId(((Iface) spnBlock.getSelectedView().getTag()).getId().toString().trim());
                            visitInfo.getOfficerVisitDetail().setDistrictId(((Iface) spnDistrict.getSelectedView().getTag()).getId().toString().trim());
                            visitInfo.getOfficerVisitDetail().setPanchayatId(((Iface) spnPanchayat.getSelectedView().getTag()).getId().toString().trim());
                            visitInfo.getOfficerVisitDetail().setVillageId(((Iface) spnVillage.getSelectedView().getTag()).getId().toString().trim());
                            visitInfo.getOfficerVisitDetail().setVisitPurpose(((Iface) spnVisitPurpose.getSelectedView().getTag()).getId().toString().trim());
                            // The visit date is set here and then either kept or replaced by an
                            // empty string. Text still showing the English "Select" or the Hindi
                            // placeholder counts as no date, so validation reports it as missing.
                            visitInfo.getOfficerVisitDetail().setVisitDate(btnVisitDate.getText().toString().trim());
                            if (!btnVisitDate.getText().toString().trim().contains("Select") && !btnVisitDate.getText().toString().trim().contains("चुनें")) {
                                visitInfo.getOfficerVisitDetail().setVisitDate(btnVisitDate.getText().toString().trim());
                            } else {
                                visitInfo.getOfficerVisitDetail().setVisitDate("");
                            }
                            // After validation, queryFlag takes the value from the deepest spinner
                            // moved off position 0, because each later check overwrites the
                            // earlier one. For example, district at position 2, block at position
                            // 1 and cluster at position 0 give 3. Moving the cluster to position 1
                            // as well gives 4.
                            if (validatePersonalInfo(visitInfo)) {
                                if (spnDistrict.getSelectedItemPosition() != 0) {
                                    visitInfo.getOfficerVisitDetail().queryFlag = 2;
                                }
                                if (spnBlock.getSelectedItemPosition() != 0) {
                                    visitInfo.getOfficerVisitDetail().queryFlag = 3;
                                }
                                if (spnCluster.getSelectedItemPosition() != 0) {
                                    visitInfo.getOfficerVisitDetail().queryFlag = 4;
                                }
                                next_fragment(rootView);
                            }
                        }
                    });
                    // District and block choices come from the logged-in user's info. Cluster,
                    // panchayat and village start empty and are filled by master data calls when a
                    // block or a panchayat is chosen.
                    final UtilApp util = new UtilApp(getActivity());
                    util.setSpinnerData(spnDistrict, PrefManager.getUserInfo().getDistricts());
                    util.setSpinnerData(spnBlock,PrefManager.getUserInfo().getBlocks());
                    util.setSpinnerData(spnCluster,new ArrayList<Entity>());
                    List<Entity> panchayatList = new ArrayList<>();
                    util.setSpinnerData(spnPanchayat, panchayatList);
                    List<Entity> villageList = new ArrayList<>();
                    util.setSpinnerData(spnVillage, villageList);
                    // The purpose list is fixed and local. Each entry's id is its label text, so
                    // the stored purpose is that text, and the third id differs from its label
                    // only in spacing.
                    List<Entity> purposeList = new ArrayList<>();
                    purposeList.add(new Entity("Awareness/Sensitization","Awareness/Sensitization"));
                    purposeList.add(new Entity("WUA","WUA"));
                    purposeList.add(new Entity("Other Meetings /Visit","Other Meetings / Visit"));
                    util.setSpinnerData(spnVisitPurpose,purposeList);
                    // Each listener records the chosen id at once. The null checks on the view and
                    // on its tag cover callbacks fired before the spinner has built its item
                    // views.
                    spnCluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if(view!=null) {
                                Iface entity = (Iface) view.getTag();
                                if(entity!=null)
                                    visitInfo.getOfficerVisitDetail().setClusterId(entity.getId());
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });
                    spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if(view!=null) {
                                Iface entity = (Iface) view.getTag();
                                if(entity!=null)
                                    visitInfo.getOfficerVisitDetail().setDistrictId(entity.getId());
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });
                    spnVisitPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if(view!=null) {
                                Iface entity = (Iface) view.getTag();
                                if(entity!=null)
                                    visitInfo.getOfficerVisitDetail().setVisitPurpose(entity.getId());
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });
                    spnVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if(view!=null) {
                                Iface entity = (Iface) view.getTag();
                                if(entity!=null)
                                    visitInfo.getOfficerVisitDetail().setVillageId(entity.getId());
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });
                    spnBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if(view!=null) {
                                Iface entity = (Iface) view.getTag();
                                if(entity!=null){
                                    visitInfo.getOfficerVisitDetail().setBlockId(entity.getId());
                                    // Position 0 is the placeholder; choosing it stores its id but
                                    // leaves the child spinners alone. Choosing a real block first
                                    // clears cluster and panchayat, so no entry from the previous
                                    // block stays selectable, and then loads both for the new
                                    // block id. The village list is cleared as well.
                                    if(position!=0){
                                        util.setSpinnerData(spnCluster, new ArrayList<Entity>());
                                        util.setSpinnerData(spnPanchayat, new ArrayList<Entity>());
                                        util.setSpinnerData(spnVillage, new ArrayList<Entity>());
                                        util.getMasterData(entity.getId(), "", "PANC_BLOCK", spnPanchayat);
                                        util.getMasterData(entity.getId(), "", "CLUS", spnCluster);
                                    }
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });
                    // Choosing a real panchayat loads its villages with the "VILL_PANC" query.
                    // Choosing the placeholder stores its id and leaves the current village list
                    // in place.
                    spnPanchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if(view!=null) {
                                Iface entity = (Iface) view.getTag();
                                if(entity!=null) {
                                    visitInfo.getOfficerVisitDetail().setPanchayatId(entity.getId());
                                    if (position != 0) {
                                        util.getMasterData(entity.getId(), "", "VILL_PANC", spnVillage);
                                    }
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });
                }
            }
            else if(tabNo==2){
                // Page two has no input fields of its own. It shows the farmers in visitInfo and
                // offers a link to the farmer list screen.
                if (rootView == null) {
                    rootView = inflater.inflate(R.layout.fragment_add_visit_farmer_info, container, false);
                    Button fabBtnNext = rootView.findViewById(R.id.fabBtnNext);
                    fabBtnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Moving on from this page requires at least one farmer, as checked by
                            // validateMemberInfo.
                            if (validateMemberInfo(visitInfo)) {
                                next_fragment(rootView);
                            }
                        }
                    });
                    Button fabBtnPrev = rootView.findViewById(R.id.fabBtnPrev);
                    fabBtnPrev.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            previous_fragment(rootView);
                        }
                    });
                    // Tapping the farmer list label opens FarmerListActivity with FLOW set to
                    // "OFFICER_VISIT". The recycler is rebuilt from visitInfo when this page
                    // resumes or becomes visible again.
                    TextView tvFarmerList = rootView.findViewById(R.id.tvFarmerList);
                    tvFarmerList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent filterIntent = new Intent(getActivity(), FarmerListActivity.class);
                            filterIntent.putExtra("FLOW", "OFFICER_VISIT");
                            startActivity(filterIntent);
                        }
                    });
                }
            }
            else if(tabNo==3) {
                // Page three collects officers one at a time into visitInfo's officer list and
                // holds the final submit button.
                if (rootView == null) {
                    rootView = inflater.inflate(R.layout.fragment_add_visit_officer_info, container, false);
                    Button fabBtnPrev = rootView.findViewById(R.id.fabBtnPrev);
                    fabBtnPrev.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            previous_fragment(rootView);
                        }
                    });
                    final Spinner spnDesignation = rootView.findViewById(R.id.spnDesignation);
                    final Spinner spnOffice = rootView.findViewById(R.id.spnOffice);
                    final EditText edtOfficerName = rootView.findViewById(R.id.edtOfficerName);
                    final UtilApp util = new UtilApp(getActivity());
                    // Both spinners start empty. Designations are fetched with the "DESG" query
                    // and no parent id. Offices are fetched only after a designation is chosen.
                    util.setSpinnerData(spnDesignation, new ArrayList<Entity>());
                    util.setSpinnerData(spnOffice, new ArrayList<Entity>());
                    util.getMasterData("", "", "DESG", spnDesignation);

                    Button btnAdd = rootView.findViewById(R.id.btnAdd);
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An officer is added only when the trimmed name is longer than two
                            // characters and both spinners are off position 0. For example, "ab"
                            // is rejected and "abc" is accepted. The stored name is the untrimmed
                            // text.
                            if (edtOfficerName.getText().toString().trim().length() > 2 && spnDesignation.getSelectedItemPosition() != 0 && spnOffice.getSelectedItemPosition() != 0) {
                                OfficerVisitInfo.Officer cropData = visitInfo.new Officer();
                                cropData.setOfficerDesignationId(((Iface) spnDesignation.getSelectedView().getTag()).getId().toString().trim());
                                cropData.setOfficerDesignation(((Iface) spnDesignation.getSelectedView().getTag()).getName().toString().trim());
                                cropData.setOfficerName(edtOfficerName.getText().toString());
                                cropData.setOfficeId(((Iface) spnOffice.getSelectedView().getTag()).getId().toString().trim());
                                cropData.setOffice(((Iface) spnOffice.getSelectedView().getTag()).getName().toString().trim());

                                // An entry counts as a duplicate when designation id, name and
                                // office name all match case-insensitively. The office is compared
                                // by name, not id. Because names are stored untrimmed, " abc" and
                                // "ABC" count as different officers.
                                boolean existFlag = false;
                                for (OfficerVisitInfo.Officer cData : visitInfo.getOfficerDetails().getOfficerList()) {
                                    if (cData.getOfficerDesignationId().equalsIgnoreCase(cropData.getOfficerDesignationId())
                                            && cData.getOfficerName().equalsIgnoreCase(cropData.getOfficerName())
                                            && cData.getOffice().equalsIgnoreCase(cropData.getOffice())) {
                                        existFlag = true;
                                        break;
                                    }
                                }
                                if (!existFlag) {
                                    visitInfo.getOfficerDetails().getOfficerList().add(cropData);
                                    List<Object> verticalList = new ArrayList<>();
                                    verticalList.addAll(visitInfo.getOfficerDetails().getOfficerList());
                                    // The list is copied before being handed over, so the adapter
                                    // never holds visitInfo's own list. verticalAdapter was
                                    // created in the rebind step at the end of onCreateView.
                                    verticalAdapter.refreshList(verticalList, tabNo);
                                } else {
                                    Toast.makeText(mContext, "You can not add same officer with same designation and office more than ones !", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mContext, "Enter Officer Name, Select Designation & Office !", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Submit runs all three validators again, so gaps left on earlier
                            // pages are caught here. The nested ifs stop at the first failing
                            // validator, which shows its own alert, and only a fully valid form
                            // reaches the confirmation dialog.
                            if (validatePersonalInfo(visitInfo)) {
                                if (validateMemberInfo(visitInfo)) {
                                    if (validateElectorateInfo(visitInfo)) {
                                        saveAlert(mContext, null, visitInfo);
                                    }
                                }
                            }
                        }
                    });
                    spnDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (view != null) {
                                Iface entity = (Iface) view.getTag();
                                if (entity != null) {
                                    // A real designation loads its offices with the "OFC_DESG"
                                    // query. The placeholder only resets the office selection to
                                    // position 0 and keeps the office list that was already
                                    // loaded.
                                    if (position != 0)
                                        util.getMasterData(entity.getId(), "", "OFC_DESG", spnOffice);
                                    else {
                                        spnOffice.setSelection(0);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    spnOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                            if (view != null) {
                                Iface entity = (Iface) view.getTag();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }
            }
            // This step runs on every onCreateView, including when rootView is reused. Pages two
            // and three therefore get a new adapter, built from a copy of the current model list,
            // each time their view is handed back to the pager.
            if(rootView!=null) {
                if (tabNo == 2) {
                    vertical_recycler_view = (RecyclerView) rootView.findViewById(R.id.vertical_recycler_view);
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(visitInfo.getFarmerDetails().getFarmerList());
                    verticalAdapter = new VerticalAdapter(verticalList, tabNo);
                    LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
                    vertical_recycler_view.setAdapter(verticalAdapter);
                }
                else if (tabNo == 3) {
                    vertical_recycler_view = (RecyclerView) rootView.findViewById(R.id.vertical_recycler_view);
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(visitInfo.getOfficerDetails().getOfficerList());
                    verticalAdapter = new VerticalAdapter(verticalList, tabNo);
                    LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
                    vertical_recycler_view.setAdapter(verticalAdapter);
                }
            }
            return rootView;
        }

        /**
         * Renders either farmer rows (tab 2) or officer rows (tab 3) from a List<Object>. tabNo
         * picks the row layout, the holder fields and the cast, so every item must match the tab's
         * type or binding fails with a ClassCastException.
         */
        public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {

            private List<Object> verticalList;
            int tabNo = 0;
            public VerticalAdapter(List<Object> verticalList, int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
            }

            /**
             * Swaps in a new list reference and redraws every row. Callers pass a fresh copy of
             * the model list, so later changes to visitInfo show only after the next refresh.
             */
            public void refreshList(List<Object> verticalList, int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
                this.notifyDataSetChanged();
            }
            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The view stays null for any tab other than 2 and 3. Only those tabs ever create
                // this adapter.
                View view = null;
                if(tabNo==2) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_view_farmer_added, parent, false);
                }else if(tabNo==3) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_view_officer_added, parent, false);
                }
                return new MyViewHolder(view,tabNo);
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final int position) {
                if(tabNo==2) {
                    Farmer cropData = (Farmer) verticalList.get(position);
                    holder.txtFarmerId.setText(cropData.getFarmerID());
                    holder.txtName.setText(cropData.getApplicant_Name());
                    holder.txtFHName.setText(cropData.getApplicant_Father_Name());
                    holder.txtDob.setText(cropData.getApplicant_DOB());
                    holder.txtMobile.setText(cropData.getMobile_No());
                    holder.txtEmail.setText(cropData.getEmailId());
                    // The row's model object rides on the image view's tag, so the click handler
                    // knows which entry to remove without relying on the position.
                    holder.tvEdit.setTag(cropData);
                }else if(tabNo==3) {
                    OfficerVisitInfo.Officer cropData = (OfficerVisitInfo.Officer) verticalList.get(position);

                    holder.txtDesignation.setText(cropData.getOfficerDesignation());
                    holder.txtMember.setText(cropData.getOfficerName());
                    holder.txtOffice.setText(cropData.getOffice());
                    holder.tvEdit.setTag(cropData);
                }
                // Tapping the row image removes that entry from visitInfo and then redraws the
                // list from a new copy. The adapter's own list is a copy, so it is the model list
                // that must be changed.
                holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(tabNo==2) {
                            Farmer selected = (Farmer) v.getTag();
                            // Farmers are matched by FarmerID, ignoring case, and only the first
                            // match is removed. The break is needed because continuing a for-each
                            // loop after removing from the list would throw
                            // ConcurrentModificationException.
                            for (Farmer farmer : visitInfo.getFarmerDetails().getFarmerList()) {
                                if (farmer.getFarmerID().equalsIgnoreCase(selected.getFarmerID())) {
                                    visitInfo.getFarmerDetails().getFarmerList().remove(farmer);
                                    break;
                                }
                            }
                            List<Object> verticalList = new ArrayList<>();
                            verticalList.addAll(visitInfo.getFarmerDetails().getFarmerList());
                            verticalAdapter.refreshList(verticalList, tabNo);
                        }else if(tabNo==3) {
                            // Officers are removed with List.remove(Object), which drops the first
                            // element equal to the tagged object.
                            visitInfo.getOfficerDetails().getOfficerList().remove(v.getTag());
                            List<Object> verticalList = new ArrayList<>();
                            verticalList.addAll(visitInfo.getOfficerDetails().getOfficerList());
                            verticalAdapter.refreshList(verticalList, tabNo);
                        }
                    }
                });
            }


            @Override
            public int getItemCount() {
                return verticalList.size();
            }

            /**
             * Holds the views for both row types. Only the fields for the holder's tabNo are
             * looked up, and the others stay null. Both layouts use the ivFarmer id for the remove
             * image.
             */
            public class MyViewHolder extends RecyclerView.ViewHolder {
                public TextView txtFarmerId,txtName,txtFHName,txtDob,txtMobile,txtEmail;
                public ImageView tvEdit;

                public TextView txtDesignation;
                public TextView txtMember;
                public TextView txtOffice;

                public MyViewHolder(View view, int tabNo) {
                    super(view);
                    if(tabNo==2) {
                        txtFarmerId = (TextView) view.findViewById(R.id.txtFarmerId);
                        txtName = (TextView) view.findViewById(R.id.txtName);
                        txtFHName = (TextView) view.findViewById(R.id.txtFHName);
                        txtDob = (TextView) view.findViewById(R.id.txtDob);
                        txtMobile = (TextView) view.findViewById(R.id.txtMobile);
                        txtEmail = (TextView) view.findViewById(R.id.txtEmail);
                        tvEdit = (ImageView) view.findViewById(R.id.ivFarmer);
                    }else if(tabNo==3) {
                        txtDesignation = (TextView) view.findViewById(R.id.txtDesignation);
                        txtMember = (TextView) view.findViewById(R.id.txtMember);
                        txtOffice = (TextView) view.findViewById(R.id.txtOffice);
                        tvEdit = (ImageView) view.findViewById(R.id.ivFarmer);
                    }
                }
            }
        }

        /**
         * Refreshes the list for the page that just became visible. When rootView exists for tab 2
         * or 3, verticalAdapter exists too, because the rebind step in onCreateView creates both
         * together.
         */
        public void updateUIData(int tabNo) {
            if(rootView!=null) {
                if (tabNo == 2) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(visitInfo.getFarmerDetails().getFarmerList());
                    verticalAdapter.refreshList(verticalList, tabNo);
                }
                if (tabNo == 3) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(visitInfo.getOfficerDetails().getOfficerList());
                    verticalAdapter.refreshList(verticalList, tabNo);
                    List<Entity> arrayList = new ArrayList<>();
                    for (Farmer farmer : visitInfo.getFarmerDetails().getFarmerList()) {
                        Entity entityObj = new Entity();
                        entityObj.setId(farmer.getFarmerID());
                        entityObj.setName(farmer.getApplicant_Name());
                        arrayList.add(entityObj);
                    }
                }
            }
        }
    }
    /**
     * Serializes the whole model with Gson, keeping null fields, and adds UserID. The result is
     * then placed as a string under "dataList", so the body is a JSON object whose single field
     * holds the form JSON as text. The request is a Volley POST to the OfficerVisitFormSubmit
     * endpoint.
     */
    public static void saveFarmerData(Context context, final String offlineId, final OfficerVisitInfo farmerData) {
        String tag_json_obj = "json_farmer_req";

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.serializeNulls().create();
        String jsonStr =gson.toJson(farmerData);
        JSONObject jsonReq = new JSONObject();
        try {
            JSONObject jsonReq1 = new JSONObject(jsonStr);
            jsonReq1.put("UserID", PrefManager.getUserInfo().getUserId());
            jsonReq.put("dataList",jsonReq1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req:", jsonReq.toString());
        final String url = AppConstant.URL_API+"OfficerVisitFormSubmit";
        // The progress dialog uses the context passed in, and both the success and the error
        // listener dismiss it before doing anything else.
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Sending...");
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Resp", response.toString());
                        pDialog.dismiss();
                        try {
                            // A "status" of true leads to responseAlertMsg, which closes the
                            // screen once OK is pressed. false shows the server's message as a
                            // toast and keeps the form. A missing or non-boolean "status" throws
                            // JSONException, which is shown as a short toast.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Boolean status = jsonObject.getBoolean("status");
                            if(status){
                                responseAlertMsg(mContext, jsonObject.optString("message"), true, "");
                            }else{
                                Toast.makeText(mContext, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the progress dialog is closed and a message is
                // shown, and the form stays filled so it can be sent again.
                pDialog.dismiss();
                Toast.makeText(mContext, Util.languageSelected.equalsIgnoreCase("en")?"Visit data could not be submitted. Please try again !":"मुआइना डेटा जमा नहीं हो सका। कृपया पुनः प्रयास करें !", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        int socketTimeout = AppController.socketTimeout;
        // The timeout comes from AppController. Retries are disabled, so a timed-out POST is
        // not sent again by Volley.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Checks every page-one field and gathers all messages before showing them in one alert, so
     * the user sees every gap at once. District, block and purpose are read from the static
     * visitInfo, while cluster and date come from the parameter, and every shown caller passes
     * visitInfo itself.
     */
    public static boolean validatePersonalInfo(OfficerVisitInfo farmerData) {
        final ArrayList<String> messages = new ArrayList<>();
        boolean flag = true;

        // Ids "0" and "" both count as no choice. The date check adds a message only when
        // languageToLoad is "en". In other cases that check does not stop the page.
        if(visitInfo.getOfficerVisitDetail().getDistrictId().equalsIgnoreCase("0") || visitInfo.getOfficerVisitDetail().getDistrictId().length()==0) {
            if(Util.languageSelected.equalsIgnoreCase("en")) {
                // In English the word "Select" comes before the field name. In the other language
                // it comes after, following the word order of the string resources.
                messages.add(activity.getString(R.string.select)+" "+activity.getString(R.string.district));
            }else{
                messages.add(activity.getString(R.string.district)+" "+activity.getString(R.string.select));
            }
        }
        if(visitInfo.getOfficerVisitDetail().getBlockId().equalsIgnoreCase("0") || visitInfo.getOfficerVisitDetail().getBlockId().length()==0) {
            if(Util.languageSelected.equalsIgnoreCase("en")) {
                messages.add(activity.getString(R.string.select)+" "+activity.getString(R.string.block));
            }else{
                messages.add(activity.getString(R.string.block)+" "+activity.getString(R.string.select));
            }
        }

        if (farmerData.getOfficerVisitDetail().getClusterId().equalsIgnoreCase("0") || farmerData.getOfficerVisitDetail().getClusterId().length()==0) {
            if(Util.languageSelected.equalsIgnoreCase("en")) {
                messages.add(activity.getString(R.string.select)+" "+"Cluster");
            }else{
                messages.add("Cluster"+" "+activity.getString(R.string.select));
            }
        }
        // A date counts as missing when it is blank or still contains the English placeholder
        // word. The Next handler has already turned the Hindi placeholder into an empty string.
        if(farmerData.getOfficerVisitDetail().getVisitDate().trim().length()==0 || farmerData.getOfficerVisitDetail().getVisitDate().contains("Select")){
            if(languageToLoad.equalsIgnoreCase("en")){
                messages.add(activity.getString(R.string.select)+" "+ "Date");
            }
        }
        if(visitInfo.getOfficerVisitDetail().getVisitPurpose().equalsIgnoreCase("0") || visitInfo.getOfficerVisitDetail().getVisitPurpose().length()==0) {
            if (Util.languageSelected.equalsIgnoreCase("en")) {
                messages.add(activity.getString(R.string.select)+" "+"Purpose");
            }else{
                messages.add("Purpose"+" "+activity.getString(R.string.select));
            }
        }
        // Any message means failure. The alert is titled in the language given by languageToLoad,
        // and false keeps the pager on the current page.
        if (messages.size() > 0) {
            UtilApp.showValidationAlert(activity, languageToLoad, messages, languageToLoad.equalsIgnoreCase("en")?"Visit Details Error !":"मुआइना विवरण त्रुटि!");
            flag = false;
        }
        return flag;
    }
    /**
     * Fails when the farmer list is empty, but the message is added only when languageToLoad is
     * "en". For example, with "en" and zero farmers it returns false. With another language and
     * zero farmers no message is added, so it returns true.
     */
    public static boolean validateMemberInfo(OfficerVisitInfo farmerData) {
        final ArrayList<String> messages = new ArrayList<>();
        boolean flag = true;
        if (farmerData.getFarmerDetails().getFarmerList().size() == 0){
            if(languageToLoad.equalsIgnoreCase("en")) {
                messages.add("Please add at least one Farmer!");
            }
        }
        if (messages.size() > 0) {
            UtilApp.showValidationAlert(activity, languageToLoad, messages, languageToLoad.equalsIgnoreCase("en")?"Farmer Details Error !":"किसान त्रुटि !");
            flag = false;
        }
        return flag;
    }
    /**
     * Follows the same pattern as validateMemberInfo for officers. An empty officer list blocks
     * submit only when languageToLoad is "en".
     */
    public static boolean validateElectorateInfo(OfficerVisitInfo farmerData) {
        final ArrayList<String> messages = new ArrayList<>();
        boolean flag = true;
        if (farmerData.getOfficerDetails().getOfficerList().size() == 0) {
            if(languageToLoad.equalsIgnoreCase("en")) {
                messages.add("Please add at least one Officer !");
            }
        }

        if (messages.size() > 0) {
            UtilApp.showValidationAlert(activity, languageToLoad, messages, languageToLoad.equalsIgnoreCase("en")?"Officer Details Error !":"अधिकारी त्रुटि !");
            flag = false;
        }
        return flag;
    }

    /**
     * A dialog that cannot be cancelled confirms leaving the form. YES discards the model and
     * finishes the activity, while NO only closes the dialog and keeps the data.
     */
    public void backAlert(final Context context){
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if(Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Back !");
        }else{
            ab.setTitle("पीछे !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);
        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en")?"Do you want to back from WUA Form?":"क्या आप WUA फॉर्म से वापस जाना चाहते हैं?");
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en")?"YES":"हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                visitInfo = null;
                activity.finish();
            }
        });

        ab.setNegativeButton(Util.languageSelected.equalsIgnoreCase("en")?"NO":"नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    /**
     * Confirms before sending. YES passes the static activity, not the given context, to
     * saveFarmerData, so the progress dialog attaches to the current activity.
     */
    public static void saveAlert(final Context context, final String offlineId, final OfficerVisitInfo farmerData){
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if(Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Submit !");
        }else{
            ab.setTitle("जमा करें !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);
        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en")?"Do you want to submit WUA data?":"क्या आप किसान डेटा को जमा करना चाहते हैं?");
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en")?"YES":"हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                saveFarmerData(activity,offlineId, farmerData);
            }
        });

        ab.setNegativeButton(Util.languageSelected.equalsIgnoreCase("en")?"NO":"नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }

    /**
     * The dialog is built on mContext, not on the context parameter. The second setMessage
     * replaces the first, so only the coloured HTML version is shown.
     */
    public static void responseAlertMsg(Context context, String msg, final boolean isSuccess, final String offlineId){
        AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
        if(languageToLoad.equalsIgnoreCase("en")) {
            ab.setTitle("Response !");
        }else {
            ab.setTitle("प्रतिक्रिया !");
        }
        ab.setCancelable(false);
        String msg1 = msg;
        ab.setMessage(msg1);
        ab.setMessage(Html.fromHtml("<font color='#E6005C'>" + msg1 + "</font>"));

        ab.setNegativeButton(languageToLoad.equalsIgnoreCase("en")?"OK":"ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // Only a successful submit discards the model and closes the screen. After a
                // failure the dialog simply closes and the entered data stays for another attempt.
                if(isSuccess){
                    visitInfo = null;
                    activity.finish();
                }
            }
        });
        ab.show();
    }

    /**
     * Builds an HTML message from the name, father and mobile fields of jsonObject, one per line,
     * using "<br>" between lines. If a key is missing, getString throws, the later fields are
     * skipped and the lines already built are kept. The "already exists" and "update?" lines are
     * then always appended.
     */
    public static void updateAlert(Context context, JSONObject jsonObject, final String offlineId, final FarmerData farmerData){
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        if(languageToLoad.equalsIgnoreCase("en")) {
            ab.setTitle("Update !");
        }else{
            ab.setTitle("अद्यतन करें !");
        }
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);
        String msg = "";
        try {
            msg = languageToLoad.equalsIgnoreCase("en")?"Name:  " +jsonObject.getString("name"):"नाम:  " +jsonObject.getString("name");
            msg = msg+"<br>"+(languageToLoad.equalsIgnoreCase("en")?"Father: " +jsonObject.getString("father"):"पिता:  " +jsonObject.getString("father"));
            msg = msg+"<br>"+(languageToLoad.equalsIgnoreCase("en")?"Mobile: " +jsonObject.getString("mobile"):"मोबाइल: " +jsonObject.getString("mobile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg = msg+"<br>"+(languageToLoad.equalsIgnoreCase("en")?"Farmer data already exist !":"किसान डेटा पहले से मौजूद है !");
        msg = msg+"<br>"+(languageToLoad.equalsIgnoreCase("en")?"Do you want to Update farmer data?":"क्या आप किसान डेटा को अद्यतन करना चाहते हैं?");
        ab.setMessage(Html.fromHtml("<font color='#E6005C'>"+msg+"</font>"));

        // Both buttons only dismiss the dialog, and neither sends an update request.
        ab.setPositiveButton(languageToLoad.equalsIgnoreCase("en")?"YES":"हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.setNegativeButton(languageToLoad.equalsIgnoreCase("en")?"NO":"नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.show();
    }
}
