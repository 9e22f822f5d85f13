/*
 * Shows a cluster-visit screen with two swipeable tabs, officers first and farmers second, kept in
 * step with a tab strip in both directions. Each tab's fragment labels itself from the shared
 * static filterObj and lists rows from a fixed two-name list. Buttons in the tabs open the
 * add-officer or add-farmer screens, and the menu opens the filter screen. Fragments build their
 * intents from the static context, which onCreate sets and onDestroy clears, so that field is
 * valid only while this activity is alive.
 */
package com.app.hphds.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.hphds.R;
import com.app.hphds.entity.FilterClass;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClusterVisitActivity extends AppCompatActivity {

    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * Shared, mutable filter state read by every PlaceholderFragment; being static, it outlives
     * this activity and keeps earlier selections when the screen is reopened.
     */
    public static FilterClass filterObj = new FilterClass();
    /**
     * The nested fragment and adapter classes are static or belong to the fragment, so they reach
     * the activity for building intents through this field, not through an enclosing instance.
     */
    private static Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster_visit);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must be set before the pager creates fragments, because their click listeners read it
        // when tapped.
        context= ClusterVisitActivity.this;

        // Create the adapter that will return a fragment for each of the
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // Position 0 gets section 1 (officers) and position 1 gets section 2 (farmers), as
        // SectionsPagerAdapter adds one to the position.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Two listeners are needed: swiping moves the tab indicator, and tapping a tab moves the
        // pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this screen rather than resolving a parent activity.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference, so only clear it if it
        // still points at this one; otherwise the live instance would lose its context.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cluster_visit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_filter) {

            Intent intent = new Intent(ClusterVisitActivity.this, FilterActivity.class);
            // The extra tells the filter screen which flow opened it; the result is not read back
            // here, and fragments pick up changes in their onResume.
            intent.putExtra("FILTER", "CLUSTER_VISIT");
            startActivity(intent);
            return true;
        }
        else if(id == R.id.action_save)
        {
            // Returning true marks the item as handled, so the superclass never sees it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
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

        /**
         * Must match the two section numbers onCreateView understands; any other number would
         * produce a null view.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * These fields are recreated on every onCreateView, so they hold only the current view's
         * list and adapter.
         */
        private RecyclerView vertical_recycler_view;
        private VerticalAdapter verticalAdapter;
        private ArrayList<String> verticalList;
        /**
         * Kept so onResume can refresh the label; it stays null until onCreateView has run once.
         */
        View rootView;
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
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
            // On first show this runs after onCreateView, and again each time the activity
            // resumes, so filter changes made on another screen show up on return.
            if (rootView != null) {
                TextView textView = (TextView) rootView.findViewById(R.id.section_label);
                if (filterObj != null) {
                    // The label is cleared and District starts it; the later fields append to it.
                    // Unlike onCreateView, empty strings still add a segment here.
                    textView.setText("");
                    // If District is null but Block is set, the label starts with a leading comma,
                    // e.g. ", Block: B".
                    if (filterObj.getDistrictName() != null) {
                        textView.setText("District: "+filterObj.getDistrictName());
                    }

                    if (filterObj.getBlockName() != null) {
                        textView.setText(textView.getText() +", Block: "+filterObj.getBlockName());
                    }

                    if (filterObj.getClusterName() != null) {
                        textView.setText(textView.getText() +", Cluster: "+filterObj.getClusterName());
                    }

                    if (filterObj.getVisitPurpose() != null) {
                        textView.setText(textView.getText() +", Purpose: "+filterObj.getVisitPurpose());
                    }

                    if (filterObj.getVisitDate() != null) {
                        textView.setText(textView.getText() +", Visit Date: "+filterObj.getVisitDate());
                    }
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Reset so that a section number other than 1 or 2 returns null and skips the label
            // and list setup below.
            rootView = null;
            int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if (tabNo == 1) {
                 rootView = inflater.inflate(R.layout.fragment_visit_add_officer, container, false);
                Button fab = (Button) rootView.findViewById(R.id.fabBtnAddOfficer);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the activity's static context; startActivity itself is the
                        // fragment's method.
                        Intent intent = new Intent(context, AddOfficerActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (tabNo == 2) {
                 rootView = inflater.inflate(R.layout.fragment_visit_add_farmer, container, false);
                Button fab = (Button) rootView.findViewById(R.id.fabBtnAddFarmer);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AddFarmerActivity.class);
                        // Only the farmer button sends this flow marker; the row edit button in
                        // VerticalAdapter does not.
                        intent.putExtra("FLOW", "officer_visit");
                        startActivity(intent);
                    }
                });
            }

            if (rootView != null) {
                TextView textView = (TextView) rootView.findViewById(R.id.section_label);
                // Each non-empty field replaces the label instead of adding to it, so only the
                // last one survives: with District "A" and Block "B" the label ends as " Block:
                // B". onResume then rewrites it in its own format.
                String sectionLabel= "";
                if(filterObj != null) {
                    if (filterObj.getDistrictName() != null && filterObj.getDistrictName().length() > 0) {
                        sectionLabel = "District: " + filterObj.getDistrictName();
                        textView.setText(sectionLabel);
                    }

                    if (filterObj.getBlockName() != null && filterObj.getBlockName().length() > 0) {
                        sectionLabel = " Block: " + filterObj.getBlockName();
                        textView.setText(sectionLabel);
                    }

                    if (filterObj.getClusterName() != null && filterObj.getClusterName().length() > 0) {
                        sectionLabel = " Cluster: " + filterObj.getClusterName();
                        textView.setText(sectionLabel);
                    }

                    if (filterObj.getVisitPurpose() != null && filterObj.getVisitPurpose().length() > 0) {
                        sectionLabel = " Visit Purpose: " + filterObj.getVisitPurpose();
                        textView.setText(sectionLabel);
                    }

                    if (filterObj.getVisitDate() != null && filterObj.getVisitDate().length() > 0) {
                        sectionLabel = " Date: " + filterObj.getVisitDate();
                        textView.setText(sectionLabel);
                    }
                }


                vertical_recycler_view = (RecyclerView) rootView.findViewById(R.id.vertical_recycler_view);

                // A fixed list, so each tab always shows two rows regardless of the filter.
                verticalList = new ArrayList<>();
                verticalList.add("Himachal Cluster");
                verticalList.add("Shimla Cluster");

                // tabNo decides both the row layout and which add screen the row's edit button
                // opens.
                verticalAdapter = new VerticalAdapter(verticalList, tabNo);
                LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
                vertical_recycler_view.setAdapter(verticalAdapter);
            }
            return rootView;
        }


        /**
         * Inner, not static, so the row click listener can call the fragment's startActivity.
         */
        public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
            /**
             * Only 1 and 2 are handled; the fragment passes its section number, which is always
             * one of these here.
             */
            int tabNo = 0;

            public class MyViewHolder extends RecyclerView.ViewHolder {
                public ImageButton tvEdit;

                public MyViewHolder(View view) {
                    super(view);

                    tvEdit = (ImageButton) view.findViewById(R.id.tvEdit);
                }
            }



            private List<String> verticalList;

            public VerticalAdapter(List<String> verticalList, int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = null;
                // Officer and farmer rows use different layouts but both must contain an
                // ImageButton with id tvEdit, which MyViewHolder looks up.
                if (tabNo == 1) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_view_officer_added, parent, false);
                }
                else if (tabNo == 2) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_view_farmer_added, parent, false);
                }

                return new MyViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final int position) {
                // Rows show no data from verticalList; binding only sets the edit button's
                // listener, and the position is not used.
                holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tabNo == 1) {
                            // The edit button opens the same add screens as the tab buttons,
                            // without any data identifying the row.
                            Intent intent = new Intent(context, AddOfficerActivity.class);
                            startActivity(intent);
                        }
                        else if (tabNo == 2) {
                            Intent intent = new Intent(context, AddFarmerActivity.class);
                            startActivity(intent);
                        }


                    }
                });
            }

            @Override
            public int getItemCount() {
                // Row count comes straight from the list passed in, two for the list built in
                // onCreateView.
                return verticalList.size();
            }
        }
    }
}
