// Replacement of the GIS service (WebGIS/GisWebservice.svc, which the code names under two hosts): the GPS
// point endpoints. It keeps the points it is sent by document id and answers from them
// and the seed file stubs/data/gis.json.
package com.app.hphds.stub;

import static com.app.hphds.stub.PortalServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

final class GisEndpoints {
    static void register(PortalServer s) {
        // {"list1":[{documentid, slno, latitude, longitude, altitude, accuracy}...]}: keeps each point under its
        // document id; answers the bare string "true".
        s.on("InsertLatlong", (body, p) -> {
            for (JsonElement e : body.getAsJsonArray("list1")) {
                JsonArray kept = p.list("gis:" + str(e.getAsJsonObject(), "documentid"));
                synchronized (kept) {
                    kept.add(e);
                }
            }
            return "true";
        });

        // {"DocID"}: the document's points, seeded then sent ones, the latest point of each slno, as an array of
        // {documentid, slno, latitude, longitude, altitude, accuracy}.
        s.on("GetLatLong", (body, p) -> {
            String doc = str(body, "DocID");
            Map<String, JsonElement> bySlno = new TreeMap<>();
            for (JsonElement e : p.seed("gis").getAsJsonArray("points"))
                if (str(e.getAsJsonObject(), "documentid").equals(doc)) bySlno.put(str(e.getAsJsonObject(), "slno"), e);
            JsonArray kept = p.list("gis:" + doc);
            synchronized (kept) {
                for (JsonElement e : kept) bySlno.put(str(e.getAsJsonObject(), "slno"), e);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : bySlno.values()) out.add(e);
            return out;
        });
    }
}
