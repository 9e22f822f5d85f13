// Replacement of the department portal's REST service: the officer's service dashboard, applications
// by service and status, and manual payments, from stubs/data/services.json and the payments recorded here.
package com.app.hphds.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.app.hphds.stub.PortalServer.data;
import static com.app.hphds.stub.PortalServer.reply;
import static com.app.hphds.stub.PortalServer.str;

final class ServiceEndpoints {
    /** Request types of the dashboard (DashboardActionServiceActivity's flags) and their count fields. */
    private static final String[][] COUNTS = {{"Pending", "pendingCount"}, {"Hold", "holdCount"},
            {"Approved", "approvedCount"}, {"Rejected", "rejectedCount"}, {"Processed", "underprocess"},
            {"Partial Payment", "partialPayment"}};
    private static int txnCount;

    static void register(PortalServer s) {
        // Flat {userID}: per service, the counts by status of the applications at the officer's base location.
        s.on("GetOfficerDashboard", (body, p) -> {
            JsonObject u = p.user(str(body, "userID"));
            if (u == null) return failed("Status", "Message", "User not found.", "Description");
            String base = str(u, "baseLocation");
            JsonArray rows = new JsonArray();
            for (JsonElement e : services(p)) {
                JsonObject svc = e.getAsJsonObject(), row = new JsonObject();
                int[] n = new int[COUNTS.length];
                for (JsonElement a : applications(p)) {
                    JsonObject app = a.getAsJsonObject();
                    if (!str(app, "serviceCode").equals(str(svc, "serviceCode")) || !str(app, "baseLocation").equals(base))
                        continue;
                    for (int i = 0; i < COUNTS.length; i++) if (COUNTS[i][0].equalsIgnoreCase(str(app, "status"))) n[i]++;
                }
                row.addProperty("serviceCode", str(svc, "serviceCode"));
                row.addProperty("serviceName", str(svc, "serviceName"));
                row.addProperty("serviceIconpath", str(svc, "serviceIconpath"));
                row.addProperty("baseLocation", base);
                for (int i = 0; i < COUNTS.length; i++) row.addProperty(COUNTS[i][1], String.valueOf(n[i]));
                rows.add(row);
            }
            JsonObject r = reply("Status", true);
            r.add("Details", rows);
            return r;
        });

        // Data {userID, baseLocation, serviceCode, requestType, applicationID}: the matching applications.
        s.on("GetApplBasicDetails", (body, p) -> {
            JsonObject d = data(body);
            JsonArray rows = new JsonArray();
            for (JsonElement a : applications(p)) {
                JsonObject app = a.getAsJsonObject();
                if (str(app, "baseLocation").equals(str(d, "baseLocation")) && str(app, "serviceCode").equals(str(d, "serviceCode"))
                        && str(app, "status").equalsIgnoreCase(str(d, "requestType"))
                        && (str(d, "applicationID").isEmpty() || str(app, "applicationID").equals(str(d, "applicationID")))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("applicationID", str(app, "applicationID"));
                    row.addProperty("serviceCode", str(app, "serviceCode"));
                    row.addProperty("serviceName", str(service(p, str(app, "serviceCode")), "serviceName"));
                    row.addProperty("serviceStatusCode", str(app, "status"));
                    row.addProperty("serviceStatusName", str(app, "statusName"));
                    rows.add(row);
                }
            }
            if (rows.size() == 0) return failed("Status", "Message", "No application found.", "Description");
            JsonObject r = reply("Status", true);
            r.add("Details", rows);
            return r;
        });

        // Data {userID, serviceCode, language}: the manual payments of that service at the officer's base location.
        s.on("ViewManualPayment", (body, p) -> {
            JsonObject d = data(body);
            JsonObject u = p.user(str(d, "userID"));
            if (u == null) return failed("Status", "Message", "User not found.", "Description");
            JsonArray rows = new JsonArray();
            for (JsonElement e : payments(p)) {
                JsonObject pay = e.getAsJsonObject(), app = application(p, str(pay, "applicationID"));
                if (!str(app, "serviceCode").equals(str(d, "serviceCode")) || !str(app, "baseLocation").equals(str(u, "baseLocation")))
                    continue;
                JsonObject svc = service(p, str(app, "serviceCode")), row = new JsonObject();
                row.addProperty("applicantName", str(app, "applicantName"));
                row.addProperty("applicationID", str(app, "applicationID"));
                row.addProperty("applicationcreatedDate", str(app, "applicationcreatedDate"));
                row.addProperty("paymentMode", str(pay, "paymentMode"));
                row.addProperty("paymentStatusCode", str(pay, "paymentStatusCode"));
                row.addProperty("paymentStatusName", str(pay, "paymentStatusName"));
                row.addProperty("paymentamt", str(pay, "paymentamt"));
                row.addProperty("paymentamtRound", String.valueOf(Math.round(Double.parseDouble(str(pay, "paymentamt")))));
                row.addProperty("serviceCode", str(app, "serviceCode"));
                row.addProperty("serviceName", str(svc, str(d, "language").toLowerCase().startsWith("hi") ? "serviceNameHin" : "serviceName"));
                rows.add(row);
            }
            JsonObject r = reply("Status", true);
            r.add("Details", rows);
            return r;
        });

        // Data: OfflinePaymentActivity.ListItem. Records the payment once (a resend with the same uniqueTransID
        // gets the same answer) and answers status, message and Description "<text>,<transaction id>".
        s.on("AddManualPayment", (body, p) -> {
            JsonObject d = data(body);
            JsonObject pay = null;
            for (JsonElement e : payments(p))
                if (str(e.getAsJsonObject(), "applicationID").equals(str(d, "applicationID"))) pay = e.getAsJsonObject();
            if (pay == null || !str(application(p, str(pay, "applicationID")), "serviceCode").equals(str(d, "serviceCode")))
                return failed("status", "message", "No payment is due for this application.", "description");
            if (str(pay, "paymentStatusCode").equals("PAID")) {
                if (!str(pay, "uniqueTransID").equals(str(d, "uniqueTransID")))
                    return failed("status", "message", "Payment is already recorded for this application.", "description");
            } else {
                double amt;
                try {
                    amt = Double.parseDouble(str(d, "paymentamt"));
                } catch (NumberFormatException e) {
                    amt = 0;
                }
                if (amt <= 0 || str(d, "paymentdate").isEmpty() || str(d, "paymenttype").isEmpty())
                    return failed("status", "message", "Payment type, amount and date are required.", "description");
                pay.addProperty("paymentStatusCode", "PAID");
                pay.addProperty("paymentStatusName", "Payment Received");
                pay.addProperty("paymentMode", str(d, "paymenttype"));
                pay.addProperty("paidAmount", str(d, "paymentamt"));
                pay.addProperty("paymentdate", str(d, "paymentdate"));
                pay.addProperty("receivedBy", str(d, "userID"));
                pay.addProperty("uniqueTransID", str(d, "uniqueTransID"));
                pay.addProperty("txnID", "MP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", ++txnCount));
            }
            JsonObject r = reply("status", true);
            r.addProperty("message", "Manual payment recorded.");
            r.addProperty("Description", "Manual payment recorded," + str(pay, "txnID"));
            return r;
        });
    }

    private static JsonObject failed(String statusKey, String messageKey, String message, String descriptionKey) {
        JsonObject r = reply(statusKey, false);
        r.addProperty(messageKey, message);
        r.addProperty(descriptionKey, "");
        return r;
    }

    private static JsonArray services(PortalServer p) {
        return p.seed("services").getAsJsonArray("services");
    }

    private static JsonArray applications(PortalServer p) {
        return p.seed("services").getAsJsonArray("applications");
    }

    private static JsonArray payments(PortalServer p) {
        return p.seed("services").getAsJsonArray("payments");
    }

    private static JsonObject service(PortalServer p, String code) {
        for (JsonElement e : services(p)) if (str(e.getAsJsonObject(), "serviceCode").equals(code)) return e.getAsJsonObject();
        return new JsonObject();
    }

    private static JsonObject application(PortalServer p, String id) {
        for (JsonElement e : applications(p)) if (str(e.getAsJsonObject(), "applicationID").equals(id)) return e.getAsJsonObject();
        return new JsonObject();
    }
}
