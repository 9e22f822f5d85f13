// Replacement of the department portal's REST service: mandi rates (from stubs/data/mandi.json) and the
// DPR progress records of clusters, kept here as they are sent, one a cluster.
package com.app.hphds.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static com.app.hphds.stub.PortalServer.data;
import static com.app.hphds.stub.PortalServer.reply;
import static com.app.hphds.stub.PortalServer.str;

final class MandiDprEndpoints {
    /** Yes/No columns of a DPR record: the portal keeps them as bits, sent as "1"/"0", returned as true/false. */
    private static final List<String> FLAGS = Arrays.asList("CPIR", "DCCApprove", "WUARegd", "SurveyProgress",
            "DPRPreparation", "IsSurveyComplete", "IsDPR_SubmitToPIU", "IsDPRApprove", "IsWorkStarted", "IsBankACOpened",
            "IsMOUSigned", "IsFundReceived_PIU", "IsFundReleasedToWUA", "IsProcurementPlanSubmitted", "IsTenderFloated",
            "IsWorkAwaeded", "IsWUAFormed");

    static void register(PortalServer s) {
        // Data {state, reportType, mandiid, cropid, fromdate, todate[, varietyid]}: the seed rates of that crop dated
        // within the range (a date not given leaves that end open), of that mandi unless reportType is "1" (all mandis).
        s.on("GetMandiDetails", (body, p) -> {
            JsonObject d = data(body);
            Date from = date(str(d, "fromdate")), to = date(str(d, "todate"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : p.seed("mandi").getAsJsonArray("rates")) {
                JsonObject r = e.getAsJsonObject();
                Date on = date(str(r, "date"));
                if ((str(d, "reportType").equals("1") || str(r, "mandiId").equals(str(d, "mandiid")))
                        && str(r, "cropId").equals(str(d, "cropid"))
                        && (from == null || !on.before(from)) && (to == null || !on.after(to)))
                    rows.add(r);
            }
            JsonObject r = new JsonObject();
            r.addProperty("Code", rows.size() > 0 ? "200" : "404");
            r.addProperty("Message", rows.size() > 0 ? "Success" : "No rates found for the selected mandi, crop and dates.");
            r.add("Details", rows);
            return r;
        });

        // Flat {clusetrID}: the DPR record kept for that cluster (an empty table when there is none).
        s.on("GetDPRDetailsByClusterID", (body, p) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : p.list("dpr"))
                if (str(e.getAsJsonObject(), "ClusterId").equals(str(body, "clusetrID"))) rows.add(e);
            JsonObject r = reply("status", true);
            r.addProperty("code", "200");
            r.addProperty("message", rows.size() > 0 ? "" : "No DPR details found.");
            r.add("resultDataTable", rows);
            return r;
        });

        // Data <DprEntity>: keeps it as the cluster's record, replacing an earlier one; a date sent as 01/01/1990 (or
        // 01/01/1900), the app's "no date", is kept as none.
        s.on("DPRDetails_Submit", (body, p) -> {
            JsonObject d = data(body);
            String cluster = str(d, "ClusterId");
            if (cluster.isEmpty() || cluster.equals("0")) {
                JsonObject r = reply("status", false);
                r.addProperty("message", "Cluster is required.");
                return r;
            }
            JsonObject row = d.deepCopy();
            for (String f : FLAGS) if (row.has(f) && !row.get(f).isJsonNull()) row.addProperty(f, str(d, f).equals("1"));
            for (String f : d.keySet()) if (str(d, f).equals("01/01/1990") || str(d, f).equals("01/01/1900")) row.add(f, JsonNull.INSTANCE);
            synchronized (p) {
                for (Iterator<JsonElement> it = p.list("dpr").iterator(); it.hasNext(); )
                    if (str(it.next().getAsJsonObject(), "ClusterId").equals(cluster)) it.remove();
                p.list("dpr").add(row);
            }
            JsonObject r = reply("status", true);
            r.addProperty("message", "DPR details saved successfully.");
            return r;
        });
    }

    private static Date date(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
