/*
 * Shows mandi crop rates on a tabbed screen: a ViewPager fed by SectionsPagerAdapter, whose count
 * of 1 means only section 1, the report page, is ever built. That page's filter spinners and date
 * buttons are read when search is pressed and turned into a JSON string. GetCropRateData posts
 * that string with Volley and fills the static verticalList, which the page's VerticalAdapter
 * draws from. Tab 2 branches render CropRate objects with edit and delete buttons. The static
 * context must be set in onCreate before any request or click handler uses it, and the shared list
 * is cleared when the user leaves.
 */
package com.app.hphds.ui;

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

public class MandiRateActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the newest activity instance. GetCropRateData uses it for its progress
     * dialog and toasts, and the click handlers use it to build intents.
     */
    private static Context context;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;

    /**
     * Shared by every fragment and adapter because it is static, and it outlives the activity. The
     * adapter is handed this same list object, so clearing or filling it here changes what the
     * adapter shows.
     */
    public static ArrayList<Object> verticalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mandi_rate);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before any fragment can start a request, since GetCropRateData builds its
        // ProgressDialog from this field.
        context = MandiRateActivity.this;
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The two listeners keep tabs and pages in step both ways: swiping selects the matching
        // tab, and tapping a tab scrolls the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Cleared before finish so the next time this screen opens, onResume does not redraw rows
        // from the previous visit.
        if (verticalList != null)
            verticalList.clear();
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The list is cleared after the default back handling, for the same reason as on
        // navigate-up.
        super.onBackPressed();
        if (verticalList != null)
            verticalList.clear();
    }



    /**
     * Posts the filter JSON as the string field "Data" and shows a blocking dialog until a reply
     * arrives. Code "200" with a non-empty Details array replaces the shared rows. An empty array
     * keeps the previous rows and shows nothing. Any other code shows the server's Message, and a
     * parse failure shows the exception text. A network error clears the rows and shows a message.
     */
    public static void GetCropRateData(String data, final PlaceholderFragment.VerticalAdapter verticalAdapter, final int tabNo) {

        String tag_json_obj = "json_report_req";
        JSONObject jsonReq = new JSONObject();
        try {
            // The filter arrives already serialized, so the server receives it as escaped JSON
            // text inside the string field "Data", not as a nested object.
            jsonReq.put("Data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API + "GetMandiDetails";
        // One dialog per call; both the success and error listeners dismiss it first, so it never
        // stays open after a reply or failure.
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("loading...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.serializeNulls().create();
                    // A missing "Code" key throws a JSONException here, which the catch below
                    // turns into a short toast.
                    JSONObject resultJson = new JSONObject(response.toString());
                    String resCode = resultJson.getString("Code");
                    if (resCode.equalsIgnoreCase("200")) {
                        JSONArray resultArr = resultJson.getJSONArray("Details");
                        // A zero-length array falls through silently, which is why the previous
                        // rows stay on screen.
                        if (resultArr != null && resultArr.length() > 0) {
                            // Gson maps each array element onto a CropRateResponse by field name;
                            // serializeNulls only changes how Gson writes JSON, not how it reads
                            // this array.
                            CropRate.CropRateResponse[] responses = gson.fromJson(resultArr.toString(), CropRate.CropRateResponse[].class);
                            // Arrays.asList gives a fixed-size view over the array; addAll copies
                            // its elements into the growable shared list.
                            List<CropRate.CropRateResponse> testList = Arrays.asList(responses);
                            // Clear-then-addAll keeps the same list object, so the adapter's
                            // reference to verticalList stays valid. For example, a reply with 3
                            // details leaves exactly 3 rows, whatever was there before.
                            verticalList.clear();
                            verticalList.addAll(testList);
                            // refreshList re-points the adapter at the list and redraws all rows
                            // for this tab.
                            verticalAdapter.refreshList(verticalList, tabNo);
                        }
                    } else {
                        verticalList.clear();
                        verticalAdapter.refreshList(verticalList, tabNo);
                        Toast.makeText(context, resultJson.getString("Message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Also reached when "Details" is missing with code 200, or when a non-200
                    // reply lacks "Message"; in the second case the list has already been cleared.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                verticalList.clear();
                verticalAdapter.refreshList(verticalList, tabNo);
                Toast.makeText(context, "Unable to load data, please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        // Uses the app-wide socket timeout with Volley's default retry count and backoff
        // multiplier, so a slow server may see the same POST more than once.
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * One fragment per pager page. The 1-based section number in its arguments picks the layout
     * and the adapter mode.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private VerticalAdapter verticalAdapter;
        private RecyclerView vertical_recycler_view;
        View rootView = null;

        /**
         * The section number goes into arguments rather than a field, so Android restores it when
         * it recreates the fragment.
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
            // On return from another screen, rebinding to the shared list shows whatever
            // GetCropRateData or a back press last left in it.
            int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if (verticalAdapter != null) {
                verticalAdapter.refreshList(verticalList, tabNo);
            }

        }


        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            // Reset so a tab number other than 1 or 2 returns null and no layout is inflated.
            rootView = null;
            final int tabNo = getArguments().getInt(ARG_SECTION_NUMBER);
            if (tabNo == 1) {
                rootView = inflater.inflate(R.layout.fragment_crop_rate_report, container, false);
                final Spinner spnState = (Spinner) rootView.findViewById(R.id.spnState);
                final Spinner spnReportType = (Spinner) rootView.findViewById(R.id.spnReportType);
                final Spinner spnMandi = (Spinner) rootView.findViewById(R.id.spnMandi);
                final Spinner spnCropType = (Spinner) rootView.findViewById(R.id.spnCropType);

                UtilApp util = new UtilApp(getActivity());
                List<Entity> entities = new ArrayList<>();
                // The state spinner gets a single fixed entry, and the report type below likewise
                // gets one.
                entities.add(new Entity("13", "HIMACHAL PRADESH | हिमाचल प्रदेश"));
                util.setSpinnerData(spnState, entities);
                spnState.setSelection(1);

                entities = new ArrayList<>();
                entities.add(new Entity("2", "Particular Mandi Wise Report"));
                util.setSpinnerData(spnReportType, entities);

                // The mandi and crop spinners start with empty lists and are then filled through
                // UtilApp.getMasterData with the codes shown.
                util.setSpinnerData(spnMandi, new ArrayList<Entity>());
                util.setSpinnerData(spnCropType, new ArrayList<Entity>());

                util.getMasterData("", "", "CRPM", spnCropType);
                util.getMasterData("", "", "MAND", spnMandi);

                final TextView txtFilterShow = (TextView) rootView.findViewById(R.id.txtFilterShow);
                txtFilterShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScrollView scrlFilter = (ScrollView) rootView.findViewById(R.id.scrlFilter);
                        // The label doubles as toggle state: text containing "-" ("-  Less") means
                        // the filters are showing, so a tap hides them and switches to "+  More";
                        // any other text shows them.
                        if (txtFilterShow.getText().toString().contains("-")) {
                            scrlFilter.setVisibility(View.GONE);
                            txtFilterShow.setText("+  More");
                        } else {
                            scrlFilter.setVisibility(View.VISIBLE);
                            txtFilterShow.setText("-  Less");
                        }
                    }
                });
                final Button btnFromDate = (Button) rootView.findViewById(R.id.btnFromDate);
                btnFromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both date buttons open the same calendar helper; the search handler
                        // reads each chosen date back from the button's own text.
                        UtilApp.showCalender(getActivity(), v, 0);
                    }
                });

                final Button btnToDate = (Button) rootView.findViewById(R.id.btnToDate);
                btnToDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilApp.showCalender(getActivity(), v, 0);
                    }
                });
                ImageButton btnSearch = (ImageButton) rootView.findViewById(R.id.btnSearch);
                btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject jsonReq = new JSONObject();
                        try {
                            // Each spinner's selected row view carries its Entity as the view tag,
                            // and that entity's trimmed id becomes the request value.
                            jsonReq.put("state",((Entity)spnState.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("reportType",((Entity)spnReportType.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("mandiid",((Entity)spnMandi.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("cropid",((Entity)spnCropType.getSelectedView().getTag()).getId().toString().trim());
                            jsonReq.put("fromdate",btnFromDate.getText().toString());
                            jsonReq.put("todate",btnToDate.getText().toString());
                            // Variety is not filterable here; every search sends "0".
                            jsonReq.put("varietyid","0");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Passing this fragment's adapter and tab number makes the reply refresh
                        // this page's list.
                        GetCropRateData(jsonReq.toString(), verticalAdapter, tabNo);
                    }
                });
            } else if (tabNo == 2) {
                rootView = inflater.inflate(R.layout.fragment_add_crop_rate, container, false);
                Button fab = (Button) rootView.findViewById(R.id.fabBtnAddFarmer);
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add button on tab 2 opens the crop-rate entry screen with no extras,
                        // unlike the edit button, which passes an existing CropRate.
                        Intent intent = new Intent(context, AddCropRateActivity.class);
                        startActivity(intent);
                    }
                });
            }
            // Only the report page gets a RecyclerView and adapter. Each onCreateView makes a new
            // adapter over the same static list, so rows persist across view recreation.
            if (rootView != null && tabNo == 1) {
                vertical_recycler_view = (RecyclerView) rootView.findViewById(R.id.vertical_recycler_view);
                verticalAdapter = new VerticalAdapter(verticalList, tabNo);
                RecyclerView.LayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
                vertical_recycler_view.setAdapter(verticalAdapter);
            }
            return rootView;
        }

        /**
         * An inner class of the fragment, so its startActivity calls go through the enclosing
         * fragment.
         */
        public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
            private List<Object> verticalList;
            /**
             * Selects both the item layout and the binding branch. It must match the objects in
             * the list: tab 1 casts rows to CropRate.CropRateResponse, tab 2 to CropRate, and any
             * other type fails the cast.
             */
            int tabNo = 0;

            public class MyViewHolder extends RecyclerView.ViewHolder {
                public TextView txtState, txtCrop, txtVerity, txtUnit, txtBoxType, txtMinPrice, txtMaxPrice, txtMandi, txtDate, txtRemark;
                public ImageButton tvEdit, tvDel;

                /**
                 * Only the views for the given tab are looked up and the rest stay null, so
                 * binding must use the same tab number the holder was built with.
                 */
                public MyViewHolder(View view, int tabNo) {
                    super(view);
                    if (tabNo == 1) {
                        txtState = (TextView) view.findViewById(R.id.txtState);
                        txtCrop = (TextView) view.findViewById(R.id.txtName);
                        txtVerity = (TextView) view.findViewById(R.id.txtVerity);
                        txtUnit = (TextView) view.findViewById(R.id.txtUnit);
                        txtBoxType = (TextView) view.findViewById(R.id.txtBoxType);
                        txtMinPrice = (TextView) view.findViewById(R.id.txtMinPrice);
                        txtMaxPrice = (TextView) view.findViewById(R.id.txtMaxPrice);
                        txtMandi = (TextView) view.findViewById(R.id.txtMandi);
                        txtDate = (TextView) view.findViewById(R.id.txtDate);
                        txtRemark = (TextView) view.findViewById(R.id.txtRemark);
                    }

                    if (tabNo == 2) {
                        tvEdit = (ImageButton) view.findViewById(R.id.tvEdit);
                        tvDel = (ImageButton) view.findViewById(R.id.tvDel);
                        txtCrop = (TextView) view.findViewById(R.id.txtName);
                        txtVerity = (TextView) view.findViewById(R.id.txtVerity);
                        txtUnit = (TextView) view.findViewById(R.id.txtUnit);
                        txtBoxType = (TextView) view.findViewById(R.id.txtBoxType);
                        txtMinPrice = (TextView) view.findViewById(R.id.txtMinPrice);
                        txtMaxPrice = (TextView) view.findViewById(R.id.txtMaxPrice);
                        txtRemark = (TextView) view.findViewById(R.id.txtRemark);
                    }
                }
            }

            public VerticalAdapter(List<Object> verticalList, int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
            }

            /**
             * Replaces the list reference and mode, then redraws everything. GetCropRateData
             * always passes the static list, so the reference does not actually change.
             */
            public void refreshList(List<Object> verticalList, int tabNo) {
                this.verticalList = verticalList;
                this.tabNo = tabNo;
                notifyDataSetChanged();
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = null;
                // Only modes 1 and 2 inflate a row; any other value leaves itemView null.
                if (tabNo == 1)
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_crop_rate, parent, false);
                else if (tabNo == 2)
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_crop_rate_added, parent, false);
                return new MyViewHolder(itemView, tabNo);
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final int position) {
                if (tabNo == 1) {
                    // Report rows bind plain string fields from the server reply; the date view is
                    // looked up but not filled here.
                    CropRate.CropRateResponse cropRate = (CropRate.CropRateResponse) (verticalList.get(position));
                    holder.txtState.setText(cropRate.getStateName());
                    holder.txtCrop.setText(cropRate.getCropName());
                    holder.txtMandi.setText(cropRate.getMandiName());
                    holder.txtUnit.setText(cropRate.getUnitName());
                    holder.txtVerity.setText(cropRate.getVarietyName());
                    holder.txtBoxType.setText(cropRate.getBoxType());
                    holder.txtMinPrice.setText(cropRate.getMinRate());
                    holder.txtMaxPrice.setText(cropRate.getMaxRate());
                    holder.txtRemark.setText(cropRate.getRemarks());

                }

                if (tabNo == 2) {
                    CropRate cropRate = (CropRate) (verticalList.get(position));
                    // Tab 2 rows hold nested entities, so each label is the entity's name rather
                    // than a raw string.
                    holder.txtCrop.setText(cropRate.getCropName().getName());
                    holder.txtUnit.setText(cropRate.getUnit().getName());
                    holder.txtVerity.setText(cropRate.getVerity().getName());
                    holder.txtBoxType.setText(cropRate.getBoxType().getName());
                    holder.txtMinPrice.setText(cropRate.getMinPrice());
                    holder.txtMaxPrice.setText(cropRate.getMaxPrice());
                    holder.txtRemark.setText(cropRate.getRemark());
                    // Listeners are reattached on every bind and capture this bind's position,
                    // which stays current because every list change triggers a full rebind.
                    holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tabNo == 1) {
                                Intent intent = new Intent(context, AddOfficerActivity.class);
                                startActivity(intent);
                            } else if (tabNo == 2) {
                                Intent intent = new Intent(context, AddCropRateActivity.class);
                                // The selected CropRate is handed to the edit screen under the key
                                // "CROP_RATE".
                                intent.putExtra("CROP_RATE", (CropRate) verticalList.get(position));
                                startActivity(intent);
                            }
                        }
                    });
                    holder.tvDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tabNo == 2) {
                                // Removes by object, then redraws the whole list. The change is
                                // only in memory, and when this adapter holds the static list, the
                                // shared rows shrink too.
                                verticalList.remove(verticalList.get(position));
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // Guards against a null list, so a missing list shows zero rows.
                if (verticalList != null)
                    return verticalList.size();
                return 0;
            }
        }
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions are 0-based while section numbers are 1-based: position 0 becomes
            // section 1, the report page.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // With a count of 1, getItem is only ever called with position 0, so no tab-2 page is
            // created by this pager.
            return 1;
        }

    }
}
