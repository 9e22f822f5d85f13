/*
 * Lists a user's offline payment records in a searchable RecyclerView, where tapping a row opens
 * the payment screen for that application. getListData posts the user ID, a service code and the
 * server language to the ViewManualPayment endpoint through the shared Volley queue. Gson parses
 * the Details array into ListItem rows, which refreshList installs. listItems keeps the full set
 * for searching, while listFiltered is what the list shows. The constructor leaves listFiltered
 * null, so no rows appear until refreshList runs or a filter publishes.
 */
package com.app.hphds.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.hphds.R;
import com.app.hphds.entity.Util;
import com.app.hphds.ui.OfflinePaymentActivity;
import com.app.hphds.util.AppConstant;
import com.app.hphds.util.AppController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePaymentListAdapter extends RecyclerView.Adapter<OfflinePaymentListAdapter.MyViewHolder> implements Filterable {

    /**
     * Holds the row bound last and is overwritten on each bind, so the click handler reads its row
     * from the view tag.
     */
    ListItem listItem;
    Context context;
    /**
     * The filter reads listItems and writes only listFiltered; refreshList sets both to one list.
     */
    private List<ListItem> listItems, listFiltered;

    /**
     * Only the full list is kept here; listFiltered stays null, so getItemCount returns 0 until
     * data is installed.
     */
    public OfflinePaymentListAdapter(Context context, List<ListItem> listItems) {
        this.context = context;
        this.listItems = listItems;
    }


    @Override
    public OfflinePaymentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_offline_payment, parent, false);
        return new OfflinePaymentListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Positions index listFiltered, the list getItemCount counts, so they always fall inside
        // it.
        listItem = listFiltered.get(position);

        // The tag binds this clickable layout to its current row, so a recycled holder launches
        // the payment screen for the right application.
        holder.llpay.setTag(listItem);

        // Only the service name is trimmed; the other values are shown exactly as received.
        holder.tvServiceName.setText(listItem.getServiceName().trim());
        holder.tvAppNo.setText(listItem.getApplicationID());
        holder.tvStatus.setText(listItem.getPaymentStatusName());
        holder.tvApplicant.setText(listItem.getApplicantName());
        holder.tvAppDate.setText(listItem.getApplicationcreatedDate());
        holder.tvPayMode.setText(listItem.getPaymentMode());
        holder.tvPayAmount.setText(listItem.getPaymentamt());
        holder.tvPayRoundAmount.setText(listItem.getPaymentamtRound());


        // Tapping the row opens OfflinePaymentActivity with four extras taken from the tagged row:
        // AppNo is the application ID, Amt the rounded amount, SCode the service code and ApplDate
        // the creation date.
        holder.llpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OfflinePaymentActivity.class);
                intent.putExtra("AppNo", ((ListItem) v.getTag()).getApplicationID());
                intent.putExtra("Amt", ((ListItem) v.getTag()).getPaymentamtRound());
                intent.putExtra("SCode", ((ListItem) v.getTag()).getServiceCode());
                intent.putExtra("ApplDate", ((ListItem) v.getTag()).getApplicationcreatedDate());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as zero rows, which covers the time before the first
        // response arrives.
        return listFiltered != null ? listFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android's Filter runs this on a worker thread and delivers the result to
                // publishResults on the main thread.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();

                // An empty query returns the full list unchanged.
                if (charString.isEmpty()) {
                    filterResults.values = listItems;
                } else {
                    List<ListItem> filteredList = new ArrayList<>();
                    for (ListItem row : listItems) {
                        // A row is kept if the lowercased query appears anywhere in any of seven
                        // fields: ID, applicant, mode, amount, status, service or date. For
                        // example, "cash" keeps a row whose payment mode is "Cash".
                        if (row.getApplicationID().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getApplicantName().toLowerCase().contains(((String) charSequence).toLowerCase()) ||
                                row.getPaymentMode().toLowerCase().contains(((String) charSequence).toLowerCase()) ||
                                row.getPaymentamt().toLowerCase().contains(((String) charSequence).toLowerCase()) ||
                                row.getPaymentStatusName().toLowerCase().contains(((String) charSequence).toLowerCase()) ||
                                row.getServiceName().toLowerCase().contains(((String) charSequence).toLowerCase()) ||
                                row.getApplicationcreatedDate().toLowerCase().contains(((String) charSequence).toLowerCase())
                        ) {
                            filteredList.add(row);
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the displayed list is replaced, so clearing the query later restores every
                // row from listItems.
                listFiltered = (List<ListItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void refreshList(List<ListItem> listData) {
        // Both fields point to the new list, so any filter in force is dropped and all rows are
        // shown.
        this.listFiltered = listData;
        this.listItems = listData;
        notifyDataSetChanged();
    }

    /**
     * The lang argument does not reach the body; the language value comes from
     * Util.getLanguageServer instead. The dialog shown below is dismissed in both listeners.
     */
    public void getListData(String userId, String serviceCode, String lang) {

        String tag_json_obj = "json_off_pay_req";
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject1.put("userID", userId);
            jsonObject1.put("serviceCode", serviceCode);
            jsonObject1.put("language", Util.getLanguageServer());
            // Data holds the parameters as JSON text rather than a nested object, for example
            // {"Data":"{\"userID\":\"u1\",\"serviceCode\":\"s1\",\"language\":\"en\"}"}.
            jsonObject.put("Data", jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = AppConstant.URL_API + "ViewManualPayment";

        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.show();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response.toString());

                            // This endpoint uses capitalised keys (Status, Message, Description).
                            // getBoolean throws if Status is absent, which the catch below only
                            // logs, and the current rows stay.
                            if (jsonObject.getBoolean("Status")) {

                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                                // The date format only affects Date-typed fields, and every
                                // ListItem field is a String.
                                Gson gson = gsonBuilder.serializeNulls().create();

                                JSONArray jsonArray = jsonObject.getJSONArray("Details");

                                if(jsonArray.length()>0) {
                                    // Gson fills ListItem by matching JSON keys to field names
                                    // exactly, so a key such as paymentamtRound must match in
                                    // case. Arrays.asList wraps the parsed array in a fixed-size
                                    // list.
                                    listItems = Arrays.asList(gson.fromJson(jsonArray.toString(), ListItem[].class));
                                    refreshList(listItems);
                                }else {
                                    // An empty Details array keeps whatever rows are already
                                    // shown.
                                    Toast.makeText(context, "Data Not Found", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // When Status is false, the server's message and description are
                                // shown joined by a slash.
                                Toast.makeText(context, jsonObject.optString("Message") + "/" + jsonObject.optString("Description"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is closed, the rows stay unchanged and a message
                // is shown.
                pDialog.dismiss();
                Toast.makeText(context, "Unable to load list", Toast.LENGTH_LONG).show();
            }
        }) {
        };
        int socketTimeout = AppController.socketTimeout;
        // One retry is allowed; with multiplier 1.0 Volley doubles the timeout for it, so for
        // example 10000 ms becomes 20000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

    /**
     * One payment record, with ten String fields whose names double as the JSON keys Gson reads
     * from each Details entry. Amounts and dates stay text, so the search filter can match them as
     * substrings.
     */
    public class ListItem {
        private String applicantName;
        private String applicationID;
        private String applicationcreatedDate;
        private String paymentMode;
        private String paymentStatusCode;
        private String paymentStatusName;
        private String paymentamt;
        private String paymentamtRound;
        private String serviceCode;
        private String serviceName;

        public String getApplicantName() {
            return applicantName;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public String getApplicationID() {
            return applicationID;
        }

        public void setApplicationID(String applicationID) {
            this.applicationID = applicationID;
        }

        public String getApplicationcreatedDate() {
            return applicationcreatedDate;
        }

        public void setApplicationcreatedDate(String applicationcreatedDate) {
            this.applicationcreatedDate = applicationcreatedDate;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getPaymentStatusCode() {
            return paymentStatusCode;
        }

        public void setPaymentStatusCode(String paymentStatusCode) {
            this.paymentStatusCode = paymentStatusCode;
        }

        public String getPaymentStatusName() {
            return paymentStatusName;
        }

        public void setPaymentStatusName(String paymentStatusName) {
            this.paymentStatusName = paymentStatusName;
        }

        public String getPaymentamt() {
            return paymentamt;
        }

        public void setPaymentamt(String paymentamt) {
            this.paymentamt = paymentamt;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getPaymentamtRound() {
            return paymentamtRound;
        }

        public void setPaymentamtRound(String paymentamtRound) {
            this.paymentamtRound = paymentamtRound;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bind fills eight of these text views; tvPay is only looked up here.
         */
        public TextView tvServiceName, tvAppNo, tvStatus, tvAppDate, tvApplicant, tvPayMode, tvPayAmount,tvPayRoundAmount, tvPay;
        public ImageView ivIcon;
        public LinearLayout llpay;

        /**
         * Each view is looked up once per inflated row, so repeated binds only set values, the tag
         * and the listener.
         */
        public MyViewHolder(View view) {
            super(view);
            tvServiceName = (TextView) view.findViewById(R.id.tvServiceName);
            tvAppNo = (TextView) view.findViewById(R.id.tvAppNo);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvAppDate = (TextView) view.findViewById(R.id.tvAppDate);
            tvApplicant = (TextView) view.findViewById(R.id.tvApplicant);
            tvPayMode = (TextView) view.findViewById(R.id.tvPayMode);
            tvPayAmount = (TextView) view.findViewById(R.id.tvPayAmount);
            tvPayRoundAmount = (TextView) view.findViewById(R.id.tvPayRoundAmount);
            tvPay = (TextView) view.findViewById(R.id.tvPay);
            llpay = (LinearLayout) view.findViewById(R.id.llPay);
        }
    }
}
