/*
 * Shows a per-service dashboard of application counts for the signed-in officer and sends taps on
 * those counts to detail screens. Each time the activity resumes and the internet check passes,
 * getDashboardData posts the user id with Volley, parses the "Details" array with Gson and hands
 * the new list to VerticalAdapter through refreshList. VerticalAdapter binds each
 * DashboardServicewiseData row and stores that row as the tag of every count and view label. Its
 * click handlers read the tag back, set a request-type flag on it, and open either ListActivity
 * through openActivity or WebRedirectActivity with a portal request string. A progress dialog is
 * shown while loading and kept in a field so onDestroy can close it, while the static existAlert
 * and the localized getListName menu builder stand on their own.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.CommonFun;
import com.app.hphds.entity.DashboardServicewiseData;
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.web.PrefManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActionServiceActivity extends AppCompatActivity {
    private RecyclerView vertical_recycler_view;
    private RecyclerView horizontal_recycler_view;
    /**
     * Created once in onCreate with the initial empty list; later data arrives only through
     * refreshList, so the adapter must exist before the first response, which the lifecycle order
     * of onCreate before onResume ensures.
     */
    VerticalAdapter verticalAdapter;
    /**
     * Starts as an empty mutable list handed to the adapter; a successful response replaces the
     * reference with a fixed-size list from Arrays.asList, so nothing may add to or remove from it
     * after loading.
     */
    List<DashboardServicewiseData> servicewiseData = new ArrayList<>();
    /**
     * Holds only the most recently created loading dialog; each getDashboardData call overwrites
     * it, so onDestroy reaches the latest one.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_action_service);
        // The up arrow is enabled only when the theme supplies an action bar; taps on it arrive in
        // onSupportNavigateUp.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        vertical_recycler_view = (RecyclerView) findViewById(R.id.vertical_recycler_view);

        // The adapter is bound to the still-empty list, so the screen shows no rows until the
        // first dashboard response arrives.
        verticalAdapter = new VerticalAdapter(servicewiseData);
        // Vertical, non-reversed layout, so rows appear top to bottom in the order the server
        // returned them.
        RecyclerView.LayoutManager verticalLayoutmanager = new LinearLayoutManager(DashboardActionServiceActivity.this, RecyclerView.VERTICAL, false);
        vertical_recycler_view.setLayoutManager(verticalLayoutmanager);
        vertical_recycler_view.setAdapter(verticalAdapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes this activity, returning to whatever screen started it;
        // returning true marks the event as handled.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is fetched on every resume, not only on creation, so counts update after returning
        // from ListActivity or WebRedirectActivity; when Util.showInternetAlert returns false no
        // request is made and the previous rows stay.
        if (Util.showInternetAlert(this)) {
            // PrefManager.getUserInfo() must return a non-null user here, or this line throws
            // before any request is built.
            getDashboardData(this, PrefManager.getUserInfo().getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still on screen when the activity is destroyed is dismissed first, so
        // it is not left attached to a window that is going away; a null or already hidden dialog
        // is skipped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The parent call comes after the dismiss so the dialog is closed while the activity
        // window still exists.
        super.onDestroy();
    }

    /**
     * Builds the menu of service entries afresh on every call, choosing English text when
     * Util.languageSelected equals "en" in any case and Hindi text otherwise; each entry gets a
     * name, an icon key and an empty description in both languages.
     */
    public ArrayList<ListItem> getListName() {


        // Entries are appended in a fixed order, so the index of an entry is the same between
        // calls and between languages.
        ArrayList<ListItem> verticalList = new ArrayList<>();
        // A new ListItem is made before each entry; reusing one object would leave every slot of
        // the list pointing to the last values set.
        ListItem listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Pollination Support in Bee Keeping" : "मधुमक्खी पालन तहत परागण समर्थन के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("psbk");


        verticalList.add(listItem);
        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Grant of License for Fruit Nursery" : "फल नर्सरी के लाइसेंस के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("glfrn");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Addition of Fruit Variety in Fruit Nursery" : "फल नर्सरी में फल-प्रकार के संयोजन के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("alfn");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Renewal of License for Fruit Nursery" : "फल नर्सरी के लाइसेंस का नवीकरण के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("rlfn");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Issuance of Essentiality Certificate" : "अनिवार्यता प्रमाणपत्र जारी करने के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("essc");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Registration for Import of Plant Material by Importer" : "आयातक द्वारा संयंत्र सामग्री के आयात के लिए पंजीकरण");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("iplm");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Community Canning" : "कम्युनिटी कैनिंग के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("ccn");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Crop Insurance" : "फसल बीमा के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("crin");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application For Mushroom Grower Registration" : "मशरूम उत्पादक के पंजीकरण के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("msgr");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Subsidy in Bee Keeping" : "मधुमक्खी पालन में सब्सिडी");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("mrss");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Issuance of Pesticide License" : "कीटनाशक लाइसेंस जारी करना के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("aipl");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Addition In Pesticide License" : "अतिरिक्त कीटनाशक लाइसेंस के लिए आवेदन में");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("aapl");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Renewal of Pesticide License" : "कीटनाशक लाइसेंस का नवीकरण के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("arpl");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Advisory service on Plant nutrition through leaf analysis" : "पत्ती विश्लेषण के माध्यम से संयंत्र पोषण पर सलाहकार सेवा");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("apnl");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Sanction and Grant of subsidy on horticulture inputs and activities (MIDH Post Harvest)" : "बागवानी इनपुट और गतिविधियों के बारे में स्वीकृति और सब्सिडी(एमआईडीएच पोस्ट हार्वेस्ट)");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("mrsh");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Sanction and Grant of subsidy on horticulture inputs and activities (RKVY and MIDH)" : "बागवानी इनपुट और गतिविधियों के बारे में स्वीकृति और सब्सिडी (आरकेवीवाई और एमआईडीएच)");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("mrss");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Supply of Quality Horticulture Inputs (Plants, tool implements)/SCA to SCSP" : "गुणवत्ता बागवानी इनपुट की आपूर्ति के लिए आवेदन(पौधे, उपकरण और औजार)/SCA SCSP");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("sqhi");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Supply of Mushroom compost" : "मशरूम खाद की आपूर्ति के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("asmc");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Renewal Application for Import of Plant Material by Importer" : "आयातक द्वारा संयंत्र सामग्री के आयात के लिए नवीकरण आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("rplm");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application For Sale of Pesticides" : "कीटनाशकों की बिक्री के लिए आवेदन");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("asp");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application For Supply of Improved Quality Plant Material" : "बेहतर गुणवत्ता संयंत्र सामग्री की आपूर्ति");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("sipm");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application for Sanction and Grant of subsidy on horticulture inputs and activities (MIDH Food Processing)" : "बागवानी इनपुट और गतिविधियों के बारे में स्वीकृति और सब्सिडी(एमआईडीएच खाद्य प्रसंस्करण)");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("mrsf");
        verticalList.add(listItem);

        listItem = new ListItem();
        listItem.setName(Util.languageSelected.equalsIgnoreCase("en") ? "Application For Pradhan Mantri Krishi Sinchai Yojana" : "प्रधानमंत्री कृषि सिंचाई योजना");
        listItem.setDesc(Util.languageSelected.equalsIgnoreCase("en") ? "" : "");
        listItem.setIcon_name("pmksy");
        verticalList.add(listItem);


        // Id and the second description stay null on every entry, because only name, description
        // and icon key are set.
        return verticalList;
    }


    /**
     * Static so any activity can show the same confirmation; the activity passed in is the one
     * that YES finishes.
     */
    public static void existAlert(final Activity context) {
        final AlertDialog.Builder ab = new AlertDialog.Builder(context);
        // Any language value other than "en", compared without case, gets the Hindi title, message
        // and button labels.
        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Exit !");
        } else {
            ab.setTitle("बाहर जाएं !");
        }
        // Uses the platform's alert drawable rather than an app resource.
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ? "Do you want to exit from App?" : "क्या आप एप्लीकेशन से बाहर निकलना चाहते हैं?");

        // pressing YES closes the dialog and finishes the current activity
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ? "YES" : "हाँ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                context.finish(); // finishing current activity
            }
        });

        // pressing NO will just close the dialog box, will stay in the current activity
        ab.setNegativeButton(Util.languageSelected.equalsIgnoreCase("en") ? "NO" : "नहीं", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // show() builds and displays the dialog and returns at once; the user's choice is handled
        // later in the two listeners.
        ab.show();
    }

    /**
     * Plain holder for one menu entry with no validation; as a non-static inner class each
     * instance keeps a reference to the enclosing activity and can only be created from an
     * activity instance, as getListName does.
     */
    public class ListItem {
        private String name;
        private String desc;
        private String desc1;
        private String id;
        private String icon_name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc1() {
            return desc1;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public String getIcon_name() {
            return icon_name;
        }

        public void setIcon_name(String icon_name) {
            this.icon_name = icon_name;
        }
    }

    /**
     * Binds DashboardServicewiseData rows to the service card layout and turns taps on each status
     * count or view label into navigation.
     */
    public class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.MyViewHolder> {
        private List<DashboardServicewiseData> verticalList;
        /**
         * Overwritten on every bind, so it only holds the row bound last; click handlers therefore
         * read their row from the view tag instead of this field.
         */
        DashboardServicewiseData listItem;
        String offlineId;

        /**
         * The list is kept by reference, not copied, so changes to the caller's list show after a
         * notify call.
         */
        public VerticalAdapter(List<DashboardServicewiseData> verticalList) {
            this.verticalList = verticalList;
        }

        @Override
        public VerticalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_dashboard_services, parent, false);
            return new VerticalAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final VerticalAdapter.MyViewHolder holder, final int position) {
            // Tagging every clickable label with its row is what ties a later tap to the right
            // data, since holders are reused across positions and the handlers read only
            // v.getTag().
            listItem = verticalList.get(position);
            holder.txtPendingCount.setTag(listItem);
            holder.txtPendingView.setTag(listItem);
            holder.txtHoldCount.setTag(listItem);
            holder.txtHoldView.setTag(listItem);
            holder.txtApprovedCount.setTag(listItem);
            holder.txtApprovedView.setTag(listItem);
            holder.txtRejectedCount.setTag(listItem);
            holder.txtRejectedView.setTag(listItem);
            holder.txtUnderProcessCount.setTag(listItem);
            holder.txtUnderProcessView.setTag(listItem);
            holder.txtPPayCount.setTag(listItem);
            holder.txtPPayCountView.setTag(listItem);
            // getServiceName must not return null; the name is trimmed so leading or trailing
            // spaces from the server do not show.
            holder.txtServiceName.setText(listItem.getServiceName().trim());
            // Counts are strings as received and are shown as they are, with no number formatting.
            holder.txtApprovedCount.setText(listItem.getApprovedCount());
            holder.txtRejectedCount.setText(listItem.getRejectedCount());
            holder.txtUnderProcessCount.setText(listItem.getUnderprocess());
            holder.txtPPayCount.setText(listItem.getPartialPayment());
            // Pending and hold counts are wrapped in <u> tags and rendered through Html.fromHtml,
            // so a count of "3" shows as an underlined 3, marking them as tappable.
            holder.txtPendingCount.setText(Html.fromHtml("<u>" + listItem.getPendingCount() + "</u>"));
            holder.txtHoldCount.setText(Html.fromHtml("<u>" + listItem.getHoldCount() + "</u> "));

            // The server icon path has every "~" removed and is appended to
            // AppConstant.URL_DOMAIN, so "~/img/a.png" becomes URL_DOMAIN + "/img/a.png";
            // noTransformation tells Glide to apply no crop or fit transformation to the image.
            Glide.with(DashboardActionServiceActivity.this)
                    .load(AppConstant.URL_DOMAIN + listItem.getServiceIconpath().replace("~", ""))
                    .apply(RequestOptions.noTransformation())
                    .into(holder.ivIcon);

            // Listeners are set anew on each bind, replacing those left on the holder from its
            // previous row.
            holder.txtPendingCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    // The flag is written onto the shared row object before the zero check, so it
                    // stays set even when the tap only shows "No Details"; openActivity and
                    // genUrlPortal both read it back from the row.
                    servicewiseData.setReqTypeFlag("Pending");
                    // The zero check compares text, so only the exact string "0" counts as empty;
                    // values such as "00" or "" pass, and a null count throws.
                    if (!servicewiseData.getPendingCount().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Unlike the count label, the pending view label goes to the web portal: genUrlPortal
            // gets the workflow API type, user id, service code, the "Pending" flag and base
            // location, and its result travels to WebRedirectActivity as the "req_data" extra.
            holder.txtPendingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Pending");
                    if (!servicewiseData.getPendingCount().equalsIgnoreCase("0")) {
                        String encData = CommonFun.genUrlPortal(AppConstant.API_TYPE_WORKFLOW, PrefManager.getUserInfo().getUserId()
                                , servicewiseData.getServiceCode(), servicewiseData.getReqTypeFlag(), servicewiseData.getBaseLocation(), "");
                        Intent intent = new Intent(DashboardActionServiceActivity.this, WebRedirectActivity.class);
                        intent.putExtra("req_data", encData);
                        startActivity(intent);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Same pattern as pending: the count label opens the in-app list with flag "Hold", and
            // the view label below sends the "Hold" flag to the web portal.
            holder.txtHoldCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Hold");
                    if (!servicewiseData.getHoldCount().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.txtHoldView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Hold");
                    if (!servicewiseData.getHoldCount().equalsIgnoreCase("0")) {
                        String encData = CommonFun.genUrlPortal(AppConstant.API_TYPE_WORKFLOW, PrefManager.getUserInfo().getUserId()
                                , servicewiseData.getServiceCode(), servicewiseData.getReqTypeFlag(), servicewiseData.getBaseLocation(), "");
                        Intent intent = new Intent(DashboardActionServiceActivity.this, WebRedirectActivity.class);
                        intent.putExtra("req_data", encData);
                        startActivity(intent);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The approved, under-process and rejected count and view labels all open the in-app
            // list; only the flag and the count being checked differ.
            holder.txtApprovedCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Approved");
                    if (!servicewiseData.getApprovedCount().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.txtApprovedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Approved");
                    if (!servicewiseData.getApprovedCount().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.txtUnderProcessCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    // The under-process labels send the flag "Processed", which also becomes the
                    // list title, giving "Processed List".
                    servicewiseData.setReqTypeFlag("Processed");
                    if (!servicewiseData.getUnderprocess().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.txtUnderProcessView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Processed");
                    if (!servicewiseData.getUnderprocess().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.txtRejectedCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Rejected");
                    if (!servicewiseData.getRejectedCount().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.txtRejectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Rejected");
                    if (!servicewiseData.getRejectedCount().equalsIgnoreCase("0")) {
                        openActivity(v);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The partial-payment view label goes to the web portal with the partial-payment API
            // type instead of the workflow one, using the flag "Partial Payment".
            holder.txtPPayCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DashboardServicewiseData servicewiseData = (DashboardServicewiseData) v.getTag();
                    servicewiseData.setReqTypeFlag("Partial Payment");
                    if (!servicewiseData.getPartialPayment().equalsIgnoreCase("0")) {
                        String encData = CommonFun.genUrlPortal(AppConstant.API_TYPE_PARTIAL_PAYMENT, PrefManager.getUserInfo().getUserId()
                                , servicewiseData.getServiceCode(), servicewiseData.getReqTypeFlag(), servicewiseData.getBaseLocation(), "");
                        Intent intent = new Intent(DashboardActionServiceActivity.this, WebRedirectActivity.class);
                        intent.putExtra("req_data", encData);
                        startActivity(intent);
                    } else {
                        Toast.makeText(DashboardActionServiceActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the list currently referenced, which after refreshList is the list from the
            // latest response.
            return verticalList.size();
        }


        /**
         * Looks up every label and the icon once per holder, so rebinding a reused holder does not
         * repeat the findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtServiceName, txtPendingCount, txtPendingView, txtHoldCount, txtHoldView,
                    txtApprovedCount, txtApprovedView, txtRejectedCount, txtRejectedView,
                    txtPPayCount, txtPPayCountView, txtUnderProcessCount, txtUnderProcessView;

            public ImageView ivIcon;

            public MyViewHolder(View view) {
                super(view);
                txtServiceName = (TextView) view.findViewById(R.id.txtServiceName);
                txtPendingCount = (TextView) view.findViewById(R.id.txtPendingCount);
                txtPendingView = (TextView) view.findViewById(R.id.txtPendingView);
                txtHoldCount = (TextView) view.findViewById(R.id.txtHoldCount);
                txtHoldView = (TextView) view.findViewById(R.id.txtHoldView);
                txtApprovedCount = (TextView) view.findViewById(R.id.txtApprovedCount);
                txtApprovedView = (TextView) view.findViewById(R.id.txtApprovedView);
                txtRejectedCount = (TextView) view.findViewById(R.id.txtRejectedCount);
                txtRejectedView = (TextView) view.findViewById(R.id.txtRejectedView);
                txtUnderProcessCount = (TextView) view.findViewById(R.id.txtUnderProcessCount);
                txtUnderProcessView = (TextView) view.findViewById(R.id.txtUnderProcessView);
                txtPPayCount = (TextView) view.findViewById(R.id.txtPPayCount);
                txtPPayCountView = (TextView) view.findViewById(R.id.txtPPayCountView);
                ivIcon = (ImageView) view.findViewById(R.id.ivIcon);

            }

        }

        /**
         * Swaps the adapter's list reference for the new one and redraws all rows;
         * notifyDataSetChanged covers any change in size or order, at the cost of per-item
         * animations.
         */
        public void refreshList(List<DashboardServicewiseData> servicewiseDataList) {
            this.verticalList = servicewiseDataList;
            notifyDataSetChanged();
        }

        /**
         * Opens ListActivity with the tagged row as "DataObj", the fixed list key
         * "dashboard_status" and a title built from the flag, so flag "Approved" gives "Approved
         * List"; callers must set the flag first because the title is read from the row.
         */
        public void openActivity(View v) {
            Intent intent = new Intent(DashboardActionServiceActivity.this, ListActivity.class);
            intent.putExtra("DataObj", (DashboardServicewiseData) v.getTag());
            intent.putExtra("ListName", "dashboard_status");
            intent.putExtra("ListTitle", ((DashboardServicewiseData) v.getTag()).getReqTypeFlag() + " List");
            startActivity(intent);
        }
    }

    /**
     * Posts the user id to the GetOfficerDashboard endpoint and refreshes the adapter from the
     * reply; the given context is used for the dialog and the toasts.
     */
    public void getDashboardData(final Context context, String userId) {
        // The tag string is handed to the queue along with the request so it can be identified
        // there.
        final String tag_json_obj = "json_dash_req";
        String url;
        ProgressDialog pDialog;
        // The body is {"userID": userId}; if put fails, the exception is only printed and the
        // request is sent with an empty object.
        JSONObject jsonReq = new JSONObject();
        try {
            jsonReq.put("userID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = AppConstant.URL_API + "GetOfficerDashboard";
        // A new dialog is made for each call and stored in the field for onDestroy, while the
        // local pDialog is what the two callbacks dismiss.
        pDialog = new ProgressDialog(context);
        progressDialog = pDialog;
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Volley delivers both callbacks on the main thread, so the adapter and toasts are touched
        // directly; the trailing empty braces make an anonymous subclass with no overrides, which
        // behaves as a plain JsonObjectRequest.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject
                                                   response) {
                        // The dialog is dismissed before parsing, so it closes even if the parsing
                        // below throws.
                        pDialog.dismiss();
                        try {
                            // The reply is re-parsed from its text into a new JSONObject before
                            // any field is read.
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // getBoolean throws when "Status" is missing or not a boolean; that
                            // lands in the catch below, which leaves the old rows on screen and
                            // shows no message.
                            boolean status = jsonObject.getBoolean("Status");
                            if (status) {

                                GsonBuilder gsonBuilder = new GsonBuilder();
                                // The date pattern applies only to Date fields that Gson meets
                                // while parsing the rows.
                                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                                Gson gson = gsonBuilder.serializeNulls().create();
                                JSONArray jsonArray = jsonObject.getJSONArray("Details");
                                // An empty "Details" array leaves the adapter unchanged, so rows
                                // from an earlier load stay visible instead of being cleared.
                                if (jsonArray.length() > 0) {
                                    servicewiseData = Arrays.asList(gson.fromJson(jsonArray
                                            .toString(), DashboardServicewiseData[].class));
                                    // The new list is stored in the field and passed to the
                                    // adapter, keeping both references pointing to the same list.
                                    verticalAdapter.refreshList(servicewiseData);
                                }
                            } else {
                                // optString returns empty text for a missing key, so a reply whose
                                // only Message is "Failed" shows the toast "Failed/".
                                Toast.makeText(context, jsonObject.optString("Message")
                                        + "/" + jsonObject
                                        .optString("Description"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure or timeout the dialog is closed and a generic message is
                // shown; the rows already on screen are kept.
                pDialog.dismiss();
                Toast.makeText(context, "Unable to load data. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        // The timeout comes from AppController.socketTimeout, while the retry count and backoff
        // multiplier use Volley's defaults.
        int socketTimeout1 = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout1,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The policy is attached before the request is handed to the app-wide queue under the
        // "json_dash_req" tag.
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }
}
