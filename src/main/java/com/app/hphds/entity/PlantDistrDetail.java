/*
 * Holds one plant distribution entry for a farmer as strings. Several values come as name and id
 * pairs: the distribution, crop, crop variety and distribution year. The plant count and area are
 * also kept here. It has only the default constructor, so every field stays null until its setter
 * runs. Counts and area are text, so any arithmetic needs the caller to parse them, and nothing
 * here checks that the two halves of a pair agree.
 */
package com.app.hphds.entity;

public class PlantDistrDetail {
    private String distribution;
    private String distributionId;
    private String crop;
    private String cropId;
    private String cropVarity;
    private String cropVarityId;
    /**
     * Kept as text, like Farmer's noofPlant. No numeric range is enforced here.
     */
    private String noofPlant;
    private String area;
    private String rootstockId;
    /**
     * Display name for rootstockId. The two are set independently.
     */
    private String plantDistRootstockName;

    /**
     * Links the entry to a farmer by id only. No Farmer object is held.
     */
    private String farmerId;
    /**
     * The year is kept both as text and as an id. Setting one leaves the other as it was.
     */
    private String distributionYear;
    private String distributionYearId;

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getDistributionYear() {
        return distributionYear;
    }

    public void setDistributionYear(String distributionYear) {
        this.distributionYear = distributionYear;
    }

    public String getDistributionYearId() {
        return distributionYearId;
    }

    public void setDistributionYearId(String distributionYearId) {
        this.distributionYearId = distributionYearId;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getCrop() {
        return crop;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getCropVarity() {
        return cropVarity;
    }

    public void setCropVarity(String cropVarity) {
        this.cropVarity = cropVarity;
    }

    public String getCropVarityId() {
        return cropVarityId;
    }

    public void setCropVarityId(String cropVarityId) {
        this.cropVarityId = cropVarityId;
    }

    public String getNoofPlant() {
        return noofPlant;
    }

    public void setNoofPlant(String noofPlant) {
        this.noofPlant = noofPlant;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRootstockId() {
        return rootstockId;
    }

    public void setRootstockId(String rootstockId) {
        this.rootstockId = rootstockId;
    }

    public String getPlantDistRootstockName() {
        return plantDistRootstockName;
    }

    public void setPlantDistRootstockName(String plantDistRootstockName) {
        this.plantDistRootstockName = plantDistRootstockName;
    }
}
