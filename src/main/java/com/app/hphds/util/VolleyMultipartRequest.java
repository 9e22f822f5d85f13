/*
 * Sends a multipart/form-data body through Volley and hands the raw network response, unparsed, to
 * the caller's listener. getBody writes one text part for each getParams() entry, then one file
 * part for each getByteData() entry, then the closing delimiter. getBodyContentType and getBody
 * both read the boundary field, so the header and the body always name the same delimiter.
 * Subclasses supply the parts by overriding getParams and getByteData, and DataPart carries each
 * file's name, bytes and guessed content type.
 */
package com.app.hphds.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request with a multipart/form-data body: one text part per getParams() entry and one
 * file part per getByteData() entry. The raw NetworkResponse goes to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Each part opens with "--" plus the boundary plus CRLF, and the body ends with "--" plus the
     * boundary plus "--" plus CRLF, the closing delimiter that multipart parsers look for.
     */
    private static final String LINE_END = "\r\n";
    private static final String TWO_HYPHENS = "--";
    /**
     * The boundary is fixed once per request instance, from the clock in milliseconds at
     * construction, so resending the same instance reuses it.
     */
    private final String boundary = "hphds" + System.currentTimeMillis();

    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        // The base Request keeps the error listener for failures, and only successful responses
        // reach mListener through deliverResponse.
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * File parts keyed by form field name. Subclasses override it; none by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // getBody checks for null, so by default the body holds only the text parts and the
        // closing line.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body, including every file's bytes, is built in memory before Volley sends it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null map from getParams skips the text parts, and a null value becomes the text
            // "null" through string concatenation.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(bos, TWO_HYPHENS + boundary + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    // The two CRLFs end the headers with the blank line that separates them from
                    // the value; the CRLF after the value comes before the next delimiter.
                    write(bos, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    write(bos, entry.getValue() + LINE_END);
                }
            }
            // File parts are written only after all text parts, so in the body every text field
            // comes before any file.
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(bos, TWO_HYPHENS + boundary + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END);
                    write(bos, "Content-Type: " + part.getType() + LINE_END + LINE_END);
                    // The file bytes are copied unchanged, with no transfer encoding, so no
                    // declared length or encoding header is needed.
                    bos.write(part.getContent());
                    write(bos, LINE_END);
                }
            }
            // The closing delimiter is written even when both maps are null, so an empty form is
            // this one line.
            write(bos, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // The catch is required because OutputStream.write(byte[]) declares IOException; on
            // failure, whatever has been written so far is still returned.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        // Writing in UTF-8 keeps header text and values consistent with the charset that the text
        // parts declare.
        bos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response passes through whole, with a cache entry built from its headers for
        // Volley's cache.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file of the form: its name and bytes. The content type is guessed from the name.
     */
    public static class DataPart {
        private String fileName;
        private byte[] content;
        private String type;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
            // The type comes from the file name's extension, so "leaf.jpg" gives image/jpeg; a
            // null name or an unknown extension falls back to application/octet-stream.
            String guessed = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName);
            this.type = guessed != null ? guessed : "application/octet-stream";
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
