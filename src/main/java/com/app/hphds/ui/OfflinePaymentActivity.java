/*
 * Collects a manual cash or draft payment for one application and posts it to the AddManualPayment
 * endpoint. onCreate fills the form from intent extras and wires three handlers: the payment-type
 * spinner shows or hides the draft fields, the date button opens a calendar, and the submit button
 * builds the request. Submit copies the form into a ListItem, runs validateData, checks
 * connectivity, adds the user, application, service code and a generated transaction ID, then asks
 * confirmAlert for a yes. On yes, postPayData serializes the ListItem with Gson and sends it
 * through the shared Volley queue. A true status opens successAlert, which closes the screen on
 * OK.
 */
package com.app.hphds.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.UtilApp;
import com.app.hphds.web.PrefManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own. Form state lives in the views and is read again through findViewById
 * on each submit, so the layout ids are what ties the handlers together.
 */
public class OfflinePaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_payment);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // appNo and sCode are final because the submit listener captures them. They are written
        // into the request only after validation passes. Any of these extras is null if the caller
        // leaves it out.
        final String  appNo = getIntent().getStringExtra("AppNo");
        String  amt = getIntent().getStringExtra("Amt");
        final String  sCode = getIntent().getStringExtra("SCode");

       // Compared with today's date, formatted dd/MM/yyyy, each time the date button is tapped.
       final String applicationDate = getIntent().getStringExtra("ApplDate");

        // Without an application number, the number label and the amount field keep their layout
        // defaults.
        if(appNo!=null) {

            ((TextView)findViewById(R.id.tvAppNo)).setText(appNo);
            ((EditText)findViewById(R.id.edtAmount)).setText(amt);
        }
        Spinner spnPaymentType = findViewById(R.id.spnPaymentType);
        // UtilApp.setSpinnerData builds the spinner from this list. The listener and the submit
        // handler both read back an Entity id, and the text of that id decides which branch runs:
        // it contains Cash or it contains Draft.
        List<Entity> list=new ArrayList<>();
        list.add(new Entity("Cash|नकद","Cash|नकद"));
        UtilApp utilApp = new UtilApp(this);
        utilApp.setSpinnerData(spnPaymentType, list);

        spnPaymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The selected row view can be null, so its tag is read only when a view exists.
                // The tag is cast to Entity, the same way the submit handler reads the selection.
                if(view!=null)
                {
                    Entity entity=(Entity)view.getTag();

                    if(entity!=null)
                    {
                        // Selecting position 0 changes nothing, so the initial layout state stays
                        // until another row is picked.
                        if(i!=0)
                        {
                            LinearLayout llDraft=findViewById(R.id.llDraft);
                            if(entity.getId().contains("Cash"))
                            {
                                // Matching uses contains, so any id with Cash in it takes this
                                // branch. The draft block is hidden, the date label is swapped,
                                // and the draft fields are cleared so text typed earlier is not
                                // copied into the request.
                                llDraft.setVisibility(View.GONE);

                                ((TextView)findViewById(R.id.txtPaymentDate)).setVisibility(View.VISIBLE);
                                ((TextView)findViewById(R.id.txtDraftDate)).setVisibility(View.GONE);

                                ((EditText)findViewById(R.id.edtDraftNo)).setText("");
                                ((EditText)findViewById(R.id.edtBankName)).setText("");
                                ((EditText)findViewById(R.id.edtBranchName)).setText("");
                                ((EditText)findViewById(R.id.edtIFSC)).setText("");
                            }
                            else  if(entity.getId().contains("Draft"))
                            {
                                // The draft branch shows the bank fields and the draft-date label.
                                // Nothing is cleared, so values entered earlier remain.
                                llDraft.setVisibility(View.VISIBLE);

                                ((TextView)findViewById(R.id.txtPaymentDate)).setVisibility(View.GONE);
                                ((TextView)findViewById(R.id.txtDraftDate)).setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The date button also stores the chosen date: the submit handler reads its text as the
        // payment date.
        Button btnPaymentDate=findViewById(R.id.btnPaymentDate);
        btnPaymentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                // Today is formatted with Locale.US so the digits stay ASCII whatever the device
                // locale. The number of days from the application date to today goes to
                // showCalenderByDays, with this button as the target view.
                int noOfDays =UtilApp.getNoOfDaysDate(applicationDate,sdf.format(Calendar.getInstance().getTime()));
                UtilApp.showCalenderByDays(OfflinePaymentActivity.this,view,noOfDays,false);
            }
        });

        Button btnSubmit=findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Views are looked up again on every tap, so the handler always reads the current
                // text.
                EditText edtDraftNo=findViewById(R.id.edtDraftNo);
                EditText edtBankName=findViewById(R.id.edtBankName);
                EditText edtBranchName=findViewById(R.id.edtBranchName);
                EditText edtIFSC=findViewById(R.id.edtIFSC);
                EditText edtAmount=findViewById(R.id.edtAmount);
                Spinner spnPaymentType= findViewById(R.id.spnPaymentType);
                Button btnPaymentDate=findViewById(R.id.btnPaymentDate);

                // All text fields are trimmed. The payment date comes from the button text without
                // trimming, and an empty string counts as no date in validateData.
                ListItem listItem=new ListItem();
                listItem.setChallanno(edtDraftNo.getText().toString().trim());
                listItem.setBankName(edtBankName.getText().toString().trim());
                listItem.setBranchname(edtBranchName.getText().toString().trim());
                listItem.setIfsccode(edtIFSC.getText().toString().trim());
                listItem.setPaymentamt(edtAmount.getText().toString().trim());
                listItem.setPaymentdate(btnPaymentDate.getText().toString());

                // The payment type is the id of the Entity tagged on the spinner's currently
                // selected view.
                Entity entity=(Entity)spnPaymentType.getSelectedView().getTag();
                listItem.setPaymenttype(entity.getId().toString().trim());
                // Validation and the connectivity check both stand in front of the confirmation
                // dialog. Util.showInternetAlert must return true to continue, and a failed
                // validation has already shown its own alert.
                if(validateData(listItem))
                {
                    if (Util.showInternetAlert(OfflinePaymentActivity.this)) {

                        // Identity fields are filled only after validation passes: the user comes
                        // from PrefManager's logged-in user, and the application and service code
                        // come from the intent extras.
                        listItem.setUserID(PrefManager.getUserInfo().getUserId());
                        listItem.setApplicationID(appNo);
                        listItem.setServiceCode(sCode);
                        // The current time in milliseconds, as a string, goes through
                        // UtilApp.encryptData and then UtilApp.shuffleString. This runs on every
                        // tap, so cancelling the confirmation and tapping again produces a new ID.
                        String uniqId=UtilApp.shuffleString(UtilApp.encryptData(""+System.currentTimeMillis()));

                        listItem.setUniqueTransID(uniqId);
                        // The request language is always en-us. Util.languageSelected only drives
                        // the dialog texts.
                        listItem.setLanguage("en-us");


                        confirmAlert(OfflinePaymentActivity.this,listItem);
                    }
                }

            }
        });
    }

    /**
     * The up arrow in the action bar closes this screen without posting anything.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Collects every message for the chosen payment type and shows them together in one alert.
     * Returns true only when no message was added.
     */
    public boolean validateData(ListItem listItem) {
        boolean status = true;
        ArrayList<String> msgList = new ArrayList<>();

        // The type counts as unselected when it contains Select, contains the digit 0 anywhere, or
        // is empty. A type that is selected but has no Draft in it, such as the cash entry, falls
        // through to the last branch.
        if (listItem.getPaymenttype().trim().contains("Select")||listItem.getPaymenttype().contains("0")||listItem.getPaymenttype().length()==0) {
            msgList.add("Select Payment Type");
        } else if(listItem.getPaymenttype().trim().contains("Draft")){

            // Each draft field is checked only for emptiness. The amount is not parsed here, so
            // any non-empty text passes.
            if(listItem.getChallanno().length()==0)
            {
                msgList.add("Enter Draft No");
            }
            if(listItem.getBankName().length()==0)
            {
                msgList.add("Enter Bank Name");
            }
            if(listItem.getBranchname().length()==0)
            {
                msgList.add("Enter Branch Name");
            }
            if(listItem.getIfsccode().length()==0)
            {
                msgList.add("Enter IFSC");
            }
            if(listItem.getPaymentdate().length()==0)
            {
                msgList.add("Select Draft Date");
            }
            if(listItem.getPaymentamt().length()==0)
            {
                msgList.add("Enter Payment Amount");
            }
     }
        else
        {
            if(listItem.getPaymentdate().length()==0)
            {
                msgList.add("Select Payment Date");
            }
            if(listItem.getPaymentamt().length()==0)
            {
                msgList.add("Enter Payment Amount");
            }else {
                try {
                    // A cash amount must parse as a float above zero. For example, 150.50 passes,
                    // 0 and -5 fail the comparison, and 12a throws NumberFormatException; both
                    // kinds of failure add the same message.
                    float amt = Float.valueOf(listItem.getPaymentamt().trim());
                    if (amt <= 0)
                        msgList.add("Enter valid payment amount");
                } catch (NumberFormatException e) {
                    msgList.add("Enter valid payment amount");
                }
            }
        }

        // Any queued message makes the result false, and the alert lists all of them rather than
        // only the first.
        if (msgList.size() > 0) {
            status = false;
            UtilApp.showValidationAlert(this, UtilApp.languageSelected, msgList, null);
        }
        return status;
    }



    /**
     * Sends one ListItem to AddManualPayment on the shared Volley queue. A progress dialog stays
     * open until either the response listener or the error listener runs.
     */
    public void postPayData(final Context context, final ListItem listItem) {
        // Tag used to cancel the request
        String tag_json_obj = "json_off_pay_req";

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        // serializeNulls keeps every ListItem field in the JSON even when it is null, so the
        // server always receives the full set of keys. The keys are the Java field names.
        Gson gson = builder.serializeNulls().create();

        String jsonStr = gson.toJson(listItem);


        JSONObject jsonReq = new JSONObject();
        try {
            // The ListItem JSON is embedded as a string value, not as a nested object, so the body
            // has the shape {"Data":"{\"applicationID\":...}"} with the inner quotes escaped.
            jsonReq.put("Data", jsonStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("Req:", jsonReq.toString());

        String url = AppConstant.URL_API + "AddManualPayment";
        // The dialog is created on the passed context, and each listener dismisses it as its first
        // step.
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Processing...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonReq,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // getBoolean throws when status is missing or is not a boolean. That
                            // JSONException is only printed, so no message follows the closed
                            // progress dialog. On true, the Description text goes to successAlert,
                            // which expects comma-separated values.
                            if (jsonObject.getBoolean("status")) {
                                successAlert(OfflinePaymentActivity.this,listItem, jsonObject.optString("Description"));

                            } else {
                                // A false status shows the server's message field as a long toast
                                // and leaves the form open for another attempt.
                                Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the dialog closes with a message, and the user stays
                // on the form.
                pDialog.dismiss();
                Toast.makeText(context, "Payment status could not be confirmed. Please check before trying again.", Toast.LENGTH_LONG).show();
            }
        })
        {

        }
        ;

        // Volley uses AppController.socketTimeout as the first timeout. With DEFAULT_MAX_RETRIES
        // it resends after a timeout, and each retry's timeout grows by DEFAULT_BACKOFF_MULT.
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * txnMsg must contain at least one comma, because the second comma-separated piece is shown as
     * the transaction ID. For example, Saved,TX42 shows TX42; a message with no comma makes
     * txns[1] throw ArrayIndexOutOfBoundsException.
     */
    public void successAlert(final Activity context, final ListItem listItem, String txnMsg) {


        String txns[]=txnMsg.split(",");
        AlertDialog.Builder ab = new AlertDialog.Builder(context);

        // The title, message and button text are English when Util.languageSelected equals en,
        // ignoring case, and Hindi otherwise.
        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Message");
        } else {
            ab.setTitle("संदेश");
        }

        // Back cannot dismiss this dialog, so OK is the only way out, and OK always finishes the
        // payment screen.
        ab.setCancelable(false);
        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ?"Manual Payment Completed for Application No. - "+listItem.getApplicationID()+" and Your Txn ID - "+txns[1]:""
                +"आवेदन संख्या "+listItem.getApplicationID()+" के लिए मैनुअल भुगतान पूरा हुआ, आपका लेनदेन संख्या- "+txns[1]);
        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ?"OK":"ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                context.finish();
            }
        });
        ab.show();
    }

    /**
     * The last step before posting. YES dismisses the dialog and passes the ListItem that is
     * already built to postPayData. NO only dismisses, leaving the form as it was filled.
     */
    public void confirmAlert(final Activity context, final ListItem listItem) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);

        if (Util.languageSelected.equalsIgnoreCase("en")) {
            ab.setTitle("Confirm !");
        } else {
            ab.setTitle("पुष्टि करें !");
        }

        ab.setIcon(android.R.drawable.ic_dialog_alert);

        ab.setMessage(Util.languageSelected.equalsIgnoreCase("en") ?"Do you want to make payment?":"क्या आप भुगतान करना चाहते हैं?");

        ab.setPositiveButton(Util.languageSelected.equalsIgnoreCase("en") ?"YES":"हाँ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                postPayData(OfflinePaymentActivity.this,listItem);
            }
        });

        ab.setNegativeButton(Util.languageSelected.equalsIgnoreCase("en") ?"NO":"नहीं", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        ab.show();
    }
    /**
     * The request payload built by the submit handler. Gson serializes these private fields by
     * name, so renaming a field also renames its JSON key in the AddManualPayment request.
     */
    public class ListItem {

        /**
         * applicationID, serviceCode and userID come from the intent extras and PrefManager; every
         * other field comes from the form.
         */
        private String applicationID;
        private String serviceCode;
        private String userID;
        private String language;
        /**
         * Holds the selected Entity id, so for cash it carries the full bilingual label text.
         */
        private String paymenttype;
        private String  paymentamt;
        /**
         * Taken as text from the date button, not as a Date object.
         */
        private String paymentdate;
        private String challanno;
        private String bankName;
        private String ifsccode;
        private String branchname;

        /**
         * Generated in the submit handler from the current time on each tap.
         */
        private String uniqueTransID;

        public String getApplicationID() {
            return applicationID;
        }

        public void setApplicationID(String applicationID) {
            this.applicationID = applicationID;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getPaymenttype() {
            return paymenttype;
        }

        public void setPaymenttype(String paymenttype) {
            this.paymenttype = paymenttype;
        }

        public String getPaymentamt() {
            return paymentamt;
        }

        public void setPaymentamt(String paymentamt) {
            this.paymentamt = paymentamt;
        }

        public String getPaymentdate() {
            return paymentdate;
        }

        public void setPaymentdate(String paymentdate) {
            this.paymentdate = paymentdate;
        }

        public String getChallanno() {
            return challanno;
        }

        public void setChallanno(String challanno) {
            this.challanno = challanno;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getIfsccode() {
            return ifsccode;
        }

        public void setIfsccode(String ifsccode) {
            this.ifsccode = ifsccode;
        }

        public String getBranchname() {
            return branchname;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
        }

        public String getUniqueTransID() {
            return uniqueTransID;
        }

        public void setUniqueTransID(String uniqueTransID) {
            this.uniqueTransID = uniqueTransID;
        }
    }
}
