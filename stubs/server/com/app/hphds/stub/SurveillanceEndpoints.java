// Replacement of the department portal's REST service: the surveillance workflow endpoints. The workflow
// (which officer lands, approves and publishes a survey) and extra published surveys are the seed file
// stubs/data/surveillance.json; surveys are kept in the "surveys" list, which PestEndpoints answers
// GetSurvellianceDtl from.
package com.app.hphds.stub;

import static com.app.hphds.stub.PortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;

final class SurveillanceEndpoints {

    /** The statuses a survey passes through; each workflow row acts on one of the first three. */
    private static final List<String> FLOW = Arrays.asList("PENDING", "FORWARD", "APPROVE", "PUBLISH");

    static void register(PortalServer s) {
        for (JsonElement e : s.seed("surveillance").getAsJsonArray("surveys")) s.list("surveys").add(e.deepCopy());

        // {"user"}: the user's rows of the workflow {SurRole, Workflow_id, ...} as a JSON string; none for
        // an officer outside it.
        s.on("GetSurvellianceUSerlstDtl", (body, p) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : p.seed("surveillance").getAsJsonArray("workflow"))
                if (str(e.getAsJsonObject(), "userid").equalsIgnoreCase(str(body, "user"))) rows.add(e);
            JsonObject r = PortalServer.reply("status", true);
            r.addProperty("resultDataTable", rows.toString());
            return r;
        });

        s.on("AddSurvellianceDtl", SurveillanceEndpoints::add);
    }

    /**
     * {"Data":"<survey JSON>"}: a survey without an id is a new one (status PENDING); one with a known id
     * takes the next status of the workflow from the officer it is pending with. Either way the survey
     * goes to the officer of the workflow who acts on its new status and holds its district.
     */
    private static Object add(JsonObject body, PortalServer p) {
        JsonObject sent = PortalServer.data(body);
        String id = str(sent, "id"), status = str(sent, "status");
        synchronized (p) {
            JsonArray surveys = p.list("surveys");
            JsonObject kept = null;
            int last = 0;
            for (JsonElement e : surveys) {
                String k = str(e.getAsJsonObject(), "id");
                if (k.equals(id)) kept = e.getAsJsonObject();
                if (k.matches("\\d+")) last = Math.max(last, Integer.parseInt(k));
            }
            if (kept == null && !id.isEmpty()) return result(false, "No survey " + id, id);
            if (kept == null ? !status.equals("PENDING") : FLOW.indexOf(status) != FLOW.indexOf(str(kept, "status")) + 1
                    || !str(kept, "forwaded_to").equalsIgnoreCase(str(sent, "forwaded_by")))
                return result(false, "The survey is not pending with you for this action", id);
            JsonObject next = null;
            for (JsonElement e : p.seed("surveillance").getAsJsonArray("workflow")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject user = p.user(str(row, "userid"));
                String district = str(kept == null ? sent : kept, "districtId");
                if (str(row, "actsOn").equals(status) && user != null
                        && user.getAsJsonArray("districtIds").contains(new JsonPrimitive(district))) next = row;
            }
            if (next == null && !status.equals("PUBLISH"))
                return result(false, "No officer of the workflow holds the survey's district", id);
            JsonObject survey = kept;
            if (survey == null) {
                survey = sent.deepCopy();
                id = String.valueOf(last + 1);
                survey.addProperty("id", id);
                // The portal numbers the survey's rows itself: the ids sent are the app's own (or the
                // disease's and pest's ids in other surveys).
                for (String key : new String[]{"diseaseDetails", "pestDetails", "locList", "imgList"})
                    if (survey.get(key) instanceof JsonArray)
                        for (JsonElement e : survey.getAsJsonArray(key)) e.getAsJsonObject().remove("id");
                // An image's name is the path that the file upload returned; the files are served by name.
                if (survey.get("imgList") instanceof JsonArray)
                    for (JsonElement e : survey.getAsJsonArray("imgList"))
                        e.getAsJsonObject().addProperty("pathUrl", "/UploadedImages/Surimage/" + str(e.getAsJsonObject(), "name"));
                survey.addProperty("forwaded_by", str(sent, "createdBy"));
                surveys.add(survey);
            } else {
                survey.addProperty("status", status);
                survey.addProperty("forwaded_by", str(sent, "forwaded_by"));
            }
            survey.addProperty("forwaded_to", next == null ? "" : str(next, "userid"));
            if (next != null) survey.addProperty("workflow_id", str(next, "Workflow_id"));
            return result(true, next == null ? "Survey published"
                    : "Survey sent to " + str(p.user(str(next, "userid")), "officerName"), id);
        }
    }

    private static JsonObject result(boolean ok, String message, String id) {
        JsonObject r = PortalServer.reply("Status", ok);
        r.addProperty("Message", message);
        r.addProperty("Description", id);
        return r;
    }
}
