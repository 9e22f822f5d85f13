/*
 * Callback that receives the image entity being uploaded along with the server's response text, or
 * a fixed failure JSON when the upload fails.
 */
package com.app.hphds.util;

import com.app.hphds.entity.ImgEntity;

public abstract class FileUploadRespListener {
    public abstract  void getResponse(ImgEntity imgEntity, String response);
}
