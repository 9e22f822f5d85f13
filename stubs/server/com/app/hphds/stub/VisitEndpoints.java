// Replacement of the department portal's REST service: officer visits (kept as they are sent) and plant
// distribution: the farmers of a cluster with the plants allotted to them (stubs/data/plants.json), the plants
// distributed to them, and their balance.
package com.app.hphds.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringJoiner;

import static com.app.hphds.stub.PortalServer.data;
import static com.app.hphds.stub.PortalServer.reply;
import static com.app.hphds.stub.PortalServer.str;

final class VisitEndpoints {
    static void register(PortalServer s) {
        // {"dataList": "{OfficerVisitDetail, FarmerDetails{FarmerList}, OfficerDetails{OfficerList}, UserID}"}: kept.
        s.on("OfficerVisitFormSubmit", (body, p) -> {
            JsonObject visit = JsonParser.parseString(str(body, "dataList")).getAsJsonObject();
            JsonArray visits = p.list("visits");
            visits.add(visit);
            JsonObject r = reply("status", true);
            StringJoiner farmers = new StringJoiner(", "), officers = new StringJoiner(", ");
            for (JsonElement f : visit.getAsJsonObject("FarmerDetails").getAsJsonArray("FarmerList"))
                farmers.add(str(f.getAsJsonObject(), "Applicant_Name"));
            for (JsonElement o : visit.getAsJsonObject("OfficerDetails").getAsJsonArray("OfficerList"))
                officers.add(str(o.getAsJsonObject(), "OfficerName") + " (" + str(o.getAsJsonObject(), "Office") + ")");
            r.addProperty("message", "Officer visit no. " + visits.size() + " of "
                    + str(visit.getAsJsonObject("OfficerVisitDetail"), "VisitDate") + " saved with farmer(s) "
                    + farmers + " and officer(s) " + officers + ".");
            return r;
        });

        // Data {ClusterID}: PlantDetailsNew, the cluster's farmers with plants allotted and the balance left after
        // what was distributed to them; PlantDetails, those distributions.
        s.on("GetRegFarmerByCluster", (body, p) -> {
            String cluster = str(data(body), "ClusterID");
            JsonArray farmers = new JsonArray(), details = new JsonArray();
            for (JsonElement e : p.seed("plants").getAsJsonArray("allotments")) {
                JsonObject a = e.getAsJsonObject(), f = farmer(p, str(a, "farmerid"));
                if (f == null || !str(f, "clusterId").equals(cluster)) continue;
                int balance = Integer.parseInt(str(a, "noofPlant"));
                for (JsonElement d : p.seed("plants").getAsJsonArray("distributions"))
                    if (str(d.getAsJsonObject(), "farmerId").equals(str(a, "farmerid"))) {
                        balance -= Integer.parseInt(str(d.getAsJsonObject(), "noofPlant"));
                        details.add(d);
                    }
                JsonObject row = new JsonObject();
                row.addProperty("farmerid", str(f, "farmerid"));
                row.addProperty("farmerName", str(f, "name"));
                row.addProperty("farmerFatherName", str(f, "fName"));
                row.addProperty("farmermobile", str(f, "mobile"));
                row.addProperty("districtName", name(p, "DIST", str(f, "districtId")));
                row.addProperty("blockName", name(p, "BLOCK", str(f, "blockId")));
                row.addProperty("panchayatName", name(p, "PANC_BLOCK", str(f, "panchayatId")));
                row.addProperty("villageName", name(p, "VILL_PANC", str(f, "villageId")));
                row.addProperty("clusterID", cluster);
                row.addProperty("clusterName", name(p, "CLUS", cluster));
                row.addProperty("noofPlant", str(a, "noofPlant"));
                row.addProperty("balancePlant", String.valueOf(balance));
                row.addProperty("finyear", str(a, "finyear"));
                farmers.add(row);
            }
            JsonObject r = reply("status", farmers.size() > 0);
            if (farmers.size() == 0) {
                r.addProperty("message", "No farmer with plants allotted in this cluster.");
                return r;
            }
            r.add("PlantDetailsNew", farmers);
            r.add("PlantDetails", details);
            return r;
        });

        // Data {CropDistributionDetailsList, UserID, ClusterID}: the app sends every distribution of the cluster's
        // farmers, those loaded and those added, so the list sent replaces what was kept for that cluster.
        s.on("CropDistributionSubmit", (body, p) -> {
            JsonObject d = data(body);
            Set<String> ids = new HashSet<>();
            for (JsonElement e : p.seed("farmers").getAsJsonArray("farmers"))
                if (str(e.getAsJsonObject(), "clusterId").equals(str(d, "ClusterID")))
                    ids.add(str(e.getAsJsonObject(), "farmerid"));
            JsonArray kept = p.seed("plants").getAsJsonArray("distributions");
            for (Iterator<JsonElement> i = kept.iterator(); i.hasNext(); )
                if (ids.contains(str(i.next().getAsJsonObject(), "farmerId"))) i.remove();
            int plants = 0;
            for (JsonElement e : d.getAsJsonArray("CropDistributionDetailsList")) {
                kept.add(e);
                plants += Integer.parseInt(str(e.getAsJsonObject(), "noofPlant"));
            }
            JsonObject r = reply("status", true);
            r.addProperty("message", "Plant distribution saved: " + d.getAsJsonArray("CropDistributionDetailsList").size()
                    + " row(s), " + plants + " plant(s).");
            return r;
        });
    }

    private static JsonObject farmer(PortalServer p, String id) {
        for (JsonElement e : p.seed("farmers").getAsJsonArray("farmers"))
            if (str(e.getAsJsonObject(), "farmerid").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String name(PortalServer p, String flag, String id) {
        for (JsonElement e : p.seed("masters").getAsJsonArray(flag))
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), "name");
        return "";
    }
}
