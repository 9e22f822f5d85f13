package com.app.hphds.entity;

/**
 * An image of the built-in diagnosis data. resourceId is the drawable found by the image name.
 */
public class Img extends Entity {
    private String imgUrl;
    private byte[] image;
    private int resourceId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
