// Replacement of the department portal's REST service (and the weather service): password and OTP
// sign-in, menu rights, master data and the weather, from stubs/data users.json, masters.json and weather.json.
package com.app.hphds.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import static com.app.hphds.stub.PortalServer.data;
import static com.app.hphds.stub.PortalServer.reply;
import static com.app.hphds.stub.PortalServer.str;

final class LoginEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Flags that read the rows of another flag (block by district, cluster by block, crop by crop type). */
    private static final Map<String, String> SAME_ROWS = new HashMap<>();

    static {
        SAME_ROWS.put("BLOCK_DIST", "BLOCK");
        SAME_ROWS.put("CLUS_BLOCK", "CLUS");
        SAME_ROWS.put("CROP", "CROPCLUS");
    }

    static void register(PortalServer s) {
        // Flat {userID, userPassword}; LoginActivity reads Status, Details[0], districts, blocks, Message/Description.
        s.on("LoginDetailsHEO", (body, p) -> {
            JsonObject u = p.user(str(body, "userID"));
            if (u == null || !str(u, "password").equals(str(body, "userPassword"))) {
                JsonObject r = reply("Status", false);
                r.addProperty("Message", "Invalid User ID or Password");
                r.addProperty("Description", "अमान्य उपयोगकर्ता आईडी या पासवर्ड");
                return r;
            }
            return signedIn(u, p);
        });

        // Data {usermobile}; LoginActivity1 reads status, then message/Description, or message and description.
        s.on("SendOTP", (body, p) -> {
            String mobile = str(data(body), "usermobile");
            if (userByMobile(p, mobile) == null) {
                JsonObject r = reply("status", false);
                r.addProperty("message", "Mobile number is not registered.");
                r.addProperty("description", "मोबाइल नंबर पंजीकृत नहीं है।");
                return r;
            }
            p.otps.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            JsonObject r = reply("status", true);
            r.addProperty("message", "OTP has been sent to your mobile number.");
            r.addProperty("Description", "ओटीपी आपके मोबाइल नंबर पर भेज दिया गया है।");
            return r;
        });

        // Data {usermobile, userotp}; the code is used once.
        s.on("ValidateOTPLogin", (body, p) -> {
            JsonObject d = data(body);
            String mobile = str(d, "usermobile");
            String otp = p.otps.get(mobile);
            JsonObject u = userByMobile(p, mobile);
            if (u == null || otp == null || !otp.equals(str(d, "userotp"))) {
                JsonObject r = reply("Status", false);
                r.addProperty("Message", "Invalid OTP.");
                r.addProperty("Description", "अमान्य ओटीपी।");
                return r;
            }
            p.otps.remove(mobile);
            return signedIn(u, p);
        });

        // Data {userID}; LoginActivity.getUserPermission reads status, Details (id, name), message/description.
        s.on("GetDeptMenuByUserID", (body, p) -> {
            JsonObject u = p.user(str(data(body), "userID"));
            if (u == null) {
                JsonObject r = reply("status", false);
                r.addProperty("message", "No menu rights found.");
                r.addProperty("description", "");
                return r;
            }
            JsonArray menus = new JsonArray();
            for (JsonElement e : p.seed("users").getAsJsonArray("menus"))
                if (u.getAsJsonArray("menuIds").contains(e.getAsJsonObject().get("id"))) menus.add(e);
            JsonObject r = reply("status", true);
            r.add("Details", menus);
            return r;
        });

        // Data {flag, id1, id2}: the master rows of the flag, those with a parent filtered by id1.
        s.on("GetMasterData", (body, p) -> {
            JsonObject d = data(body);
            String flag = str(d, "flag");
            JsonArray rows = p.masters(SAME_ROWS.getOrDefault(flag, flag), str(d, "id1"));
            JsonObject r = reply("status", rows != null);
            if (rows == null) r.addProperty("message", "Unknown master flag " + flag);
            else r.add("Details", rows);
            return r;
        });

        // GET ?lat=&lon=[&units=] in OpenWeather's shape, from the seed station nearest to the point.
        s.on("weather", (q, p) -> {
            // A missing or non-numeric lat or lon makes parseDouble throw, so the server answers
            // 500 here, where OpenWeather answers 400.
            double lat = Double.parseDouble(str(q, "lat")), lon = Double.parseDouble(str(q, "lon"));
            JsonObject best = null;
            double bestDist = Double.MAX_VALUE;
            for (JsonElement e : p.seed("weather").getAsJsonArray("stations")) {
                JsonObject st = e.getAsJsonObject();
                double dy = lat - st.get("lat").getAsDouble();
                double dx = (lon - st.get("lon").getAsDouble()) * Math.cos(Math.toRadians(lat));
                if (dx * dx + dy * dy < bestDist) {
                    bestDist = dx * dx + dy * dy;
                    best = st;
                }
            }
            String units = str(q, "units");
            double c = best.get("tempC").getAsDouble(), wind = best.get("windMs").getAsDouble();
            // The reply holds only coord, main.temp, main.humidity, visibility, wind.speed, name
            // and cod; OpenWeather's weather, sys, dt, timezone and other fields are absent in
            // this stub.
            JsonObject coord = new JsonObject(), main = new JsonObject(), w = new JsonObject(), r = new JsonObject();
            coord.addProperty("lon", lon);
            coord.addProperty("lat", lat);
            main.addProperty("temp", round(units.equals("metric") ? c : units.equals("imperial") ? c * 9 / 5 + 32 : c + 273.15));
            main.addProperty("humidity", best.get("humidity").getAsInt());
            w.addProperty("speed", round(units.equals("imperial") ? wind * 2.23694 : wind));
            r.add("coord", coord);
            r.add("main", main);
            r.addProperty("visibility", best.get("visibility").getAsInt());
            r.add("wind", w);
            r.addProperty("name", str(best, "name"));
            r.addProperty("cod", 200);
            return r;
        });
    }

    /** The sign-in reply: Details[0] with the user's fields, and the user's districts and blocks at the top level. */
    private static JsonObject signedIn(JsonObject u, PortalServer p) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"userid", "userType", "officerName", "officeDesignation", "officeRole", "mobile"})
            d.addProperty(k, str(u, k));
        JsonArray details = new JsonArray();
        details.add(d);
        JsonObject r = reply("Status", true);
        r.addProperty("Message", "Login successful");
        r.add("Details", details);
        r.add("districts", p.pick("DIST", u.getAsJsonArray("districtIds")));
        r.add("blocks", p.pick("BLOCK", u.getAsJsonArray("blockIds")));
        return r;
    }

    private static JsonObject userByMobile(PortalServer p, String mobile) {
        for (JsonElement e : p.seed("users").getAsJsonArray("users"))
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) return e.getAsJsonObject();
        return null;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
