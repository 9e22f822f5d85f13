/*
 * Stores one GPS fix plus the row data that ties it to a survey. A fix comes in by copying an
 * android Location or through fromJson, and goes out as a JSONObject through toJson. Both methods
 * touch only the four coordinate values, so id, point number, create date, active flag and refId
 * never travel in that JSON. The Iface contract is met with a null name and description, and
 * setName and setDescription do nothing.
 */
package com.app.hphds.entity;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One GPS point. android.location.Location is not Serializable, so the constructor copies its
 * values. toJson and fromJson use the same keys: latitude, longitude, altitude and accuracy.
 */
public class MyLocation implements Iface {
    private String id;
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    /**
     * locPointNo is plain text that callers set. Neither the Location constructor nor fromJson
     * fills it.
     */
    private String locPointNo;
    private String createDate;
    private String isActive;
    private String refId;

    public MyLocation() {
    }

    /**
     * The values are read once. Later changes to the Location do not reach this copy. A Location
     * with no altitude or accuracy yields 0 for that value.
     */
    public MyLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.altitude = location.getAltitude();
        this.accuracy = location.getAccuracy();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("latitude", latitude);
        jsonObject.put("longitude", longitude);
        jsonObject.put("altitude", altitude);
        // The float is widened to double because JSONObject.put has no float overload. Most floats
        // gain extra digits this way: 3.2f is written as 3.200000047683716. put also throws
        // JSONException on NaN or infinite values, which is why toJson declares it.
        jsonObject.put("accuracy", (double) accuracy);
        return jsonObject;
    }

    /**
     * Overwrites this object in place and returns it, so new MyLocation().fromJson(obj) works in
     * one step. optDouble returns NaN for a missing or non-numeric key, so a partial object leaves
     * NaN, not 0, in those fields. Accuracy becomes Float.NaN after the cast. All other fields
     * keep their earlier values.
     */
    public MyLocation fromJson(JSONObject jsonObject) {
        latitude = jsonObject.optDouble("latitude");
        longitude = jsonObject.optDouble("longitude");
        altitude = jsonObject.optDouble("altitude");
        accuracy = (float) jsonObject.optDouble("accuracy");
        return this;
    }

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
        return null;
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setDescription(String description) {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getLocPointNo() {
        return locPointNo;
    }

    public void setLocPointNo(String locPointNo) {
        this.locPointNo = locPointNo;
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
}
