/*
 * Holds location and project details for one record as strings, plus a map of points keyed by
 * string. Facility, implementation unit and crop each come as a pair of display text and id. The
 * class has no logic beyond getters and setters. InfoClass extends it and swaps in its own point
 * map through overridden accessors. Every string field starts null, while the map starts empty.
 */
package com.app.hphds.entity;

import java.util.HashMap;
import java.util.Map;

public class LocationMISInfo {
    /**
     * The text and id of a pair are set separately, and setting one never updates the other.
     */
    private String facility;
    private String facilityId;
    private String id;
    private String implementationUnit;
    private String implementationUnitId;

    private String crop;
    private String cropId;
    private String clusterLocation;
    private String natureIntervention;
    private String farmerName;
    private String areaCapacity;
    private String pointSelection;
   /**
    * Private to this class, so a subclass that overrides both accessors, as InfoClass does, leaves
    * this map unused through them.
    */
   private  Map<String, MyLocation> locList = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getImplementationUnit() {
        return implementationUnit;
    }

    public void setImplementationUnit(String implementationUnit) {
        this.implementationUnit = implementationUnit;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getClusterLocation() {
        return clusterLocation;
    }

    public void setClusterLocation(String clusterLocation) {
        this.clusterLocation = clusterLocation;
    }

    public String getNatureIntervention() {
        return natureIntervention;
    }

    public void setNatureIntervention(String natureIntervention) {
        this.natureIntervention = natureIntervention;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getAreaCapacity() {
        return areaCapacity;
    }

    public void setAreaCapacity(String areaCapacity) {
        this.areaCapacity = areaCapacity;
    }

    public String getPointSelection() {
        return pointSelection;
    }

    public void setPointSelection(String pointSelection) {
        this.pointSelection = pointSelection;
    }

    /**
     * Returns the live map, so a caller that puts entries into it changes this object.
     */
    public Map<String, MyLocation> getLocList() {
        return locList;
    }

    /**
     * Keeps the passed map itself rather than a copy, and accepts null.
     */
    public void setLocList(Map<String, MyLocation> locList) {
        this.locList = locList;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getImplementationUnitId() {
        return implementationUnitId;
    }

    public void setImplementationUnitId(String implementationUnitId) {
        this.implementationUnitId = implementationUnitId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }



}
