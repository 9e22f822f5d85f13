/*
 * Runs a two-step mobile login: the user requests a one-time password (OTP) for a phone number,
 * then submits it for validation. The send-OTP button validates the number and checks a lockout
 * kept in PrefManager, then calls sendOTP, which posts through the Volley queue. On success it
 * reveals the OTP field and login button, starts a resend countdown and stores the attempt count.
 * The login button checks for a 6-character OTP and runs LoginTask, which posts over
 * HttpURLConnection off the UI thread. Its result is handled on the UI thread, where only a user
 * of type "2" has its info saved and its permissions requested through
 * LoginActivity.getUserPermission.
 */
package com.app.hphds.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.Util;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.app.hphds.util.AppInfo;
import com.app.hphds.web.PrefManager;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity1 extends AppCompatActivity {

    Button btnLogin, btnSendOTP;
    Context context;
    AutoCompleteTextView edtMobile, edtOtp;
    /**
     * Counts successful OTP sends for this activity instance only; it starts at 0 on every
     * creation and is copied to PrefManager after each successful send.
     */
    int otpAttempt = 0;
    LoginTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // hide the ActionBar
            actionBar.hide();
        }
        context = this;
        btnSendOTP = findViewById(R.id.btnSendOTP);
        btnLogin = findViewById(R.id.email_sign_in_button);
        edtMobile = findViewById(R.id.edtMobile);
        edtOtp = findViewById(R.id.edtOtp);

        btnSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before validating, so the toast messages below are not
                // covered.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(btnSendOTP.getWindowToken(), 0);
                String userId = edtMobile.getText().toString().trim();
                if (userId.length() != 0) {
                    // The 10-character minimum is checked on the trimmed text while inner spaces
                    // are still present, because spaces are only removed afterwards; the number
                    // must also pass Util.isValidPhone.
                    if (Util.isValidPhone(userId) && userId.length() >= 10) {
                        // When Util.showInternetAlert returns false, this click does nothing
                        // further.
                        if (Util.showInternetAlert(context)) {
                            userId = userId.replace(" ", "");
                            // Blocks the send only when the stored attempt count is above
                            // OTP_MAX_ATTEMPT and the minutes value from PrefManager is at least
                            // 1; that same minutes value is shown in the message. Otherwise the
                            // OTP is sent.
                            if(PrefManager.getOTPAttempt() > AppConstant.OTP_MAX_ATTEMPT && PrefManager.getOTPLastAttemptTimeInMinutes() >= 1){
                                    Toast.makeText(context,
                                            Util.languageSelected.equalsIgnoreCase("en") ?
                                                "You have exceeded maximum number of attempts. Please try after " + PrefManager.getOTPLastAttemptTimeInMinutes()+" minutes." :
                                                "आपने प्रयासों की अधिकतम संख्या पार कर लिया है। कृपया " + PrefManager.getOTPLastAttemptTimeInMinutes()+" मिनट के बाद प्रयास करें।"
                                        , Toast.LENGTH_LONG).show();
                            }else {
                                sendOTP(userId);
                            }
                        }
                    } else {
                        Toast.makeText(context,
                                Util.languageSelected.equalsIgnoreCase("en") ? "Enter Valid Mobile No" : "मान्य मोबाइल नंबर दर्ज करें"
                                , Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context,
                            Util.languageSelected.equalsIgnoreCase("en") ? "Enter Mobile No" : "मोबाइल नंबर दर्ज करें"
                            , Toast.LENGTH_LONG).show();
                }
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(btnLogin.getWindowToken(), 0);
                // Unlike the send path, login checks only Util.isValidPhone here and applies no
                // 10-character minimum.
                String  userId = edtMobile.getText().toString().trim(),otp = edtOtp.getText().toString().trim();

                // Only the length is checked, so any 6 characters, digits or not, go to the
                // server.
                if (otp.length() == 6) {
                    if (Util.isValidPhone(userId)) {
                        if (Util.showInternetAlert(context)) {
                            userId = userId.replace(" ", "");
                            String []params = {userId, otp};
                            // A fresh task is created on every click, because an AsyncTask
                            // instance can be executed only once.
                            new LoginTask(context).execute(params);
                        }
                    } else {

                        Toast.makeText(context,
                                Util.languageSelected.equalsIgnoreCase("en") ? "Enter Valid Mobile No" : "मान्य मोबाइल नंबर दर्ज करें"
                                , Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context,
                    Util.languageSelected.equalsIgnoreCase("en") ? "Enter OTP" : "ओटीपी दर्ज करें"
                    , Toast.LENGTH_LONG).show();
                }
            }
        });

        TextView tvUserLogin = findViewById(R.id.tvUserLogin);
        tvUserLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to LoginActivity and finishes this screen, so Back does not return to
                // it.
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        AppInfo appInfo = new AppInfo(this);
        TextView ver = findViewById(R.id.ver);
        ver.setText("Ver: " + appInfo.getVersion());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Posts the mobile number to the SendOTP endpoint asynchronously; the outcome is handled only
     * in the two listeners on the main thread, which update the views and the stored attempt data.
     */
    public void sendOTP(String mobile) {
        // Tag used to cancel the request
        String  tag_json_obj = "json_otp_req";

        // The inner object is sent as a string, not as nested JSON, for example
        // {"Data":"{\"usermobile\":\"9876543210\"}"}.
        JSONObject jsonReq = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("usermobile", mobile);
            jsonReq.put("Data", jsonData.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
        String url = AppConstant.URL_API+"SendOTP";

        // The dialog is shown before the request is queued and is dismissed in both the response
        // listener and the error listener.
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Sending...");
        pDialog.show();
        final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonReq,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();

                        try {
                            JSONObject obj  = new JSONObject(response.toString());
                            // The key here is lowercase "status"; if it is missing, getBoolean
                            // throws and the catch below re-enables the mobile field.
                            boolean status = obj.getBoolean("status");

                            if (status){
                                Toast.makeText(context,
                                        obj.optString(Util.languageSelected.equalsIgnoreCase("en") ?
                                        "message" : "Description")
                                        , Toast.LENGTH_LONG).show();

                                // Locking the mobile field keeps the number fixed while the OTP
                                // sent to it is entered.
                                edtMobile.setEnabled(false);
                                edtOtp.setVisibility(TextView.VISIBLE);
                                btnLogin.setVisibility(Button.VISIBLE);
                                btnSendOTP.setText((Util.languageSelected.equalsIgnoreCase("en") ? "RE" :"पुनः ")+"Send OTP");
                                // Each success increments the counter, restarts the resend
                                // countdown on the button with that count, and records both the
                                // count and OTP_LOCK_TIME in PrefManager.
                                otpAttempt = otpAttempt + 1;
                                Util.setCountDownTimer(AppConstant.OTP_RESEND_INTERVAL, otpAttempt,(Util.languageSelected.equalsIgnoreCase("en") ? "RE" :"पुनः ")+"SEND OTP", btnSendOTP);
                                PrefManager.setOTPAttempt(otpAttempt);
                                PrefManager.setOTPLastAttemptTime(AppConstant.OTP_LOCK_TIME);
                            }else{
                                // On a server-side failure the number can be edited again, and the
                                // message and description are joined for the toast.
                                edtMobile.setEnabled(true);
                                Toast.makeText(context,
                                        obj.optString("message") + " " + obj.optString("description")
                                        , Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            edtMobile.setEnabled(true);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors only dismiss the dialog; the field states stay as
                        // they were.
                        pDialog.dismiss();
                        Toast.makeText(context, "Something went wrong! ", Toast.LENGTH_LONG).show();
                    }
                }) {
        };

        // Uses the shared socket timeout from AppController together with Volley's default retry
        // count and backoff multiplier.
        int socketTimeout = AppController.socketTimeout;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjReq.setRetryPolicy(policy);

        // The tag lets queued requests for this call be identified and cancelled.
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Validates the number and OTP pair on a background thread; params[0] is the mobile number and
     * params[1] is the OTP.
     */
    private class LoginTask extends AsyncTask<String, Void, String> {
        String user ;
        ProgressDialog pDialog;
        Context context;

        LoginTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Creates the dialog only once, so a repeated pre-execute call reuses it.
            if (pDialog == null) {
                pDialog = new ProgressDialog(context);
            }
            pDialog.setMessage("Validating...");
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // Stays null on any exception, and onPostExecute then only dismisses the dialog.
            String response = null;
            String responseString = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(AppConstant.URL_API + "ValidateOTPLogin");
                JSONObject jsonObject = new JSONObject();
                // Keeps the submitted mobile number on the task.
                user = params[0];
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("usermobile", params[0]);
                postDataParams.put("userotp", params[1]);
                // Uses the same string-wrapped "Data" body shape as sendOTP, with both usermobile
                // and userotp inside.
                jsonObject.put("Data", postDataParams.toString());
                String reqString = jsonObject.toString();

                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 90000 ms, that is 90 seconds each for connecting and for
                // reading.
                conn.setReadTimeout(90000);
                conn.setConnectTimeout(90000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(reqString);
                writer.flush();
                writer.close();
                os.close();

                // Reading the status code forces the request to complete; for an error status,
                // getInputStream throws and the result stays null.
                conn.getResponseCode();
                responseString = Util.convertInputStreamToString(conn.getInputStream());

                // Parsing and then re-serializing makes a non-JSON body raise an exception, so the
                // result remains null.
                JSONObject resJsonObject = new JSONObject(responseString);
                response = resJsonObject.toString();

            } catch (Exception ex) {
                ex.printStackTrace();

            } finally {
                if (conn != null)
                    conn.disconnect();
            }
            return response;
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Routing cancellation through onPostExecute with null makes sure the progress dialog
            // is dismissed.
            onPostExecute(null);
        }

        @Override
        protected void onPostExecute(String response1) {
            super.onPostExecute(response1);
            if (pDialog != null)
                pDialog.dismiss();

            if (response1 != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response1.toString());
                    // This response uses a capitalized "Status" key, unlike the lowercase "status"
                    // in the SendOTP response.
                    boolean status =jsonObject.getBoolean("Status");

                    if(status){
                        // Only the first element of the "Details" array is used as the user
                        // record.
                        JSONObject jsonObject1 = jsonObject.getJSONArray("Details").optJSONObject(0);

                        String RoleId=jsonObject1.optString("userType");
                        // Compares the userType string case-insensitively against "2"; every other
                        // value, including a missing one, gets the invalid-user toast.
                        if (RoleId.equalsIgnoreCase("2")) {
                            //Proceed to login
                            jsonObject1.put("districts",jsonObject.optJSONArray("districts"));
                            jsonObject1.put("blocks",jsonObject.optJSONArray("blocks"));
                            // Saves the userid and the combined record through PrefManager, with
                            // an empty string as the second argument, before permissions are
                            // requested.
                            PrefManager.setUserInfo(jsonObject1.optString("userid"), "", jsonObject1.toString());
                            LoginActivity.getUserPermission(context, jsonObject1.optString("userid"));
                        } else {
                            //show invalid creds
                            Toast.makeText(context,
                                    "Invalid User ID.", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        // Failure text comes from the capitalized "Message" key, or "Description"
                        // when Hindi is selected.
                        Toast.makeText(context,
                                jsonObject.optString(Util.languageSelected.equalsIgnoreCase("en") ? "Message": "Description")
                                , Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }

    }

}
