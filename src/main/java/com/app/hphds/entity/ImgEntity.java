package com.app.hphds.entity;

/**
 * A surveillance photo. path is the local file, pathUrl the server path; name becomes the
 * server's returnPath once the file is uploaded. Equality stays identity, as the upload callbacks
 * remove the entity they were given from the pending list.
 */
public class ImgEntity implements Iface {
    private String id;
    private String name;
    private String path;
    private String pathUrl;
    private String imgBytes;
    private String createDate;
    private String isActive;
    private String refId;
    private boolean upload;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setDescription(String description) {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public void setImgBytes(String imgBytes) {
        this.imgBytes = imgBytes;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
