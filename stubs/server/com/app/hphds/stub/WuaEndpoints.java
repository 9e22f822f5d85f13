// Replacement of the department portal's REST service: a cluster's formation date, the WUAs registered
// in a cluster, WUA registration with its members, and the registered farmers by location, from
// stubs/data/wua.json, stubs/data/farmers.json and the WUAs submitted here.
package com.app.hphds.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.app.hphds.stub.PortalServer.data;
import static com.app.hphds.stub.PortalServer.reply;
import static com.app.hphds.stub.PortalServer.str;

final class WuaEndpoints {
    /** Request keys of GetRegFarmerByBlock and the farmer fields they filter on ("0" or absent: no filter). */
    private static final String[][] FILTERS = {{"DistID", "districtId"}, {"BlockID", "blockId"},
            {"ClusterID", "clusterId"}, {"PanchayatID", "panchayatId"}, {"VillageID", "villageId"}};

    static void register(PortalServer s) {
        // Data {clusterId}: Details[0].clusterformdate.
        s.on("GetClusterFormDateByClusterID", (body, p) -> {
            JsonElement date = p.seed("wua").getAsJsonObject("clusterFormDates").get(str(data(body), "clusterId"));
            JsonObject r = reply("status", date != null);
            if (date == null) {
                r.addProperty("description", "Cluster not found.");
                return r;
            }
            JsonObject row = new JsonObject();
            row.add("clusterformdate", date);
            JsonArray rows = new JsonArray();
            rows.add(row);
            r.add("Details", rows);
            return r;
        });

        // Flat {clusetrID}: resultDataTable, a JSON string of the WUAs registered in that cluster as {Name_Of_WUA}.
        s.on("CheckWUANamewthcluster", (body, p) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : p.list("wuas")) {
                JsonObject wua = e.getAsJsonObject().getAsJsonObject("WUADetails");
                if (str(wua, "ClusterNameId").equals(str(body, "clusetrID"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Name_Of_WUA", str(wua, "WUAName"));
                    rows.add(row);
                }
            }
            JsonObject r = reply("status", true);
            r.addProperty("resultDataTable", rows.toString());
            r.addProperty("description", "");
            return r;
        });

        // Data {WUADetails, MemberDetailsList{..., MemberDetails}, ElectorateMemberDetailsList, USerID}: kept whole.
        s.on("WUAFormSubmit", (body, p) -> {
            JsonObject wua = data(body);
            JsonObject details = wua.getAsJsonObject("WUADetails");
            if (details == null || str(details, "ClusterNameId").isEmpty() || str(details, "WUAName").isEmpty()) {
                JsonObject r = reply("status", false);
                r.addProperty("message", "WUA details are missing.");
                return r;
            }
            p.list("wuas").add(wua);
            JsonObject r = reply("status", true);
            r.addProperty("message", "WUA " + str(details, "WUAName") + " registered with "
                    + wua.getAsJsonObject("MemberDetailsList").getAsJsonArray("MemberDetails").size() + " member(s).");
            return r;
        });

        // Data {DistID, BlockID, ClusterID, PanchayatID, VillageID, Qtype}: the seed farmers of that place.
        s.on("GetRegFarmerByBlock", (body, p) -> {
            JsonObject d = data(body);
            JsonArray rows = new JsonArray();
            for (JsonElement e : p.seed("farmers").getAsJsonArray("farmers")) {
                JsonObject f = e.getAsJsonObject();
                boolean match = true;
                for (String[] k : FILTERS) {
                    String want = str(d, k[0]);
                    if (!want.isEmpty() && !want.equals("0") && !want.equals(str(f, k[1]))) match = false;
                }
                if (match) rows.add(f);
            }
            JsonObject r = reply("status", rows.size() > 0);
            if (rows.size() > 0) r.add("Details", rows);
            else r.addProperty("message", "No registered farmer found.");
            return r;
        });
    }
}
