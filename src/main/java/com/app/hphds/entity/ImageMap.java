/*
 * Holds one link from an image id to a problem id and a crop id, with the link's own id and a
 * last-sync value, all as strings.
 */
package com.app.hphds.entity;

import java.io.Serializable;

public class ImageMap implements Serializable {
    /**
     * String fields start empty, so getters never return null on a new object unless a setter is
     * given null.
     */
    private String imgId = "";
    private String probId = "";
    private String cropId = "";
    private String id = "";
    /**
     * Starts as "0" rather than empty, so code that parses it as a number gets zero instead of a
     * parse error on an empty string.
     */
    private String lastSyncDate = "0";

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getProbId() {
        return probId;
    }

    public void setProbId(String probId) {
        this.probId = probId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }
}
