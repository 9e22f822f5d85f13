// Replacement of the department portal's REST service (HPHDSRESTService.svc, its file upload API and the
// images it serves) and of the weather service: a JDK HTTP server on 127.0.0.1 that keeps what it is sent
// and answers from that and the seed files in stubs/data.
package com.app.hphds.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PortalServer {

    /** One portal endpoint: the request body (query parameters merged in) to a JsonElement, String or byte[] reply. */
    interface Endpoint {
        Object handle(JsonObject body, PortalServer s) throws Exception;
    }

    private static PortalServer running;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    private final Map<String, JsonArray> lists = new HashMap<>();
    /** OTP codes sent and not yet used, by mobile number (no SMS exists here). */
    final Map<String, String> otps = new ConcurrentHashMap<>();
    final File dataDir = new File(System.getProperty("stub.data", "stubs/data"));
    final File uploadDir;

    private PortalServer() throws IOException {
        uploadDir = Files.createTempDirectory("portal-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the server once and returns the running instance. */
    public static synchronized PortalServer start() {
        if (running == null) {
            try {
                PortalServer s = new PortalServer();
                LoginEndpoints.register(s);
                ServiceEndpoints.register(s);
                PestEndpoints.register(s);
                WuaEndpoints.register(s);
                SurveillanceEndpoints.register(s);
                GisEndpoints.register(s);
                MandiDprEndpoints.register(s);
                VisitEndpoints.register(s);
                s.http.start();
                running = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The OTP last sent to this mobile by SendOTP and not yet used, or null. */
    public String lastOtp(String mobile) {
        return otps.get(mobile);
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The inner object of a {"Data":"<json string>"} body, or the body itself when it is flat. */
    static JsonObject data(JsonObject body) {
        JsonElement d = body.get("Data");
        if (d != null && d.isJsonPrimitive()) {
            String s = d.getAsString().trim();
            if (s.startsWith("{")) return JsonParser.parseString(s).getAsJsonObject();
        }
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : body;
    }

    /** The seed file stubs/data/&lt;name&gt;.json, loaded once; handlers change it in memory. */
    synchronized JsonObject seed(String name) {
        return seeds.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, n + ".json").toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** A list kept in memory under this name, which handlers append to. */
    synchronized JsonArray list(String name) {
        return lists.computeIfAbsent(name, n -> new JsonArray());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject reply(String statusKey, boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty(statusKey, ok);
        return o;
    }

    /** The seed user with this user id (any case), or null. */
    JsonObject user(String userId) {
        for (JsonElement e : seed("users").getAsJsonArray("users"))
            if (str(e.getAsJsonObject(), "userid").equalsIgnoreCase(userId)) return e.getAsJsonObject();
        return null;
    }

    /** Master rows {id,name} of a flag; a row that names a parent is kept only when it is id1. Null for an unknown flag. */
    JsonArray masters(String flag, String id1) {
        JsonArray rows = seed("masters").getAsJsonArray(flag);
        if (rows == null) return null;
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            String parent = str(r, "parent");
            if (parent.isEmpty() || parent.equals(id1)) out.add(entity(str(r, "id"), str(r, "name")));
        }
        return out;
    }

    /** Master rows {id,name} of a flag whose ids are in the list. */
    JsonArray pick(String flag, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("masters").getAsJsonArray(flag)) {
            JsonObject r = e.getAsJsonObject();
            if (ids.contains(r.get("id"))) out.add(entity(str(r, "id"), str(r, "name")));
        }
        return out;
    }

    static JsonObject entity(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            // getPath() is the path for both "/a/b" and absolute-URI (proxy-style) request lines.
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "" : uri.getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] in = readAll(ex.getRequestBody());
            Object reply;
            Endpoint endpoint = endpoints.get(name);
            if (name.equals("Upload") && ex.getRequestMethod().equals("POST")) {
                reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), in);
            } else if (endpoint != null) {
                reply = endpoint.handle(body(in, uri.getRawQuery()), this);
            } else {
                reply = file(name);
                if (reply != null) type = URLConnection.guessContentTypeFromName(name);
            }
            if (reply == null) {
                code = 404;
                out = ("{\"status\":false,\"Status\":false,\"message\":\"Not found: " + name + "\"}").getBytes(StandardCharsets.UTF_8);
            } else if (reply instanceof byte[]) {
                out = (byte[]) reply;
            } else {
                out = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            JsonObject err = reply("status", false);
            err.addProperty("Status", false);
            err.addProperty("message", String.valueOf(e));
            out = err.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject body(byte[] in, String rawQuery) throws IOException {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                if (!body.has(k)) body.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return body;
    }

    /** Keeps the first file of a multipart/form-data body under the upload directory. */
    private JsonObject upload(String contentType, byte[] in) throws IOException {
        String returnPath = "";
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b >= 0) {
            byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(in, boundary, 0);
            while (start >= 0 && returnPath.isEmpty()) {
                int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(in, boundary, start + boundary.length);
                if (headEnd < 0 || next < 0) break;
                String head = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
                int f = head.indexOf("filename=\"");
                if (f >= 0) {
                    String fileName = head.substring(f + 10, head.indexOf('"', f + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
                    returnPath = System.currentTimeMillis() + "_" + fileName;
                    byte[] content = new byte[next - 2 - (headEnd + 4)];
                    System.arraycopy(in, headEnd + 4, content, 0, content.length);
                    Files.write(new File(uploadDir, returnPath).toPath(), content);
                }
                start = next;
            }
        }
        JsonObject r = reply("status", !returnPath.isEmpty());
        r.addProperty("code", returnPath.isEmpty() ? 300 : 200);
        r.addProperty("message", returnPath.isEmpty() ? "No file received" : "File uploaded successfully");
        r.addProperty("description", "");
        r.addProperty("returnPath", returnPath);
        return r;
    }

    /** An uploaded file, or a seeded one under stubs/data/img, by its file name; null if neither exists. */
    private byte[] file(String name) throws IOException {
        for (File f : new File[]{new File(uploadDir, name), new File(dataDir, "img/" + name)})
            if (f.isFile()) return Files.readAllBytes(f.toPath());
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
