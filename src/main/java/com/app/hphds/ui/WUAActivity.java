/*
 * Runs a three-page form that collects a water users' association record, its member farmers and
 * its elected office holders, then posts the whole record as JSON. Every page reads and writes one
 * static FarmerData. What page 1 stores in its WUA details, and what pages 2 and 3 add to the
 * member and electorate lists, is exactly what the submit step serializes. Swiping is blocked, so
 * pages change only through next_fragment and previous_fragment after each page's own validation.
 * Page 1 also waits for a server check that the chosen cluster is free. Static context fields let
 * the static validation, dialog and network helpers reach the activity now in front.
 */
package com.app.hphds.ui;

import android.app.Activity;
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
import android.widget.LinearLayout;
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
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WUAActivity extends AppCompatActivity {
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Language code read by the alerts and toasts: "en" picks the English text and any other value
     * picks the Hindi text. onCreate replaces this default with Util.languageSelected.
     */
    static String languageToLoad = "hi";
    /**
     * Set in onCreate and again in onResume, so the static helpers below always show their dialogs
     * and toasts on the instance now in front.
     */
    static Context mContext;
    static Activity activity;
    /**
     * Static so that next_fragment and previous_fragment, which are static, can turn pages without
     * an activity reference.
     */
    private static ViewPager mViewPager;

    /**
     * Single form model shared by all three pages. It is created fresh in onCreate and set to null
     * in onDestroy and when the user confirms leaving, so any code that reads it after that gets
     * null.
     */
    public static FarmerData farmerData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wua);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        languageToLoad = Util.languageSelected;
        mContext = this;
        activity = this;
        // A new model on each launch, so a reopened form starts empty rather than with the
        // previous entries.
        farmerData = new FarmerData();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Returning true consumes every touch on the pager, so pages cannot be swiped. Only the
        // Next, Previous and submit flows move between pages.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // consume touch
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow asks for confirmation instead of closing at once.
        backAlert(activity);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back is handled only at pager position 0, where the confirmation dialog is shown. On the
        // second and third pages the press is consumed and nothing happens, because super is never
        // called.
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() != 1 && mViewPager.getCurrentItem() == 0)
                backAlert(activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared model so the static field no longer holds it after the activity ends.
        farmerData =null;
    }

    /**
     * Supplies three pages. Positions 0, 1 and 2 become section numbers 1, 2 and 3 for
     * PlaceholderFragment, which picks its layout from that number.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {


        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).

            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the three section numbers PlaceholderFragment handles.
            return 3;
        }
    }


    /**
     * Moves one page forward. The view argument is ignored, so any view can be passed, and callers
     * pass their page's root view.
     */
    public static void next_fragment(View v) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    /**
     * Moves one page back; like next_fragment it ignores its argument.
     */
    public static void previous_fragment(View v) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned on resume so that returning from AddFarmerActivity or FarmerListActivity
        // leaves the statics pointing at this instance.
        mContext = this;
        activity = this;
    }

    /**
     * One class serves all three pages: the section_number argument (1 to 3) selects which layout
     * is inflated and which listeners are wired. rootView is cached per instance, so a later
     * onCreateView on the same fragment reuses the view and does not wire the listeners again.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        View rootView;
        private RecyclerView vertical_recycler_view;
        private VerticalAdapter verticalAdapter;

        public PlaceholderFragment() {
        }

        /**
         * The section number is kept only in the arguments bundle, which Android restores when it
         * re-creates the fragment, so every later lifecycle call can read it back.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Returning from another activity resumes this fragment, and the list is rebuilt from
            // farmerData so changes made to it meanwhile appear. The adapter stays null until
            // onCreateView has run for pages 2 and 3, and page 1 never has one.
            int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if (verticalAdapter != null) {
                if (tabNo == 2) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(farmerData.getMemberDetailsList().getMemberDetails());
                    verticalAdapter.refreshList(verticalList, tabNo);
                } else if (tabNo == 3) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails());
                    verticalAdapter.refreshList(verticalList, tabNo);
                }
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // The pager calls this when the page becomes visible, which can happen before
            // onCreateView. updateUIData does nothing while rootView is still null.
            if (isVisibleToUser) {
                int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
                updateUIData(tabNo);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if (tabNo == 1) {
                if (rootView == null) {
                    rootView = inflater.inflate(R.layout.fragment_farmer_personal_info, container, false);
                    // getClusterData fills this view when a cluster is chosen, and Next copies its
                    // text as the cluster date.
                    final TextView txtCFormDate = rootView.findViewById(R.id.txtCFormDate);
                    final EditText edtWUAName = rootView.findViewById(R.id.edtWUAName);
                    final EditText edtRegAuthority = rootView.findViewById(R.id.edtRegAuthority);
                    final EditText edtWUARegNo = rootView.findViewById(R.id.edtWUARegNo);
                    final Spinner spnIsReg = rootView.findViewById(R.id.spnIsReg);
                    final Spinner spnTypeFormation = rootView.findViewById(R.id.spnTypeFormation);
                    final Spinner spnDistrict = rootView.findViewById(R.id.spnDistrict);
                    final Spinner spnYearFormation = rootView.findViewById(R.id.spnYearFormation);
                    final Spinner spnBlock = rootView.findViewById(R.id.spnBlock);
                    final Spinner spnCluster = rootView.findViewById(R.id.spnCluster);
                    final Spinner spnPanchayat = rootView.findViewById(R.id.spnPanchayat);

                    final Button btnRegDate = rootView.findViewById(R.id.btnDate);
                    final Button btnDateFormation = rootView.findViewById(R.id.btnDateFormation);
                    final LinearLayout llDateFormation = rootView.findViewById(R.id.llDateFormation);
                    final LinearLayout llYearFormation = rootView.findViewById(R.id.llYearFormation);
                    // Both date buttons open the same calendar helper with the pressed button as
                    // target. The chosen date is read back from the button text when Next is
                    // pressed.
                    btnRegDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            UtilApp std = new UtilApp(getActivity());
                            std.showCalender(getActivity(), v, 0);
                        }
                    });
                    btnDateFormation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UtilApp std = new UtilApp(getActivity());
                            std.showCalender(getActivity(), v, 0);
                        }
                    });
                    Button fab = rootView.findViewById(R.id.fabBtnNext);
                    fab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies every page-1 field into the WUA details at the moment Next is
                            // pressed. Each spinner id comes from the Iface stored as tag on its
                            // selected view, so every spinner needs a selected view carrying such
                            // a tag, or this throws.
                            farmerData.getWUADetails().setCreatedBy(PrefManager.getUserInfo().getUserId());
                            farmerData.getWUADetails().setClusterNameId(((Iface) spnCluster.getSelectedView().getTag()).getId().toString().trim());
                            farmerData.getWUADetails().setBlockId(((Iface) spnBlock.getSelectedView().getTag()).getId().toString().trim());
                            farmerData.getWUADetails().setDistrictId(((Iface) spnDistrict.getSelectedView().getTag()).getId().toString().trim());
                            farmerData.getWUADetails().setPanchayatId(((Iface) spnPanchayat.getSelectedView().getTag()).getId().toString().trim());
                            farmerData.getWUADetails().setTypeOfFormationId(((Iface) spnTypeFormation.getSelectedView().getTag()).getId().toString().trim());

                            // The cluster date is whatever getClusterData last wrote, or the
                            // layout's initial text if no reply has arrived yet.
                            farmerData.getWUADetails().setClusterDate(txtCFormDate.getText().toString().trim());
                            farmerData.getWUADetails().setWUAName(edtWUAName.getText().toString().trim());

                            farmerData.getWUADetails().setWhetherRegistered(((Iface)spnIsReg.getSelectedView().getTag()).getId().toString().trim());

                            farmerData.getWUADetails().setNameOfregisteringAuthority(edtRegAuthority.getText().toString().trim());
                            farmerData.getWUADetails().setWUARegistrationNumber(edtWUARegNo.getText().toString().trim());
                            // A date button still showing its placeholder, in English ("Select")
                            // or Hindi, is stored as an empty date so that validation treats it as
                            // missing. A button showing a picked date is stored as it reads.
                            if (btnRegDate.getText().toString().trim().contains("Select")||btnRegDate.getText().toString().trim().contains("चुनें")) {
                                farmerData.getWUADetails().setDateOfRegistration("");
                            } else {
                                farmerData.getWUADetails().setDateOfRegistration(btnRegDate.getText().toString().trim());
                            }
                            if (btnDateFormation.getText().toString().trim().contains("Select")||btnDateFormation.getText().toString().trim().contains("चुनें")) {
                                farmerData.getWUADetails().setWUADate("");
                            } else {
                                farmerData.getWUADetails().setWUADate(btnDateFormation.getText().toString().trim());
                            }
                            // The server is asked about the cluster only after local validation
                            // passes. Moving on waits for that asynchronous reply, so a slow or
                            // failed request leaves the user on page 1.
                            if (validatePersonalInfo(farmerData)) {
                                String clsId = farmerData.getWUADetails().getClusterNameId();
                                OnCheck check = new OnCheck(clsId);
                                check.onCheck(new Check() {
                                    @Override
                                    public void callBack(List<OnCheck> checkList) {
                                        // A non-empty reply means the cluster already belongs to a
                                        // WUA, which is named from the first row. chkCluster
                                        // passes null when the table is empty, and only that case
                                        // lets the user advance.
                                        if (checkList != null && checkList.size() > 0) {
                                            Toast.makeText(mContext, "This cluster is associated with another WUA ("+checkList.get(0).getName_Of_WUA()+"). Please select another cluster to proceed further.", Toast.LENGTH_LONG).show();
                                        } else
                                            next_fragment(rootView);
                                    }
                                });
                            }
                        }
                    });
                    // Each spinner first gets an empty list so it has an adapter before its data
                    // arrives. Cluster, panchayat and formation year are then loaded through
                    // getMasterData; clusters are loaded by the user's id with CLUSUSERWISE.
                    final UtilApp util = new UtilApp(getActivity());
                    util.setSpinnerData(spnDistrict, PrefManager.getUserInfo().getDistricts());
                    util.setSpinnerData(spnBlock, PrefManager.getUserInfo().getBlocks());
                    util.setSpinnerData(spnCluster, new ArrayList<Entity>());
                    util.setSpinnerData(spnPanchayat, new ArrayList<Entity>());
                    util.setSpinnerData(spnTypeFormation, new ArrayList<Entity>());
                    util.setSpinnerData(spnYearFormation, new ArrayList<Entity>());
                    // When the user's district or block list holds more than one entry, position 1
                    // is selected, so the form starts on the first entry after position 0.
                    if (spnDistrict.getCount() > 1)
                        spnDistrict.setSelection(1);
                    if (spnBlock.getCount() > 1)
                        spnBlock.setSelection(1);
                    util.getMasterData(PrefManager.getUserInfo().getUserId(), "", "CLUSUSERWISE", spnCluster);

                    // Choosing a cluster records its id and fetches that cluster's formation date
                    // into txtCFormDate. A selection event whose view or tag is null does nothing.
                    spnCluster.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Iface entity = null;
                            if (view != null) {
                                entity = (Iface) view.getTag();
                                if (entity != null) {
                                    farmerData.getWUADetails().setClusterNameId(entity.getId());
                                    getClusterData(mContext, entity.getId(), spnDistrict, spnBlock, spnPanchayat, txtCFormDate);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // Keeps the district id in the model current. Next also reads it again from
                    // the selected view.
                    spnDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Iface entity = null;
                            if (view != null) {
                                entity = (Iface) view.getTag();
                                if (entity != null) {
                                    farmerData.getWUADetails().setDistrictId(entity.getId());
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // Formation years come from master data requested with no parent id.
                    util.getMasterData("", "", "WUUAFORMYEAR", spnYearFormation);

                    spnYearFormation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Iface entity = null;
                            if (view != null) {
                                entity = (Iface) view.getTag();
                                if (entity != null) {
                                    farmerData.getWUADetails().setFormationYearID(entity.getId());
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // The block and panchayat ids chosen here go to the member details list, not
                    // the WUA details. At positions other than 0 the panchayat spinner is emptied
                    // before the new block's panchayats are requested, so no panchayat of the old
                    // block stays selectable while the request runs.
                    spnBlock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Iface entity = null;
                            if (view != null) {
                                entity = (Iface) view.getTag();
                                if (entity != null) {
                                    farmerData.getMemberDetailsList().setBlock(entity.getId());
                                    if (position != 0) {
                                        util.setSpinnerData(spnPanchayat, new ArrayList<Entity>());
                                        util.getMasterData(entity.getId(), "", "PANC_BLOCK", spnPanchayat);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    // Records the panchayat on the member list. The WUA panchayat id is taken from
                    // the selected view only when Next is pressed.
                    spnPanchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Iface entity = null;
                            if (view != null) {
                                Iface entityParent = (Iface) spnPanchayat.getTag();
                                entity = (Iface) view.getTag();
                                if (entity != null) {
                                    farmerData.getMemberDetailsList().setPanchayat(entity.getId());
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // Ids 1 and 2 are the values validatePersonalInfo checks: 1 requires a
                    // formation date and 2 requires a formation year.
                    List<Entity> formationArr = new ArrayList<>();
                    formationArr.add(new Entity("1", "Formation Date"));
                    formationArr.add(new Entity("2", "Formation Year"));

                    util.setSpinnerData(spnTypeFormation, formationArr);
                    spnTypeFormation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            Iface ent = null;
                            if (view != null) {
                                ent = (Iface) view.getTag();
                                if (ent != null)
                                    farmerData.getWUADetails().setTypeOfFormationId(ent.getId());

                                // Only one of the two formation inputs stays visible and filled.
                                // The entry with id 1 shows the date row and resets the year
                                // spinner to position 0. Any other id shows the year row and puts
                                // the placeholder back on the date button. Position 0 hides both
                                // inputs and resets both.
                                if (position != 0) {
                                    if (ent.getId().equalsIgnoreCase("1")) {
                                        llYearFormation.setVisibility(View.GONE);
                                        llDateFormation.setVisibility(View.VISIBLE);
                                        spnYearFormation.setSelection(0);
                                    } else {
                                        llDateFormation.setVisibility(View.GONE);
                                        llYearFormation.setVisibility(View.VISIBLE);
                                        btnDateFormation.setText(getString(R.string.please_select));
                                    }

                                } else {
                                    llDateFormation.setVisibility(View.GONE);
                                    llYearFormation.setVisibility(View.GONE);
                                    btnDateFormation.setText(getString(R.string.please_select));
                                    spnYearFormation.setSelection(0);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    // The stored values are the strings "false" and "true", and validation
                    // requires a registration date only for "true".
                    List<Entity> isRegArr = new ArrayList<>();
                    isRegArr.add(new Entity("false", "No"));
                    isRegArr.add(new Entity("true", "Yes"));
                    util.setSpinnerData(spnIsReg, isRegArr);
                    // Starts on position 1, which keeps the registration block hidden.
                    spnIsReg.setSelection(1);
                    spnIsReg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            Iface ent = null;
                            if (view != null) {
                                ent = (Iface) view.getTag();
                                if (ent != null)
                                    farmerData.getWUADetails().setWhetherRegistered(ent.getId());

                                LinearLayout llisReg = rootView.findViewById(R.id.llisReg);
                                // Positions 0 and 1 hide the registration block and reset its date
                                // button to the placeholder, so a hidden date is saved as empty.
                                // Only position 2 shows the block.
                                if (position == 0 || position == 1) {
                                    llisReg.setVisibility(View.GONE);
                                    btnRegDate.setText(getString(R.string.please_select));
                                } else if (position == 2) {
                                    llisReg.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                }

            } else if (tabNo == 2) {

                if (rootView == null) {
                    rootView = inflater.inflate(R.layout.fragment_farmer_land_info, container, false);
                    Button fabBtnNext = rootView.findViewById(R.id.fabBtnNext);
                    // Page 2 lets the user move on only when at least one member is in the list.
                    fabBtnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (validateMemberInfo(farmerData))
                                next_fragment(rootView);
                        }
                    });
                    // Going back to page 1 runs no checks and keeps everything entered on this
                    // page.
                    Button fabBtnPrev = rootView.findViewById(R.id.fabBtnPrev);
                    fabBtnPrev.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            previous_fragment(rootView);
                        }
                    });

                    // Members are added in other activities opened with FLOW set to WUA. This page
                    // shows the result when it resumes.
                    final TextView addLandData = rootView.findViewById(R.id.addLandData);
                    addLandData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(getActivity(), AddFarmerActivity.class);
                            i.putExtra("FLOW", "WUA");
                            startActivity(i);
                        }
                    });
                    final TextView tvFarmerList = rootView.findViewById(R.id.tvFarmerList);
                    tvFarmerList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(getActivity(), FarmerListActivity.class);
                            i.putExtra("FLOW", "WUA");
                            startActivity(i);
                        }
                    });

                }
            } else if (tabNo == 3) {
                if (rootView == null) {
                    rootView = inflater.inflate(R.layout.fragment_farmer_crop_info, container, false);

                    Button fabBtnPrev = rootView.findViewById(R.id.fabBtnPrev);
                    fabBtnPrev.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            previous_fragment(rootView);
                        }
                    });

                    // Page 3 pairs a designation from master data with one of the page-2 members
                    // and keeps the pairs as electorate entries.
                    final Spinner spnDesignation = rootView.findViewById(R.id.spnDesignation);
                    final Spinner spnMember = rootView.findViewById(R.id.spnMember);
                    final UtilApp util = new UtilApp(getActivity());
                    util.setSpinnerData(spnDesignation, new ArrayList<Entity>());
                    util.getMasterData("", "", "ELECMEMDESIG", spnDesignation);

                    // Member choices use the ids already on each farmer. updateUIData rebuilds
                    // this list with fresh ids each time page 3 becomes visible.
                    List<Entity> farmerArr = new ArrayList<>();
                    for (Farmer f : farmerData.getMemberDetailsList().getMemberDetails()) {
                        Entity ent = new Entity();
                        ent.setId(f.getWuaMemberId());
                        ent.setName(f.getApplicant_Name());
                        farmerArr.add(ent);
                    }
                    util.setSpinnerData(spnMember, farmerArr);

                    Button btnAdd = rootView.findViewById(R.id.btnAdd);
                    // Copied into a final local so the click listener below can read it.
                    final int tabNumber = tabNo;
                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Position 0 on either spinner counts as nothing chosen.
                            if (spnDesignation.getSelectedItemPosition() != 0 && spnMember.getSelectedItemPosition() != 0) {
                                FarmerData m = farmerData;
                                // CropData is an inner class of FarmerData, so it is created
                                // through the shared instance.
                                FarmerData.CropData data = m.new CropData();
                                data.setDesignationId(((Iface) spnDesignation.getSelectedView().getTag()).getId().trim());
                                data.setDesignationName(((Iface) spnDesignation.getSelectedView().getTag()).getName().trim());
                                data.setElectorateName(((Iface) spnMember.getSelectedView().getTag()).getName().trim());
                                data.setElectorateMemberId(((Iface) spnMember.getSelectedView().getTag()).getId().trim());
                                // An entry is a duplicate when both its designation id and its
                                // member name match, ignoring case. For example, adding
                                // designation 3 for a member already listed with designation 3
                                // shows the warning, while the same member under designation 4 is
                                // added.
                                boolean existFlag = false;
                                for (FarmerData.CropData c : farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails()) {
                                    if (c.getDesignationId().equalsIgnoreCase(data.getDesignationId()) && c.getElectorateName().equalsIgnoreCase(data.getElectorateName())) {
                                        existFlag = true;
                                        break;
                                    }
                                }
                                if (!existFlag) {
                                    farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails().add(data);
                                    List<Object> verticalList = new ArrayList<>();
                                    verticalList.addAll(farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails());
                                    verticalAdapter.refreshList(verticalList, tabNumber);
                                } else
                                    Toast.makeText(mContext, "You can not add same member with same designation more than ones !", Toast.LENGTH_LONG).show();

                            } else {
                                Toast.makeText(mContext, "Select Designation & Member Name !", Toast.LENGTH_LONG).show();
                            }

                        }
                    });

                    Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The checks run in order and stop at the first failure, so only that
                            // page's alert appears. The page-1 check runs again because the user
                            // can go back and edit page 1 after passing it.
                            if (validatePersonalInfo(farmerData) && validateMemberInfo(farmerData) && validateElectorateInfo(farmerData))
                                saveAlert(mContext,null,farmerData);
                        }
                    });
                    spnDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            Iface ent = null;
                            if (view != null) {
                                ent = (Iface) view.getTag();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    spnMember.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            Iface ent = null;
                            if (view != null) {
                                ent = (Iface) view.getTag();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                }
            }

            // Runs on every onCreateView, including when the cached rootView is reused. Pages 2
            // and 3 therefore always get a new adapter filled from a copy of the current
            // farmerData lists.
            if (rootView != null) {
                if (tabNo == 2) {
                    vertical_recycler_view = rootView.findViewById(R.id.vertical_recycler_view);
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(farmerData.getMemberDetailsList().getMemberDetails());
                    verticalAdapter = new VerticalAdapter(verticalList, tabNo);
                    LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
                    vertical_recycler_view.setAdapter(verticalAdapter);
                } else if (tabNo == 3) {
                    vertical_recycler_view = rootView.findViewById(R.id.vertical_recycler_view);
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails());
                    verticalAdapter = new VerticalAdapter(verticalList, tabNo);
                    LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
                    vertical_recycler_view.setAdapter(verticalAdapter);
                }
            }
            return rootView;
        }

        /**
         * Refreshes a page that already has a view. For pages 2 and 3, a non-null rootView means
         * onCreateView has already set verticalAdapter, so the adapter is not null here.
         */
        public void updateUIData(int tabNo) {
            if (rootView != null) {
                if (tabNo == 2) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(farmerData.getMemberDetailsList().getMemberDetails());
                    verticalAdapter.refreshList(verticalList, tabNo);
                }
                // Page 3's member spinner is rebuilt from page 2's current member list. Members
                // added or removed on page 2 show up here, numbered by their position as page 2
                // numbers the rows it binds (rows page 2 never bound get their id here too).
                if (tabNo == 3) {
                    List<Object> verticalList = new ArrayList<>();
                    verticalList.addAll(farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails());
                    verticalAdapter.refreshList(verticalList, tabNo);
                    List<Entity> farmerArr = new ArrayList<>();
                    for (Farmer f : farmerData.getMemberDetailsList().getMemberDetails()) {
                        // farmerArr.size() before the add is the farmer's zero-based index, so
                        // three members get ids "1", "2" and "3", the same numbers that page 2's
                        // binding assigns.
                        f.setWuaMemberId("" + (farmerArr.size() + 1));
                        Entity ent = new Entity();
                        ent.setId(f.getWuaMemberId());
                        ent.setName(f.getApplicant_Name());
                        farmerArr.add(ent);
                    }
                    final Spinner spnMember = rootView.findViewById(R.id.spnMember);
                    new UtilApp(mContext).setSpinnerData(spnMember, farmerArr);

                }
            }
        }


        /**
         * Shows either member rows (page 2) or office-holder rows (page 3). tabNo picks the row
         * layout, the holder fields and the binding. Each row's ivFarmer image removes that row
         * from farmerData and refreshes the list.
         */
        public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
            private List<Object> verticalList;
            int tabNo = 0;


            public class MyViewHolder extends RecyclerView.ViewHolder {
                public TextView txtFarmerId;
                public TextView txtName;
                public TextView txtFHName;
                public TextView txtDob;
                public TextView txtMobile;
                public TextView txtEmail;

                public ImageView tvEdit;

                public TextView txtDesignation;
                public TextView txtMember;

                /**
                 * Only the views for the given page are looked up and the others stay null, so a
                 * holder must be bound with the same tabNo it was created with.
                 */
                public MyViewHolder(View view, int tabNo) {
                    super(view);
                    if (tabNo == 2) {
                        txtFarmerId = view.findViewById(R.id.txtFarmerId);
                        txtName = view.findViewById(R.id.txtName);
                        txtFHName = view.findViewById(R.id.txtFHName);
                        txtDob = view.findViewById(R.id.txtDob);
                        txtMobile = view.findViewById(R.id.txtMobile);
                        txtEmail = view.findViewById(R.id.txtEmail);
                        tvEdit = view.findViewById(R.id.ivFarmer);
                    }
                    else if (tabNo == 3) {
                        txtDesignation = view.findViewById(R.id.txtDesignation);
                        txtMember = view.findViewById(R.id.txtMember);
                        tvEdit = view.findViewById(R.id.ivFarmer);
                    }
                }
            }


            public VerticalAdapter(List<Object> verticalList, int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
            }

            /**
             * Replaces the list wholesale and redraws every row. Callers always pass a new copy of
             * a farmerData list.
             */
            public void refreshList(List<Object> verticalList, int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
                notifyDataSetChanged();
            }

            @Override
            public VerticalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                View itemView = null;
                if (tabNo == 2)
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_khasra_added, parent, false);
                else if (tabNo == 3)
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_crop_added, parent, false);

                return new MyViewHolder(itemView, tabNo);
            }

            @Override
            public void onBindViewHolder(final VerticalAdapter.MyViewHolder holder, final int position) {

                if (tabNo == 2) {
                    Farmer data = (Farmer) verticalList.get(position);
                    // Binding writes into the model: the row's 1-based position becomes its
                    // wuaMemberId, which page 3 uses to link office holders to members.
                    data.setWuaMemberId(""+(position+1));
                    holder.txtFarmerId.setText(data.getFarmerID());
                    holder.txtName.setText(data.getApplicant_Name());
                    holder.txtFHName.setText(data.getApplicant_Father_Name());
                    holder.txtDob.setText(data.getApplicant_DOB());
                    holder.txtMobile.setText(data.getMobile_No());
                    holder.txtEmail.setText(data.getEmailId());

                    // The row's model object is kept on the image so the click handler knows which
                    // entry to delete.
                    holder.tvEdit.setTag(data);
                }
                else if (tabNo == 3) {
                    FarmerData.CropData data = (FarmerData.CropData) verticalList.get(position);
                    holder.txtDesignation.setText(data.getDesignationName());
                    holder.txtMember.setText(data.getElectorateName());
                    holder.tvEdit.setTag(data);
                }

                // The handler reads tabNo when clicked, not when bound.
                holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tabNo == 2) {
                            // A member is matched by FarmerID rather than by object identity, so
                            // any entry with the same FarmerID matches.
                            Farmer m = (Farmer)view.getTag();
                            for(Farmer f : farmerData.getMemberDetailsList().getMemberDetails()){
                                // Removes the first member whose FarmerID matches, ignoring case.
                                // The break stops the for-each once the member is removed, so the
                                // iteration does not continue over a modified list.
                                if(f.getFarmerID().equalsIgnoreCase(m.getFarmerID())){
                                    // The id comes from the member's index before removal,
                                    // matching the position+1 numbering used when rows are bound.
                                    // For example, removing the second of three members calls
                                    // renumberElectorateMembers(2): office holders linked to 2 are
                                    // dropped and those linked to 3 become 2.
                                    renumberElectorateMembers(farmerData.getMemberDetailsList().getMemberDetails().indexOf(f) + 1);
                                    farmerData.getMemberDetailsList().getMemberDetails().remove(f);
                                    break;
                                }
                            }
                            List<Object> verticalList = new ArrayList<>();
                            verticalList.addAll(farmerData.getMemberDetailsList().getMemberDetails());
                            verticalAdapter.refreshList(verticalList, tabNo);
                        }
                        else if (tabNo == 3) {
                            // Removes the exact entry stored as the image's tag.
                            farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails().remove(view.getTag());
                            List<Object> verticalList = new ArrayList<>();
                            verticalList.addAll(farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails());
                            verticalAdapter.refreshList(verticalList, tabNo);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return verticalList.size();
            }
        }
    }

    /**
     * Collects a message for every missing page-1 field, shows them together in one alert, and
     * returns true only when none is missing. An id of "0" or an empty string counts as not
     * chosen. The id getters are used without null checks, so each must return a non-null string.
     */
    public static boolean validatePersonalInfo(FarmerData farmerData) {
        boolean validFlag = false;
        ArrayList<String> errorMsg = new ArrayList<>();
        if (farmerData.getWUADetails().getClusterNameId().equalsIgnoreCase("0") || farmerData.getWUADetails().getClusterNameId().length() == 0) {
            errorMsg.add(activity.getString(R.string.select) + " Cluster");
        }
        if (farmerData.getWUADetails().getPanchayatId().equalsIgnoreCase("0") || farmerData.getWUADetails().getPanchayatId().length() == 0) {
            errorMsg.add(activity.getString(R.string.select) + " Panchayat");
        }
        // The name is flagged only when it is non-null and blank after trimming.
        if (farmerData.getWUADetails().getWUAName() != null && farmerData.getWUADetails().getWUAName().trim().length() == 0) {
            errorMsg.add(activity.getString(R.string.enter) + " WUA Name");
        }
        if (farmerData.getWUADetails().getTypeOfFormationId().equalsIgnoreCase("0") || farmerData.getWUADetails().getTypeOfFormationId().length() == 0) {
            errorMsg.add(activity.getString(R.string.select) + " Type of formation");
        }
        else
        {
            // With type "1" and an empty WUA date, the formation-date message is added. With type
            // "2" and year id "0", the year message is added. In each case the other input is not
            // checked.
            if(farmerData.getWUADetails().getTypeOfFormationId().equalsIgnoreCase("1")) {
                if (farmerData.getWUADetails().getWUADate().length() == 0 || farmerData.getWUADetails().getWUADate().contains("Select")) {
                    errorMsg.add(activity.getString(R.string.select) + " Date of Formation");
                }
            }
            else if(farmerData.getWUADetails().getTypeOfFormationId().equalsIgnoreCase("2")) {
                if (farmerData.getWUADetails().getFormationYearID().equalsIgnoreCase("0") || farmerData.getWUADetails().getFormationYearID().length() == 0) {
                    errorMsg.add(activity.getString(R.string.select) + " Year of formation");
                }
            }
        }
        if (farmerData.getWUADetails().getWhetherRegistered().equalsIgnoreCase("0") || farmerData.getWUADetails().getWhetherRegistered().length() == 0) {
            errorMsg.add(activity.getString(R.string.select) + " Whether Registered");
        }
        else{
            // Only "true" requires a registration date; "false" passes without one.
            if(farmerData.getWUADetails().getWhetherRegistered().equalsIgnoreCase("true")) {
                if (farmerData.getWUADetails().getDateOfRegistration().contains("Select") || farmerData.getWUADetails().getDateOfRegistration().length() == 0) {
                    errorMsg.add(activity.getString(R.string.select) + " Date of Registration");
                }
            }
        }

        if (errorMsg.size() > 0) {
            validFlag = false;
            // The alert title follows languageToLoad, and the alert is shown on the static
            // activity.
            UtilApp.showValidationAlert(activity, languageToLoad, errorMsg, languageToLoad.equalsIgnoreCase("en")?"WUA Details Error !":"WUA त्रुटि !");
        } else {
            validFlag = true;
        }
        return validFlag;
    }

    /**
     * Fails with an alert when no member has been added on page 2.
     */
    public static boolean validateMemberInfo(FarmerData farmerData) {
        boolean validFlag = false;
        ArrayList<String> errorMsg = new ArrayList<>();
        if (farmerData.getMemberDetailsList().getMemberDetails().size()==0) {
            errorMsg.add("Please add at least one Member!");
        }

        if (errorMsg.size() > 0) {
            validFlag = false;
            UtilApp.showValidationAlert(activity, languageToLoad, errorMsg, languageToLoad.equalsIgnoreCase("en")?"Member Details Error !":" त्रुटि !");
        } else {
            validFlag = true;
        }
        return validFlag;
    }

    /**
     * Fails with an alert when no office holder has been added on page 3.
     */
    public static boolean validateElectorateInfo(FarmerData farmerData) {
        boolean validFlag = false;
        ArrayList<String> errorMsg = new ArrayList<>();
        if (farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails().size()==0) {
            errorMsg.add("Please add at least one Electorate Member !");
        }

        if (errorMsg.size() > 0) {
            validFlag = false;
            UtilApp.showValidationAlert(activity, languageToLoad, errorMsg, languageToLoad.equalsIgnoreCase("en")?"Electorate Details Error !":" त्रुटि !");
        } else {
            validFlag = true;
        }
        return validFlag;
    }

    // Member ids are row positions (1-based): rows of the removed member are dropped and rows of
    // the members after it move up by one.
    static void renumberElectorateMembers(int removedId) {
        Iterator<FarmerData.CropData> it = farmerData.getElectorateMemberDetailsList().getElectorateMemberDetails().iterator();
        while (it.hasNext()) {
            FarmerData.CropData c = it.next();
            // Each id must be a numeric string, as written by updateUIData and the page-2 binding;
            // parseInt throws otherwise.
            int id = Integer.parseInt(c.getElectorateMemberId());
            if (id == removedId)
                it.remove();
            else if (id > removedId)
                c.setElectorateMemberId("" + (id - 1));
        }
    }

    /**
     * Confirmation before leaving the form. YES clears the shared model and finishes the activity,
     * while NO only closes the dialog. Because the dialog is not cancelable, neither back nor an
     * outside tap dismisses it.
     */
    public void backAlert(Context context) {
        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(context);
        if (Util.languageSelected.equalsIgnoreCase("en"))
            ab.setTitle("Back !");
        else
            ab.setTitle("पीछे !");
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);

        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ? "Do you want to back from WUA Form?" : "क्या आप WUA फॉर्म से वापस जाना चाहते हैं?");
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ? "YES" : "हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
               farmerData=null;
                // activity is the static reference, which onResume keeps on the current instance.
                activity.finish();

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
     * Asks before sending. YES hands the same model and offlineId to saveFarmerData, with the
     * static activity as context.
     */
    public static void saveAlert(Context context, final String offlineId, final FarmerData farmerData) {
        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(context);
        if (Util.languageSelected.equalsIgnoreCase("en"))
            ab.setTitle("Submit !");
        else
            ab.setTitle("जमा करें !");
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);

        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ? "Do you want to submit WUA data?" : "क्या आप किसान डेटा को जमा करना चाहते हैं?");
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ? "YES" : "हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                saveFarmerData(activity, offlineId,farmerData);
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
     * Posts the whole form to the WUAFormSubmit endpoint under AppConstant.URL_API. A progress
     * dialog stays up until Volley calls back, and the reply decides whether the activity closes.
     */
    public static void saveFarmerData(Context context, final String offlineId, final FarmerData farmerData)
    {
        String tag_json_obj = "json_farmer_req";
        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls writes null model fields as explicit JSON nulls, so the server sees every
        // key of FarmerData.
        Gson gson = gsonBuilder.serializeNulls().create();
        String str = gson.toJson(farmerData);

        JSONObject json = new JSONObject();

        try {
            // The model JSON gets a USerID key and is then stored as a string under Data, so the
            // body is double-encoded as {"Data":"{...,\"USerID\":\"...\"}"}. If parsing fails, the
            // error is only printed and an empty object is posted.
            JSONObject obj = new JSONObject(str);
            obj.put("USerID",PrefManager.getUserInfo().getUserId());
            json.put("Data",obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("Req:", json.toString());
        String url = AppConstant.URL_API + "WUAFormSubmit";

        final ProgressDialog pDialog = new ProgressDialog(context);
        // Showing progress dialog before making http request
        pDialog.setMessage("Sending...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Resp", response.toString());
                        pDialog.dismiss();
                        try {
                            JSONObject jObj = new JSONObject(response.toString());
                            // status must be present and boolean. Otherwise getBoolean throws, and
                            // the exception message is shown as a toast.
                            boolean isSuccess = jObj.getBoolean("status");

                            // On success the server message appears in a dialog whose OK closes
                            // the activity. On failure a toast shows the message and the form
                            // stays open for another try.
                            if (isSuccess){
                                responseAlertMsg(mContext,jObj.optString("message"),true, "");
                            }

                            else {
                                Toast.makeText(mContext, jObj.optString("message"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error closes the progress dialog and shows a message. The
                // activity stays open with the form data intact.
                pDialog.dismiss();
                Toast.makeText(mContext, languageToLoad.equalsIgnoreCase("en") ? "Data not submitted. Please try again." : "डेटा जमा नहीं हुआ। कृपया पुनः प्रयास करें।", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        // The timeout comes from AppController. Retries are disabled, so a timed-out POST is
        // not sent again by Volley.
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                tag_json_obj);
    }

    /**
     * Shows a server message in green for success or red otherwise. The builder uses the static
     * mContext, and OK closes the activity only on success.
     */
    public static void responseAlertMsg(Context context, String msg, final boolean isSuccess, final String offlineId) {
        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(mContext);
        if (languageToLoad.equalsIgnoreCase("en"))
            ab.setTitle("Response !");
        else
            ab.setTitle("प्रतिक्रिया !");
        ab.setCancelable(false);

        ab.setMessage(msg);
        // The coloured HTML message replaces the plain one set just above.
        if (isSuccess)
            ab.setMessage(Html.fromHtml("<font color='" + "#00cc66" + "'>" + msg + "</font>"));
        else
            ab.setMessage(Html.fromHtml("<font color='" + "#E6005C" + "'>" + msg + "</font>"));

        ab.setNegativeButton(languageToLoad.equalsIgnoreCase("en") ? "OK" : "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
               if (isSuccess) {
                   activity.finish();
               }
            }
        });

        ab.show();
    }

    /**
     * Shows an existing farmer's name, father and mobile taken from jObj, then asks whether to
     * update. Both buttons only close the dialog.
     */
    public static void updateAlert(final Context context, JSONObject jObj, final String offlineId, final FarmerData farmerData) {
        android.app.AlertDialog.Builder ab = new android.app.AlertDialog.Builder(context);
        if (languageToLoad.equalsIgnoreCase("en"))
            ab.setTitle("Update !");
        else
            ab.setTitle("अद्यतन करें !");
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setCancelable(false);

        String msg = "";
        // If a key is missing, getString throws and the rest of this block is skipped. The two
        // closing lines are appended anyway, joined by <br> tags that Html.fromHtml turns into
        // line breaks.
        try {
            msg = languageToLoad.equalsIgnoreCase("en") ? "Name:  " + jObj.getString("name") : "नाम:  " + jObj.getString("name");
            msg += "<br>" + (languageToLoad.equalsIgnoreCase("en") ? "Father: " + jObj.getString("father") : "पिता:  " + jObj.getString("father"));
            msg += "<br>" + (languageToLoad.equalsIgnoreCase("en") ? "Mobile: " + jObj.getString("mobile") : "मोबाइल: " + jObj.getString("mobile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        msg += "<br>" + (languageToLoad.equalsIgnoreCase("en") ? "Farmer data already exist !" : "किसान डेटा पहले से मौजूद है !");
        msg += "<br>" + (languageToLoad.equalsIgnoreCase("en") ? "Do you want to Update farmer data?" : "क्या आप किसान डेटा को अद्यतन करना चाहते हैं?");

        ab.setMessage(Html.fromHtml("<font color='" + "#E6005C" + "'>" + msg + "</font>"));

        ab.setPositiveButton(languageToLoad.equalsIgnoreCase("en") ? "YES" : "हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        ab.setNegativeButton(languageToLoad.equalsIgnoreCase("en") ? "NO" : "नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

            }
        });
        ab.show();
    }


    /**
     * Receives the rows returned by the cluster check; null means the cluster is free.
     */
    interface Check{
        abstract void callBack(List<OnCheck> list);
    }
    /**
     * Plays two roles. Built with a cluster id, it starts the check through onCheck. Gson also
     * creates instances from the reply rows, filling Name_Of_WUA by matching the field name.
     */
    static class OnCheck implements Check{
        private String param;

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        private String Name_Of_WUA;

        public String getName_Of_WUA() {
            return Name_Of_WUA;
        }

        public void setName_Of_WUA(String name_Of_WUA) {
            Name_Of_WUA = name_Of_WUA;
        }

        OnCheck(String param){
            this.param = param;
        }
        /**
         * Delegates to chkCluster with the stored id. The answer goes to the Check passed in, not
         * to this object's own callBack.
         */
        public void onCheck(Check check){
            chkCluster(this.param,check);
        }
        @Override
        public void callBack(List<OnCheck> h) {

        }
    }
    /**
     * Asks CheckWUANamewthcluster whether the cluster is already used by a WUA. The id is sent
     * under the key clusetrID.
     */
    public static void chkCluster(String id,Check check) {
        String tag_json_obj = "json_cls_chk_req";
        JSONObject json = new JSONObject();
        try {
            json.put("clusetrID",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req: ", json.toString());
        String url = AppConstant.URL_API + "CheckWUANamewthcluster";
        // A new dialog is created for each call, shown before the request and dismissed in every
        // reply path.
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        if(!pDialog.isShowing()) {
            pDialog.setMessage("Loading...");
            pDialog.show();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.serializeNulls().create();
                            JSONObject jObj = new JSONObject(response.toString());
                            boolean isSuccess = jObj.getBoolean("status");
                            // A resultDataTable string of two characters or fewer counts as empty:
                            // "" or "[]" gives callBack(null), while one JSON object in an array
                            // gives a one-row list. On a false status only a toast appears and the
                            // callback is never invoked, so page 1 does not advance.
                            if (isSuccess) {
                                String clsArr = jObj.optString("resultDataTable");
                                if(clsArr!=null && clsArr.trim().length()>2) {
                                    // Arrays.asList returns a fixed-size list backed by the parsed
                                    // array.
                                    List<OnCheck> clsList = Arrays.asList(gson.fromJson(clsArr, OnCheck[].class));
                                    check.callBack(clsList);
                                }else
                                    check.callBack(null);
                            } else {
                                Toast.makeText(mContext, jObj.optString("description"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            pDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(mContext, languageToLoad.equalsIgnoreCase("en") ? "Unable to load data. Please try again." : "डेटा लोड नहीं हो सका !", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        // Unlike the submit request, this read keeps Volley's default retry count.
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                tag_json_obj);
    }
    /**
     * Fetches a cluster's formation date from GetClusterFormDateByClusterID and writes it into
     * clusDate. As in the submit request, the cluster id is nested in a JSON string under Data.
     */
    public static void getClusterData(final Context mContext, String id,final Spinner spnDistrict,final Spinner spnBlock,final Spinner spnPanchayat,final TextView clusDate) {
        String tag_json_obj = "json_cls_req";
        JSONObject json = new JSONObject();
        try {
            JSONObject obj= new JSONObject();
            obj.put("clusterId",id);
            json.put("Data",obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req: ", json.toString());
        String url = AppConstant.URL_API + "GetClusterFormDateByClusterID";
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        if(!pDialog.isShowing()) {
            pDialog.setMessage("Loading...");
            pDialog.show();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {

                            JSONObject jObj = new JSONObject(response.toString());
                            boolean isSuccess = jObj.getBoolean("status");
                            if (isSuccess) {
                                JSONArray jsonArray = jObj.getJSONArray("Details");
                                    // Only the first row of Details is used. optString gives an
                                    // empty string when clusterformdate is absent, which clears
                                    // the date view, and an empty array leaves the view unchanged.
                                    if(jsonArray!=null && jsonArray.length()>0){
                                        JSONObject clsObj = jsonArray.getJSONObject(0);
                                        if(clusDate!=null){
                                            clusDate.setText(clsObj.optString("clusterformdate"));
                                        }
                                    }
                            } else {
                                Toast.makeText(mContext, jObj.optString("description"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            pDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(mContext, languageToLoad.equalsIgnoreCase("en") ? "Unable to load data. Please try again." : "डेटा लोड नहीं हो सका !", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjReq.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjReq,
                tag_json_obj);
    }


}
