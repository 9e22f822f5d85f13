package com.app.hphds.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.CommonFun;
import com.app.hphds.entity.Entity;
import com.app.hphds.entity.Util;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Form helpers of the field screens: spinners of Entity rows (filled locally or from the portal's
 * master data), date pickers writing dd/MM/yyyy, and input checks. Where entity.Util already has
 * the same helper, this class hands over to it.
 */
public class UtilApp {
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    // Starts from Util's language, which the rest of the app reads.
    public static String languageSelected = Util.languageSelected;

    Context context;

    public UtilApp(Context context) {
        this.context = context;
    }

    /**
     * Fills the spinner with an Entity("0", please_select) row at position 0 followed by the list.
     * Every row view is tagged with its Entity, and getItemAtPosition returns the Entity.
     */
    public void setSpinnerData(Spinner spinner, List<Entity> list) {
        setSpinnerData(spinner, context.getString(R.string.please_select), list);
    }

    /**
     * Same as setSpinnerData(Spinner, List), with the given text on the position-0 row.
     */
    public void setSpinnerData(Spinner spinner, String hint, List<Entity> list) {
        final List<Entity> items = new ArrayList<>();
        items.add(new Entity("0", hint));
        if (list != null) {
            items.addAll(list);
        }
        ArrayAdapter<Entity> adapter = new ArrayAdapter<Entity>(context, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bind(super.getView(position, convertView, parent), getItem(position));
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return bind(super.getDropDownView(position, convertView, parent), getItem(position));
            }

            private View bind(View view, Entity entity) {
                ((TextView) view).setText(entity.getName());
                view.setTag(entity);
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Loads a master list from the portal (GetMasterData with flag, id1 and id2) into the spinner.
     * A failed or refused request leaves the spinner with its position-0 row only.
     */
    public void getMasterData(String id1, String id2, String flag, final Spinner spinner) {
        String tag_json_obj = "json_mst_req_" + flag;
        JSONObject json = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", flag);
            obj.put("id1", id1);
            obj.put("id2", id2);
            // The payload is sent as a string under "Data", like the portal's other calls.
            json.put("Data", obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = AppConstant.URL_API + "GetMasterData";

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        List<Entity> list = new ArrayList<>();
                        try {
                            if (response.getBoolean("status")) {
                                Entity[] rows = new Gson().fromJson(response.getJSONArray("Details").toString(), Entity[].class);
                                list.addAll(Arrays.asList(rows));
                            } else {
                                Toast.makeText(context, response.optString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setSpinnerData(spinner, list);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MasterData", "" + error.getMessage());
                setSpinnerData(spinner, new ArrayList<Entity>());
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(AppController.socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * Date picker that writes the picked date as dd/MM/yyyy into the view (a TextView or Button).
     * The latest date offered is today minus yearsBack years (0 = up to today, 18 = adults only).
     */
    public static void showCalender(Context context, final View view, int yearsBack) {
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, -yearsBack);
        showDatePicker(context, view, max, null, max);
    }

    /**
     * Date picker limited to a window of days: from today up to today + days when future is true,
     * otherwise from today - days up to today. Writes dd/MM/yyyy into the view.
     */
    public static void showCalenderByDays(Context context, final View view, int days, boolean future) {
        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.add(Calendar.DAY_OF_MONTH, future ? days : -days);
        if (future) {
            showDatePicker(context, view, today, today, other);
        } else {
            showDatePicker(context, view, today, other, today);
        }
    }

    private static void showDatePicker(Context context, final View view, Calendar start, Calendar min, Calendar max) {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                ((TextView) view).setText(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(picked.getTime()));
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTimeInMillis() - 1000);
        }
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    /**
     * Whole days from fromDate to toDate, both dd/MM/yyyy (anything after the date is ignored).
     * Negative when toDate is earlier; 0 when either date cannot be read.
     */
    public static int getNoOfDaysDate(String fromDate, String toDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        try {
            Date from = sdf.parse(fromDate);
            Date to = sdf.parse(toDate);
            return (int) Math.round((to.getTime() - from.getTime()) / 86400000.0);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * One-way digest (MD5, 32 hex characters) of the text.
     */
    public static String encryptData(String text) {
        return CommonFun.getMD5(text);
    }

    /**
     * The same characters in a random order.
     */
    public static String shuffleString(String text) {
        List<Character> chars = new ArrayList<>();
        for (char c : text.toCharArray()) {
            chars.add(c);
        }
        Collections.shuffle(chars);
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : chars) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static void showValidationAlert(Context context, String prefLang, ArrayList<String> validationMsg, String header) {
        Util.showValidationAlert(context, prefLang, validationMsg, header);
    }

    public static boolean isValidPhone(String phone) {
        return Util.isValidPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A number with at most 4 decimal places, e.g. "12", "0.5", "3.1416".
     */
    public static boolean isNumberWith4Decimals(String text) {
        return text != null && text.matches("\\d+(\\.\\d{1,4})?");
    }

    // Verhoeff tables for the Aadhaar check digit
    private static final int[][] VERHOEFF_D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5},
            {2, 3, 4, 0, 1, 7, 8, 9, 5, 6}, {3, 4, 0, 1, 2, 8, 9, 5, 6, 7},
            {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3},
            {8, 7, 6, 5, 9, 3, 2, 1, 0, 4}, {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] VERHOEFF_P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4},
            {5, 8, 0, 3, 7, 9, 6, 1, 4, 2}, {8, 9, 1, 6, 0, 4, 3, 5, 2, 7},
            {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};

    /**
     * An Aadhaar number: 12 digits, not starting with 0 or 1, whose last digit is the Verhoeff
     * check digit of the others.
     */
    public static boolean validateAadharNumber(String aadhar) {
        if (aadhar == null || !aadhar.matches("[2-9][0-9]{11}")) {
            return false;
        }
        int c = 0;
        for (int i = 0; i < aadhar.length(); i++) {
            int digit = aadhar.charAt(aadhar.length() - 1 - i) - '0';
            c = VERHOEFF_D[c][VERHOEFF_P[i % 8][digit]];
        }
        return c == 0;
    }
}
