/*
 * Uploads an image file to the upload endpoint as a multipart POST through Volley. uploadFile
 * delegates to uploadBitmap, which reads the whole file into memory, attaches it as the "image"
 * part and adds the request to the shared AppController queue. In both outcomes the caller hears
 * back through FileUploadRespListener: it gets the raw response body on success or a fixed failure
 * JSON on error.
 */
package com.app.hphds.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.app.hphds.entity.ImgEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUploadToServer {
    Context context;
    public FileUploadToServer(Context context){
        this.context=context;
    }
    public void uploadFile(ImgEntity imgEntity, FileUploadRespListener uploadRespListener) {

        uploadBitmap(imgEntity,uploadRespListener);

    }

    public void uploadBitmap(final ImgEntity imgEntity, final FileUploadRespListener uploadRespListener) {

        // The tag includes the entity's name, so each image's request can be told apart in the
        // queue.
        String tag_json_obj = "json_Surviellance_img_req"+imgEntity.getName();
        // The file is read eagerly here, and getByteData below sends these same bytes.
        byte[] bytes =new FileUtils(context).loadFile(new File(imgEntity.getPath()));

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(com.android.volley.Request.Method.POST, AppConstant.URL_UPLOAD_FILE_API,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // The body is decoded with the platform default charset. Exceptions
                            // thrown by the listener are caught here, so they do not escape into
                            // Volley's response delivery.
                            uploadRespListener.getResponse(imgEntity,new String(response.data));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This synthetic body carries status false and code 300, so callers handle
                        // success and failure through the same string-parsing path.
                        uploadRespListener.getResponse(imgEntity,"{\"status\":false,\"code\":300,\"message\":\"Failed to upload\",\"description\":\"\",\"returnPath\":\"\"}");
                        Log.e("GotError", "" + error.getMessage());
                    }
                }) {
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The form field is named "image", and the part's file name comes from the entity.
                params.put("image", new DataPart(imgEntity.getName(),bytes));
                return params;
            }
        };
        //adding the request to volley
        RetryPolicy policy = new DefaultRetryPolicy(AppController.socketTimeout,
                1, 1.0f);
        // This allows one retry. With multiplier 1.0, Volley doubles the timeout for the retry, so
        // 10000 ms becomes 20000 ms.
        volleyMultipartRequest.setRetryPolicy(policy);
        // The tag built above goes with the request, so it can be looked up in the queue later.
        AppController.getInstance().addToRequestQueue(volleyMultipartRequest, tag_json_obj);
    }

}
