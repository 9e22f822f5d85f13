/*
 * Logs a user in with an ID and a password. The button hides the keyboard, validates both fields
 * and checks connectivity, then runs LoginTask, which posts the credentials as JSON to the
 * LoginDetailsHEO endpoint over HttpURLConnection on a background thread. On success, and only for
 * userType "2", the user details, with districts and blocks added, are stored in PrefManager, and
 * getUserPermission is called. getUserPermission posts the user ID through the Volley queue to
 * GetDeptMenuByUserID, stores the returned menu IDs and opens DashboardActivity. Each failure
 * shows a toast, and a link switches to LoginActivity1.
 */
package com.app.hphds.ui;

import android.app.Activity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity{
    /**
     * Holds the latest LoginTask, so that a new login attempt can cancel the one before it.
     */
    LoginTask task;
    Button btnLogin;
    AutoCompleteTextView passText, empIdText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
            actionBar.hide();

        // Set up the login form.
        empIdText = (AutoCompleteTextView) findViewById(R.id.email);
        passText = (AutoCompleteTextView) findViewById(R.id.password);
        btnLogin = (Button) findViewById(R.id.email_sign_in_button);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before validation, so any field errors and toasts are not
                // covered by it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (!validate()) {
                    onSignupFailed();
                }
                else {
                    // Login starts only when Util.showInternetAlert returns true; otherwise the
                    // click does nothing more.
                    if(Util.showInternetAlert(LoginActivity.this))
                        login();
                }
            }
        });

        TextView tvOTPLogin = (TextView) findViewById(R.id.tvOTPLogin);
        tvOTPLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing here means the back button from LoginActivity1 does not return to this
                // screen.
                Intent intent = new Intent(getApplicationContext(), LoginActivity1.class);
                startActivity(intent);
                finish();
            }
        });

        AppInfo appInfo = new AppInfo(this);
        TextView ver= (TextView)findViewById(R.id.ver);
        ver.setText("Ver: "+appInfo.getVersion());

    }




    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    public void login() {
        // Spaces are stripped anywhere in the ID, so "ab 12 " is sent as "ab12". The password is
        // sent exactly as typed, even though validate trims it before checking.
        String userId = empIdText.getText().toString().trim().replace(" ","");
        String[] loginParams = new String[]{userId, passText.getText().toString()};
        // Every call ends by executing a new LoginTask, because an AsyncTask can run only once. A
        // task that was never cancelled gets cancel(true) first, which has no effect if it has
        // already finished.
        if (task == null) {
            task = new LoginTask();
        }
        if (task.isCancelled()) {
            task = new LoginTask();
            task.execute(loginParams);
        } else {
            task.cancel(true);
            task = new LoginTask();
            task.execute(loginParams);
        }
    }

    public void onSignupFailed() {
        Toast.makeText(getBaseContext(), "Login failed", Toast.LENGTH_LONG).show();
        btnLogin.setEnabled(true);
    }

    /**
     * Both fields are always checked, so both errors can show at once. The trimmed ID needs at
     * least 4 characters ("abc" fails, " abcd " passes), and the trimmed password must not be
     * empty.
     */
    public boolean validate() {
        boolean valid = true;

        String name = empIdText.getText().toString().trim();
        String password = passText.getText().toString().trim();

        if (name.isEmpty() || name.length() < 4) {
            empIdText.setError("at least 4 characters");
            valid = false;
        } else {
            empIdText.setError(null);
        }

        if (password.isEmpty()) {
            passText.setError("enter password");
            valid = false;
        } else {
            passText.setError(null);
        }

        return valid;
    }

    private class LoginTask extends AsyncTask<String, Void, String> {
        Context context = LoginActivity.this;
        /**
         * Created together with the task and shown in onPreExecute, which runs on the main thread
         * before the request starts.
         */
        final ProgressDialog  pDialog = new ProgressDialog(LoginActivity.this);
        /**
         * doInBackground fills these so that onPostExecute can store the same credentials after a
         * successful login.
         */
        String userId,pass;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Validating...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            userId= params[0];
            pass = params[1];
            HttpURLConnection conn = null;
            try {
                URL url = new URL(AppConstant.URL_API + "LoginDetailsHEO");
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("userID", userId);
                postDataParams.put("userPassword", pass);

                String reqString = postDataParams.toString();

                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and read timeouts are 90 seconds, in milliseconds.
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

                // Reading the response code makes the request complete. For error statuses,
                // getInputStream throws, and the catch block turns that into a null result.
                conn.getResponseCode();
                String responseString = Util.convertInputStreamToString(conn.getInputStream());
                // Parsing and then re-serializing means a body that is not a JSON object also ends
                // up as null.
                JSONObject resJsonObject = new JSONObject(responseString);
                return resJsonObject.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                // The connection is released on every path, including failures.
                if (conn != null)
                    conn.disconnect();
            }

        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (pDialog != null) {
                pDialog.dismiss();
            }

            try {
                if (response != null) {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    // The key here is "Status", with a capital S. If it is missing, getBoolean
                    // throws, the exception is only logged, and no toast appears. Only the first
                    // element of "Details" is used.
                    if (jsonObject.getBoolean("Status")) {
                        JSONObject jsonObject1 = (JSONObject)jsonObject.getJSONArray("Details").get(0);

                        // Only userType "2" may log in; any other value gets the invalid user
                        // toast. The districts and blocks arrays are copied into the stored user
                        // object before it is saved.
                        if(jsonObject1.optString("userType").equalsIgnoreCase("2")){

                            jsonObject1.put("districts",jsonObject.optJSONArray("districts"));
                            jsonObject1.put("blocks",jsonObject.optJSONArray("blocks"));

                            PrefManager.setUserInfo(userId,pass,jsonObject1.toString());
                            LoginActivity.getUserPermission(context,userId);
                       }
                        else {
                            Toast.makeText(context, "Invalid User ID." , Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(context,jsonObject.optString("Message")+"/"+jsonObject.optString("Description"),Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Failed to getting response!", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs on every outcome, including a JSON parsing failure.
            btnLogin.setEnabled(true);
        }
    }



    /**
     * Static so any screen can call it with its own context. The context must be an Activity,
     * because it is cast to finish after a success. The body carries {"userID":…} as a string
     * under "Data", not as a nested object.
     */
    public static void getUserPermission(final Context context, final String userId) {
        String tag_json_obj = "json_permit_req";
        JSONObject jsonReq = new JSONObject();
        try {
            JSONObject jsonReq1 = new JSONObject();
            jsonReq1.put("userID", userId);
            jsonReq.put("Data", jsonReq1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API+"GetDeptMenuByUserID";

        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Validating...");
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST, url,
                jsonReq, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // This response uses the lowercase "status", "message" and "description" keys.
                    if(jsonObject.getBoolean("status")){
                        JSONArray jsonArray = jsonObject.getJSONArray("Details");
                        PrefManager.setMenuIds(jsonArray.toString());

                        // The dashboard is opened first, and then the calling screen is finished,
                        // so the back button does not return to login.
                        Intent intent = new Intent(context, DashboardActivity.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }
                    else {
                        Toast.makeText(context,jsonObject.optString("message")+"/"+jsonObject.optString("description"),Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog closes after parsing, whether or not parsing succeeded; the error
                // listener closes it too.
                if (pDialog != null)
                    pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(context, "Failed to getting response!", Toast.LENGTH_LONG).show();
            }
        }) {
        };

        int socketTimeout = AppController.socketTimeout;
        // Timeout taken from AppController, with one retry and a backoff multiplier of 1.0, so the
        // retry waits for the same timeout.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        // The tag groups this request in the shared queue, so it can be found or cancelled by that
        // tag.
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }
}
