/*
 * Shows one scrollable list, chosen by the "ListName" extra: dashboard-status applications,
 * offline payments, survey locations, surveillance records or published surveillance reports, each
 * with its own adapter. onCreate reads the title, "ListName" and "ListFor" extras and sets up the
 * vertical RecyclerView. onResume then builds a new adapter and reloads its data every time the
 * screen comes back, from the network, from preferences or from the local database. The
 * surveillance list keeps its loaded records in surveyMISInfos, so the menu's status filters and
 * the Upload All button can work on them later; only the offline payment list gets a search box.
 */
package com.app.hphds.ui;

import android.app.SearchManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hphds.R;
import com.app.hphds.adapter.ActionApplicationListAdapter;
import com.app.hphds.adapter.LocationListAdapter;
import com.app.hphds.adapter.OfflinePaymentListAdapter;
import com.app.hphds.adapter.SurveillanceListAdapter;
import com.app.hphds.adapter.SurveillanceReportListAdapter;
import com.app.hphds.entity.DashboardServicewiseData;
import com.app.hphds.entity.SurveyMISInfo;
import com.app.hphds.entity.SurveyMISInfos;
import com.app.hphds.entity.Util;
import com.app.hphds.pestmgnt.DBHelper;
import com.app.hphds.util.AppConstant;
import com.app.hphds.web.PrefManager;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity {
    private RecyclerView horizontal_recycler_view, vertical_recycler_view;
    /**
     * Replaced on every onResume. Other methods cast it to the concrete adapter class, so each
     * cast holds only under the listName branch that created that adapter.
     */
    RecyclerView.Adapter verticalAdapter;
    /**
     * listName selects the adapter and the menu, while listFor selects which surveillance subset
     * is loaded (DRAFTED, SUBMITTED, ACTION_PENDING, ACTION_FORWARD, ACTION_APPROVE). Either may
     * be null, so every comparison checks for null first.
     */
    String listName,listFor;

    SearchView searchView;
    /**
     * Starts empty, so the filters and Upload All act on nothing until the surveillance branch of
     * onResume assigns it. The surveillance_report branch loads into a local list and leaves this
     * field as it was.
     */
    SurveyMISInfos surveyMISInfos = new SurveyMISInfos();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The action bar may be absent, depending on the theme; the title comes from the
        // "ListTitle" extra.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("ListTitle"));
        }

        listName = getIntent().getStringExtra("ListName");
        listFor = getIntent().getStringExtra("ListFor");

        vertical_recycler_view = (RecyclerView) findViewById(R.id.vertical_recycler_view);
        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(ListActivity.this, LinearLayoutManager.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);

        // The button is part of the layout for every list kind, but its handler acts only for the
        // DRAFTED surveillance list, where verticalAdapter is a SurveillanceListAdapter.
        Button btnUploadAll=(Button)findViewById(R.id.btnUploadAll);
        btnUploadAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Syncs every draft as its row's Sync does, without asking for each.
                if (listFor != null && listFor.equalsIgnoreCase("DRAFTED") && Util.showInternetAlert(ListActivity.this))
                    for (SurveyMISInfo misInfo : surveyMISInfos)
                        ((SurveillanceListAdapter) verticalAdapter).sync(misInfo);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // searchView is assigned only when the offline payment menu is built, so for other lists
        // it stays null and this step is skipped.
        if(searchView!=null){
            if (!searchView.isIconified()) {
                searchView.setIconified(true);
            }
        }
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each branch attaches a new adapter with an empty list before loading, so coming back to
        // the screen replaces the rows instead of adding to them. For the dashboard list,
        // location, service code and request flag come from the serialized "DataObj" extra, and
        // the fetch runs only when Util.showInternetAlert returns true.
        if (listName != null && listName.equalsIgnoreCase("dashboard_status")){
            DashboardServicewiseData servicewiseData = (DashboardServicewiseData)getIntent().getSerializableExtra("DataObj");
            verticalAdapter = new ActionApplicationListAdapter(this, new ArrayList<>(),servicewiseData);
            vertical_recycler_view.setAdapter(verticalAdapter);
            if(Util.showInternetAlert(this))
                ((ActionApplicationListAdapter)verticalAdapter).getListData(PrefManager.getUserInfo().getUserId(),servicewiseData.getBaseLocation(),servicewiseData.getServiceCode(),servicewiseData.getReqTypeFlag());
        }
        else if (listName != null && listName.equalsIgnoreCase("offline_payment")){
            verticalAdapter = new OfflinePaymentListAdapter(this, new ArrayList<>());
            vertical_recycler_view.setAdapter(verticalAdapter);
            if(Util.showInternetAlert(this))
                ((OfflinePaymentListAdapter)verticalAdapter).getListData(PrefManager.getUserInfo().getUserId(),"GLRFN", Util.getLanguageServer());
        }
        else if (listName != null && listName.equalsIgnoreCase("survey_loc")){
            verticalAdapter = new LocationListAdapter(this, new ArrayList<>());
            vertical_recycler_view.setAdapter(verticalAdapter);
            ((LocationListAdapter)verticalAdapter).refreshList(PrefManager.getLocMisInfo());
        }
        else if (listName != null && listName.equalsIgnoreCase("surveillance")){
            verticalAdapter = new SurveillanceListAdapter(this, new SurveyMISInfos());
            vertical_recycler_view.setAdapter(verticalAdapter);
            // While AppConstant.isActionTaken is true, the screen closes on resume instead of
            // loading the list.
            if(AppConstant.isActionTaken){
                finish();
            }
           else {
                DBHelper dbHelper = new DBHelper(this);
            String userId = PrefManager.getUserInfo().getUserId();
                if(listFor!=null && listFor.equalsIgnoreCase("DRAFTED")){
                    surveyMISInfos = PrefManager.getSurveillanceMisInfo(userId);
                    // Upload All is hidden when there are one or fewer drafts. For example, a
                    // single draft hides it, and two drafts leave it visible.
                    if(surveyMISInfos.size()<=1)
                        findViewById(R.id.btnUploadAll).setVisibility(View.GONE);

            }
            else if(listFor!=null && listFor.equalsIgnoreCase("SUBMITTED")){
                // The other modes query the local database with a selection and arguments.
                // SUBMITTED matches on the creator, and each ACTION_ mode matches on a status and
                // on this user as FORWADED_TO. If listFor matches no mode, surveyMISInfos keeps
                // its earlier value.
                surveyMISInfos = dbHelper.getSurveillanceObjectList(new String[]{userId},"CREATED_BY=?","11",false);
            }
            else if(listFor!=null && listFor.equalsIgnoreCase("ACTION_PENDING")){
                surveyMISInfos = dbHelper.getSurveillanceObjectList(new String[]{"PENDING",userId},"STATUS=? AND FORWADED_TO=?","11",false);
            }
            else if(listFor!=null && listFor.equalsIgnoreCase("ACTION_FORWARD")){
                surveyMISInfos = dbHelper.getSurveillanceObjectList(new String[]{"FORWARD",userId},"STATUS=? AND FORWADED_TO=?","11",false);
            }
            else if(listFor!=null && listFor.equalsIgnoreCase("ACTION_APPROVE")){
                surveyMISInfos = dbHelper.getSurveillanceObjectList(new String[]{"APPROVE",userId},"STATUS=? AND FORWADED_TO=?","11",false);
            }
            // The toast text follows Util.languageSelected. The adapter is still refreshed
            // afterwards, so an empty result clears the rows.
            if(surveyMISInfos.size()==0)
                Toast.makeText(getApplicationContext(),Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found" : "डेटा नहीं मिला !",Toast.LENGTH_SHORT).show();
            ((SurveillanceListAdapter)verticalAdapter).refreshList(surveyMISInfos);
        }
        }
        else if (listName != null && listName.equalsIgnoreCase("surveillance_report")){
            verticalAdapter = new SurveillanceReportListAdapter(this, new SurveyMISInfos());
            vertical_recycler_view.setAdapter(verticalAdapter);
            DBHelper dbHelper = new DBHelper(this);
            // This local variable has the same name as the field and hides it, so the report rows
            // never reach the filters or Upload All.
            SurveyMISInfos surveyMISInfos =  dbHelper.getAllDataList(null,null,"PUBLISH","ALL");
            if(surveyMISInfos.size()==0)
                Toast.makeText(getApplicationContext(),Util.languageSelected.equalsIgnoreCase("en") ? "Data Not Found" : "डेटा नहीं मिला !",Toast.LENGTH_SHORT).show();
            ((SurveillanceReportListAdapter)verticalAdapter).refreshList(surveyMISInfos);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu is built only for offline payments. The maximum width is set to
        // Integer.MAX_VALUE so the expanded field can stretch across the toolbar.
        if (listName != null && listName.equalsIgnoreCase("offline_payment")) {
            getMenuInflater().inflate(R.menu.menu_search_list, menu);
            SearchManager searchManager =
                    (SearchManager) getSystemService(SEARCH_SERVICE);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            searchView = (SearchView) searchItem.getActionView();
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));

            searchView.setMaxWidth(Integer.MAX_VALUE);

            // listening to search query text change
            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            // filter recycler view when query submitted
                            if (listName == null || !listName.equalsIgnoreCase("dashboard_status")){
                                // Filtering goes through the adapter's own Filter. Returning false
                                // lets SearchView carry out its default action as well.
                                if (listName != null && listName.equalsIgnoreCase("offline_payment"))
                                ((OfflinePaymentListAdapter)verticalAdapter).getFilter().filter(query);
                            }
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String query) {
                            // filter recycler view when text is changed
                            if (listName == null || !listName.equalsIgnoreCase("dashboard_status")){
                                if (listName != null && listName.equalsIgnoreCase("offline_payment"))
                                ((OfflinePaymentListAdapter)verticalAdapter).getFilter().filter(query);
                            }
                            return false;
                        }
                    }
            );
        }
        // The surveillance menu holds the status filter items that onOptionsItemSelected handles.
        if (listName != null && listName.equalsIgnoreCase("surveillance")) {
            getMenuInflater().inflate(R.menu.menu_surveillance_list, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (listName != null && listName.equalsIgnoreCase("offline_payment")) {
            // Returning true consumes the search item's click, and the item's action view expands
            // on its own.
            if (id == R.id.action_search) {
                return true;
            }
        }
        if (listName != null && listName.equalsIgnoreCase("surveillance")) {
            SurveyMISInfos misInfos = new SurveyMISInfos();
            // Filters work on the records from the last load and build a new list, leaving the
            // stored set unchanged. For statuses [PENDING, APPROVE, pending], Pending shows 2 rows
            // and All shows all 3. When nothing has been loaded, no item changes the list.
            if(surveyMISInfos!=null && surveyMISInfos.size()>0) {
                switch (id) {
                    case R.id.action_all:
                        ((SurveillanceListAdapter) verticalAdapter).refreshList(surveyMISInfos);
                        break;
                    case R.id.action_approved:
                        for (SurveyMISInfo misInfo : surveyMISInfos)
                            if (misInfo.getStatus().equalsIgnoreCase("APPROVE"))
                                misInfos.add(misInfo);
                        ((SurveillanceListAdapter) verticalAdapter).refreshList(misInfos);
                        break;
                    case R.id.action_pending:
                        for (SurveyMISInfo misInfo : surveyMISInfos)
                            if (misInfo.getStatus().equalsIgnoreCase("PENDING"))
                                misInfos.add(misInfo);
                        ((SurveillanceListAdapter) verticalAdapter).refreshList(misInfos);
                        break;
                    case R.id.action_published:
                        for (SurveyMISInfo misInfo : surveyMISInfos)
                            if (misInfo.getStatus().equalsIgnoreCase("PUBLISH"))
                                misInfos.add(misInfo);
                        ((SurveillanceListAdapter) verticalAdapter).refreshList(misInfos);
                        break;
                }
            }
        }
        // The filter cases do not return true, so every selection, handled or not, returns the
        // superclass result.
        return super.onOptionsItemSelected(item);
    }

}
