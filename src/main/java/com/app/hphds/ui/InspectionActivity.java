/*
 * Shows a crop-rate inspection screen in which the user picks filters, posts them to the server
 * and sees the returned rates in a list. The activity hosts a ViewPager whose adapter reports one
 * page, so only section 1 of PlaceholderFragment is built: spinners, date buttons and a search
 * button that calls GetCropRateData. That static method posts the filters with Volley, parses the
 * reply with Gson into the static verticalList and refreshes the fragment's VerticalAdapter, which
 * reads the same list. The static context field holds the live activity so that static code and
 * fragment listeners can show dialogs and start activities; it is set in onCreate and cleared in
 * onDestroy.
 */
package com.app.hphds.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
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
import com.app.hphds.entity.CropRate;
import com.app.hphds.entity.Entity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionActivity extends AppCompatActivity {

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
     * Set to the running activity in onCreate and read by GetCropRateData and by fragment
     * listeners, which have no activity of their own to hand; it is null after that activity is
     * destroyed.
     */
    private static  Context context;
    /**
     * Shared by the network callback and the fragment's adapter. GetCropRateData clears and
     * refills this one instance in place, so an adapter holding the same reference sees the new
     * rows once it is notified.
     */
    public static ArrayList<Object> verticalList =  new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Assigned before the pager creates fragments, because their listeners and GetCropRateData
        // read it.
        context=this;
        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);


        TabLayout tabLayout = findViewById(R.id.tabs);

        // These two listeners keep the tabs and the pager in step: swiping moves the tab
        // indicator, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen and returns to whatever is below it on the back stack,
        // instead of building a parent activity.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so a newer instance that has already
        // set itself is not wiped out.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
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
        View rootView;
        private VerticalAdapter verticalAdapter;
        private RecyclerView vertical_recycler_view;
        /**
         * The framework needs an empty public constructor to rebuild the fragment; the section
         * number travels in the arguments bundle instead.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Storing the section number in arguments lets it survive fragment recreation, where
            // constructor fields would be lost.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Rebinds to the shared list on every resume, such as on return from
            // AddCropRateActivity; verticalAdapter is null for sections whose view does not create
            // one.
            int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if (verticalAdapter !=null){
                verticalAdapter.refreshList(verticalList,tabNo);

            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Stays null for any section number other than 1 or 2, and that null is returned as
            // the fragment view.
            rootView = null;

            int tabNo= getArguments().getInt(ARG_SECTION_NUMBER);
            if (tabNo == 1) {
                 rootView = inflater.inflate(R.layout.fragment_crop_rate_report, container, false);

                 final Spinner spnState = rootView.findViewById(R.id.spnState);
                 final Spinner spnReportType = rootView.findViewById(R.id.spnReportType);
                 final Spinner spnMandi = rootView.findViewById(R.id.spnMandi);
                 final Spinner spnCropType = rootView.findViewById(R.id.spnCropType);

                UtilApp utilApp =new UtilApp(getActivity());

                List<Entity> spinnerList1 = new ArrayList<>();
                // Only one state entry is offered, so the state sent by search is always this
                // entity's id.
                spinnerList1.add(new Entity("13", "HIMACHAL PRADESH | हिमाचल प्रदेश"));
                utilApp.setSpinnerData(spnState,spinnerList1);

                List<Entity> spinnerList2 = new ArrayList<>();
                spinnerList2.add(new Entity("1", "All Mandi Wise Report"));
                spinnerList2.add(new Entity("2", "Particular Mandi Wise Report"));
                utilApp.setSpinnerData(spnReportType,spinnerList2);

                 // Empty lists give these spinners an adapter now; until getMasterData fills them
                 // they have no selected view, which the search button checks for.
                 utilApp.setSpinnerData(spnMandi,new ArrayList<Entity>());
                 utilApp.setSpinnerData(spnCropType,new ArrayList<Entity>());

                 // The code passed as the third argument chooses which master list fills which
                 // spinner.
                 utilApp.getMasterData("","","CRPM" , spnCropType);
                 utilApp.getMasterData("","","MAND" , spnMandi);

                final TextView txtFilterShow = rootView.findViewById(R.id.txtFilterShow);
                txtFilterShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ScrollView scrlFilter = rootView.findViewById(R.id.scrlFilter);
                        // The label doubles as the state flag: "-  Less" means the filter panel is
                        // open, so a tap hides it and shows "+  More", and the reverse.
                        if(txtFilterShow.getText().toString().contains("-")){
                            scrlFilter.setVisibility(View.GONE);
                            txtFilterShow.setText("+  More");
                        }else{
                            scrlFilter.setVisibility(View.VISIBLE);
                            txtFilterShow.setText("-  Less");
                        }
                    }
                });
                final Button btnFromDate = rootView.findViewById(R.id.btnFromDate);
                btnFromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both date buttons use the same calendar call; search later reads each
                        // button's text as the date, so whatever the button shows is what is sent.
                        UtilApp.showCalender(getActivity(), v,0 );
                    }
                });
                final Button btnToDate = rootView.findViewById(R.id.btnToDate);
                btnToDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilApp.showCalender(getActivity(), v,0 );
                    }
                });

                final ImageButton btnSearch = rootView.findViewById(R.id.btnSearch);
                btnSearch.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The casts below call getSelectedView().getTag() and would throw on null,
                        // so search is refused until both server-filled spinners have a selection.
                        if (spnMandi.getSelectedView() == null || spnCropType.getSelectedView() == null) {
                            Toast.makeText(getActivity(), "Please wait for the lists to load", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A JSONException here is only logged, so the request can still go out
                        // with only the fields put so far.
                        JSONObject jsonReq=new JSONObject();
                        try {
                            jsonReq.put("state",((Entity) spnState.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("reportType",((Entity) spnReportType.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("mandiid",((Entity) spnMandi.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("cropid",((Entity) spnCropType.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("fromdate",btnFromDate.getText().toString());
                            jsonReq.put("todate",btnToDate.getText().toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GetCropRateData(jsonReq.toString(),verticalAdapter,tabNo);
                    }
                });

            }
            else if(tabNo == 2){
                rootView = inflater.inflate(R.layout.fragment_add_crop_rate, container, false);

                // Opens the add screen with the activity held in the static context.
                Button fab=rootView.findViewById(R.id.fabBtnAddFarmer);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context, AddCropRateActivity.class);
                        startActivity(intent);
                    }
                });
            }
            if(rootView !=null){
                final TextView textView = (TextView) rootView.findViewById(R.id.section_label);

                if(tabNo==1){
                    // The list and its adapter exist only for section 1, and they wrap the shared
                    // verticalList rather than a copy.
                    vertical_recycler_view= rootView.findViewById(R.id.vertical_recycler_view);
                    verticalAdapter = new VerticalAdapter(verticalList, tabNo);
                    LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
                    vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
                    vertical_recycler_view.setAdapter(verticalAdapter);
                }
            }

            return rootView;
        }

        /**
         * Binds rows of a list to views, and tabNo decides everything per row: the layout, which
         * holder fields are looked up, and the element type, which is CropRate.CropRateResponse
         * for 1 and CropRate for 2. It is an inner class so its listeners can call the enclosing
         * fragment's startActivity.
         */
        public  class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
            int tabNo=0;
            private List<Object> verticalList;

            /**
             * Each holder looks up only the views of its tab's layout; fields for the other tab
             * stay null and must not be touched.
             */
            public  class MyViewHolder extends RecyclerView.ViewHolder {
                public TextView txtState,txtMandi, txtCrop, txtVerity,txtUnit, txtBoxType,txtMinPrice,txtMaxPrice,txtRemark,txtDate;
                public ImageButton tvDel,tvEdit;
                public MyViewHolder(View view,int tabNo) {
                    super(view);

                    if (tabNo==1){
                        txtState = view.findViewById(R.id.txtState);
                        txtCrop = view.findViewById(R.id.txtName);
                        txtVerity = view.findViewById(R.id.txtVerity);
                        txtUnit = view.findViewById(R.id.txtUnit);
                        txtBoxType = view.findViewById(R.id.txtBoxType);
                        txtMinPrice = view.findViewById(R.id.txtMinPrice);
                        txtMaxPrice = view.findViewById(R.id.txtMaxPrice);
                        txtMandi = view.findViewById(R.id.txtMandi);
                        txtDate = view.findViewById(R.id.txtDate);
                        txtRemark = view.findViewById(R.id.txtRemark);
                    }
                    if (tabNo==2){
                        tvEdit = view.findViewById(R.id.tvEdit);
                        tvDel = view.findViewById(R.id.tvDel);
                        txtCrop = view.findViewById(R.id.txtName);
                        txtVerity = view.findViewById(R.id.txtVerity);
                        txtUnit = view.findViewById(R.id.txtUnit);
                        txtBoxType = view.findViewById(R.id.txtBoxType);
                        txtMinPrice = view.findViewById(R.id.txtMinPrice);
                        txtMaxPrice = view.findViewById(R.id.txtMaxPrice);
                        txtRemark = view.findViewById(R.id.txtRemark);
                    }
                }
            }



            public  VerticalAdapter(List<Object> verticalList,int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
            }

            /**
             * Replaces both the list reference and the tab, then redraws every row, since no finer
             * change is known.
             */
            public void refreshList(List<Object> verticalList,int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
                notifyDataSetChanged();
            }

            @Override
            public  VerticalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // For a tabNo other than 1 or 2 no layout is inflated and the holder receives a
                // null view.
                View itemView = null;
                if (tabNo == 1) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_view_crop_inspection, parent, false);
                }else if (tabNo == 2) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_view_crop_rate_added, parent, false);

                }
                return new  MyViewHolder(itemView,tabNo);
            }

            @Override
            public void onBindViewHolder(final  MyViewHolder holder, final int position) {
                if (tabNo == 1) {
                    // The list must hold CropRateResponse objects when tabNo is 1, or this cast
                    // throws ClassCastException.
                    CropRate.CropRateResponse  obj = (CropRate.CropRateResponse) verticalList.get(position);
                    holder.txtState.setText(obj.getStateName());
                    holder.txtCrop.setText(obj.getCropName());
                    holder.txtMandi.setText(obj.getMandiName());
                    holder.txtUnit.setText(obj.getUnitName());
                    holder.txtVerity.setText(obj.getVarietyName());
                    holder.txtBoxType.setText(obj.getBoxType());
                    holder.txtMinPrice.setText(obj.getMinRate());
                    holder.txtMaxPrice.setText(obj.getMaxRate());

                    holder.txtRemark.setText(obj.getRemarks());

                }
                if (tabNo == 2) {
                    // In section 2 each element is a CropRate whose crop, unit, variety and box
                    // type are objects with a name, while the prices and remark are used directly
                    // as text.
                    CropRate obj = (CropRate) verticalList.get(position);
                    holder.txtCrop.setText(obj.getCropName().getName());
                    holder.txtUnit.setText(obj.getUnit().getName());
                    holder.txtVerity.setText(obj.getVerity().getName());
                    holder.txtBoxType.setText(obj.getBoxType().getName());
                    holder.txtMinPrice.setText(obj.getMinPrice());
                    holder.txtMaxPrice.setText(obj.getMaxPrice());
                    holder.txtRemark.setText(obj.getRemark());
                    holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (tabNo == 1) {
                                Intent intent=new Intent(context, AddOfficerActivity.class);
                                startActivity(intent);
                            }
                            else if (tabNo == 2) {
                                // The row's CropRate goes to the edit screen under "CROP_RATE",
                                // which needs the object to be Serializable or Parcelable to fit
                                // in an Intent.
                                Intent intent=new Intent(context, AddCropRateActivity.class);
                                intent.putExtra("CROP_RATE",(CropRate) verticalList.get(position));
                                startActivity(intent);
                            }
                        }
                    });
                    holder.tvDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (tabNo == 1) {
                            }
                            else if (tabNo == 2) {
                                // remove(Object) drops the first element equal to the one at the
                                // bound position, then every row is redrawn.
                                verticalList.remove(verticalList.get(position));
                                notifyDataSetChanged();

                            }
                        }
                    });

                }
            }

            @Override
            public int getItemCount() {
               // A null list counts as empty, so the RecyclerView shows no rows instead of
               // failing.
               if (this.verticalList!=null){
                   return this.verticalList.size();
               }
                return 0;
            }

        }
    }
    /**
     * Sends the filter JSON as the string value of a "Data" key, not as a nested object, with a
     * progress dialog shown for the duration. A reply whose Code is "200" and whose Details array
     * is non-empty replaces the shared list; any other code clears it and shows the server
     * Message. Code "200" with an empty Details leaves the old rows in place. For example,
     * {"Code":"200","Details":[{…},{…}]} yields two rows.
     */
    public static void GetCropRateData(String jsonStr,
                                       final  PlaceholderFragment.VerticalAdapter verticalAdapter, final int tabNo) {

        String  tag_json_obj = "json_report_req";
        JSONObject jsonObjectReq = new JSONObject();
        try {
            jsonObjectReq.put("Data", jsonStr);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        String url = AppConstant.URL_API + "GetMandiDetails";
        // Dismissed on both success and error while the activity is alive; a destroyed activity
        // has already removed its window.
        final Context owner = context;
        // The dialog and both callbacks use the activity captured at call time, so a later change
        // to the static field does not redirect them.
        final ProgressDialog pDialog = new ProgressDialog(owner);
        pDialog.setMessage("Sending...");
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url,jsonObjectReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before parsing, so it closes even if parsing throws.
                dismissIfAlive(pDialog, owner);
                try {
                    GsonBuilder builder = new GsonBuilder();
                    Gson mGson = builder.serializeNulls().create();

                    // Reparsing the reply into a new object leaves the Volley response untouched
                    // while keys are read.
                    JSONObject json = new JSONObject(response.toString());
                    String status = json.getString("Code");
                    if (status.equalsIgnoreCase("200")) {
                        JSONArray jsonArray = json.getJSONArray("Details");

                        if (jsonArray != null && jsonArray.length()>0) {

                            // Gson maps each element of Details to a CropRateResponse by field
                            // name; Arrays.asList wraps the array without copying it.
                            List<CropRate.CropRateResponse> list = Arrays.asList((CropRate.CropRateResponse[]) mGson.fromJson(jsonArray.toString(), CropRate.CropRateResponse[].class));

                            // Refilling in place keeps the same list instance that the adapter and
                            // any other holder of verticalList already use.
                            verticalList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                verticalList.add(list.get(i));

                            }
                            verticalAdapter.refreshList(verticalList,tabNo);

                        }
                    } else {
                        verticalList.clear();
                        verticalAdapter.refreshList(verticalList,tabNo);
                        Toast.makeText(owner,json.getString("Message") ,  Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A missing Code or Details key, or a Gson mapping failure, ends here with the
                    // exception's message as a toast and the list left as it was.
                    Toast.makeText(owner, e.getMessage(), Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // The toast is shown only when the dialog was actually dismissed, so nothing is
                // shown against a destroyed activity.
                if (dismissIfAlive(pDialog, owner)) {
                    Toast.makeText(owner, "Search failed, please try again", Toast.LENGTH_SHORT).show();
                }

            }
        }) {
        };
        // The shared socket timeout sets how long each attempt waits, with Volley's default retry
        // count and backoff multiplier applied on top.
        int MY_SOCKET_TIMEOUT_MS = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // The tag groups this request in the shared queue so it can be found or cancelled by tag.
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Returns false and leaves the dialog alone only when the owner is an Activity that is already
     * destroyed; for any other context it dismisses and returns true.
     */
    private static boolean dismissIfAlive(ProgressDialog pDialog, Context owner) {
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            return false;
        }
        pDialog.dismiss();
        return true;
    }
    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * ViewPager positions start at 0 while section numbers start at 1, so page 0 becomes
         * section 1, which onCreateView reads as tabNo.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * With a count of 1 the pager only ever asks getItem for position 0, so only section 1 is
         * created.
         */
        @Override
        public int getCount() {
            // Show 1 total page.
            return 1;
        }
    }
}
