// Replacement of the department portal's REST service: the pest data endpoints (pest tables, masters,
// surveillance tables and the pesticide dose calculator), answering from stubs/data/pest.json and the
// surveys kept in the "surveys" list. The IMAGE rows' pictures are the files in stubs/data/img.
package com.app.hphds.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class PestEndpoints {

    /** Adhocpop flag to its table in pest.json. */
    private static final String[] ADHOC = {"CROP", "DISEASE", "CHEMICAL_ITEMS_USE", "PREVENTIVE_MEASURES", "IMAGE"};

    /** Surveillance table column to the SurveyMISInfo key that AddSurvellianceDtl receives. */
    private static final String[][] SUR = {{"ID", "id"}, {"DISTRICT_ID", "districtId"}, {"BLOCK_ID", "blockId"},
            {"CLUSTER_ID", "clusterId"}, {"FARMER_ID", "farmerId"}, {"FARMER_NAME", "farmerName"},
            {"DATE_VISIT", "dateofVisit"}, {"STATUS", "status"}, {"CREATED_BY", "createdBy"}, {"ISACTIVE", "isActive"},
            {"CREATE_DATE", "createDate"}, {"FORWADED_TO", "forwaded_to"}, {"FORWADED_BY", "forwaded_by"},
            {"WORKFLOW_ID", "workflow_id"}};
    private static final String[][] DISE = {{"ID", "id"}, {"NAME", "diseaseName"}, {"DESC_DTL", "description"},
            {"ADVISORY", "advisory"}, {"SEVERITY", "severity"}, {"TYPE", "type"}, {"CROP_ID", "cropId"},
            {"ISACTIVE", "isActive"}, {"CREATE_DATE", "createDate"}};
    private static final String[][] PEST = {{"ID", "id"}, {"NAME", "pestName"}, {"DESC_DTL", "description"},
            {"ADVISORY", "advisory"}, {"INTENSITY", "pestIntensity"}, {"TYPE", "type"}, {"CROP_ID", "cropId"},
            {"ISACTIVE", "isActive"}, {"CREATE_DATE", "createDate"}};
    private static final String[][] LOC = {{"ID", "id"}, {"LATITUDE", "latitude"}, {"LONGITUDE", "longitude"},
            {"ALTITUDE", "altitude"}, {"LOC_ACCURACY", "accuracy"}, {"LOC_NO", "locPointNo"}, {"ISACTIVE", "isActive"},
            {"CREATE_DATE", "createDate"}};
    private static final String[][] IMG = {{"ID", "id"}, {"NAME", "name"}, {"PATH", "path"}, {"PATH_URL", "pathUrl"},
            {"ISACTIVE", "isActive"}, {"CREATE_DATE", "createDate"}};

    static void register(PortalServer s) {
        for (JsonElement e : s.seed("pest").getAsJsonArray("surveys")) s.list("surveys").add(e.deepCopy());
        s.on("Adhocpop", (body, srv) -> {
            String flag = PortalServer.str(body, "Data");
            int i = "12345".indexOf(flag);
            return table(srv, flag.length() == 1 && i >= 0 ? ADHOC[i] : null, flag);
        });
        s.on("DataFromAnyTable", (body, srv) -> {
            String flag = PortalServer.str(body, "Data");
            return table(srv, flag.matches("DIST|BLOCK|TEHSIL|CROP|CLUSTER") ? flag : null, flag);
        });
        s.on("GetSurvellianceDtl", PestEndpoints::surveillance);
        s.on("GetPesticidesDataByPlantNo", PestEndpoints::pesticides);
    }

    /** {"status":true,"resultDataTable":"[rows]"} of a pest.json table, or status false for an unknown flag. */
    private static JsonObject table(PortalServer s, String table, String flag) {
        if (table == null) return failure("No table for flag", flag);
        JsonObject r = PortalServer.reply("status", true);
        r.addProperty("resultDataTable", s.seed("pest").getAsJsonArray(table).toString());
        return r;
    }

    /** The five surveillance tables of every survey kept, each a JSON array as a string. */
    private static Object surveillance(JsonObject body, PortalServer s) {
        JsonArray sur = new JsonArray(), dise = new JsonArray(), pest = new JsonArray(), loc = new JsonArray(), img = new JsonArray();
        synchronized (s) {
            for (JsonElement e : s.list("surveys")) {
                JsonObject survey = e.getAsJsonObject();
                String id = PortalServer.str(survey, "id");
                sur.add(row(survey, SUR, null, 0));
                rows(survey, "diseaseDetails", DISE, id, dise);
                rows(survey, "pestDetails", PEST, id, pest);
                rows(survey, "locList", LOC, id, loc);
                rows(survey, "imgList", IMG, id, img);
            }
        }
        JsonObject r = PortalServer.reply("status", true);
        r.addProperty("SurDataTable", sur.toString());
        r.addProperty("Sur_diseDataTable", dise.toString());
        r.addProperty("Sur_pestDataTable", pest.toString());
        r.addProperty("Sur_locDataTable", loc.toString());
        r.addProperty("Sur_imgDataTable", img.toString());
        return r;
    }

    private static void rows(JsonObject survey, String key, String[][] cols, String survId, JsonArray out) {
        JsonArray items = survey.getAsJsonArray(key);
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) out.add(row(items.get(i).getAsJsonObject(), cols, survId, i + 1));
    }

    /** A table row from a sent object; a child without its own id gets "<survey id>.<n>", as the table's key. */
    private static JsonObject row(JsonObject o, String[][] cols, String survId, int n) {
        JsonObject r = new JsonObject();
        for (String[] c : cols) r.addProperty(c[0], PortalServer.str(o, c[1]));
        if (survId != null) {
            if (PortalServer.str(r, "ID").isEmpty()) r.addProperty("ID", survId + "." + n);
            r.addProperty("SURV_ID", survId);
        }
        return r;
    }

    /** Each pesticide's per-plant dose for the crop and age band sent, times the number of plants. */
    private static Object pesticides(JsonObject body, PortalServer s) {
        JsonObject d = PortalServer.data(body);
        String crop = PortalServer.str(d, "crop"), age = PortalServer.str(d, "age");
        BigDecimal plants;
        try {
            plants = new BigDecimal(PortalServer.str(d, "noofplants"));
        } catch (NumberFormatException e) {
            return failure("Invalid number of plants", PortalServer.str(d, "noofplants"));
        }
        JsonArray details = new JsonArray();
        for (JsonElement e : s.seed("pest").getAsJsonArray("DOSE")) {
            JsonObject dose = e.getAsJsonObject();
            if (!PortalServer.str(dose, "crop").equals(crop) || !PortalServer.str(dose, "age").equals(age)) continue;
            BigDecimal qty = new BigDecimal(PortalServer.str(dose, "perPlant")).multiply(plants).stripTrailingZeros();
            JsonObject item = new JsonObject();
            item.addProperty("pesticidesname", PortalServer.str(dose, "pesticidesname"));
            item.addProperty("qty", qty.toPlainString() + " " + PortalServer.str(dose, "unit"));
            details.add(item);
        }
        JsonObject r = PortalServer.reply("status", true);
        r.add("Details", details);
        return r;
    }

    private static JsonObject failure(String message, String description) {
        JsonObject r = PortalServer.reply("status", false);
        r.addProperty("message", message);
        r.addProperty("description", description);
        return r;
    }
}
