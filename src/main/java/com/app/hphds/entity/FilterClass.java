/*
 * Carries one filter choice between FilterActivity and a cluster screen in two forms. Four spinner
 * positions restore the selections when the screen opens again, and the names and visit date are
 * display text. Nothing links a position to its name, so a caller must update both whenever a
 * choice changes. A new object holds 0 in every position, which is the first spinner item, and
 * null in every name.
 */
package com.app.hphds.entity;

/**
 * The filter that FilterActivity edits for the cluster screens: the spinner positions chosen, so
 * the screen opens on them again, and the names and date shown in the caller's label.
 */
public class FilterClass {
    /**
     * Int fields default to 0, so a position never set restores the first spinner item, not an
     * empty choice.
     */
    private int districtSelectedSpnPosition;
    private int blockSelectedSpnPosition;
    private int clusterSelectedSpnPosition;
    private int visitPurposeSelectedSpnPosition;
    /**
     * Only names are stored here, never ids. Code that needs the id of a chosen district, block or
     * cluster has to take it from its own spinner list at the stored position.
     */
    private String districtName;
    private String blockName;
    private String clusterName;
    private String visitPurpose;
    /**
     * visitDate is shown as given. No date format is checked or applied here.
     */
    private String visitDate;

    public int getDistrictSelectedSpnPosition() {
        return districtSelectedSpnPosition;
    }

    public void setDistrictSelectedSpnPosition(int districtSelectedSpnPosition) {
        this.districtSelectedSpnPosition = districtSelectedSpnPosition;
    }

    public int getBlockSelectedSpnPosition() {
        return blockSelectedSpnPosition;
    }

    public void setBlockSelectedSpnPosition(int blockSelectedSpnPosition) {
        this.blockSelectedSpnPosition = blockSelectedSpnPosition;
    }

    public int getClusterSelectedSpnPosition() {
        return clusterSelectedSpnPosition;
    }

    public void setClusterSelectedSpnPosition(int clusterSelectedSpnPosition) {
        this.clusterSelectedSpnPosition = clusterSelectedSpnPosition;
    }

    public int getVisitPurposeSelectedSpnPosition() {
        return visitPurposeSelectedSpnPosition;
    }

    public void setVisitPurposeSelectedSpnPosition(int visitPurposeSelectedSpnPosition) {
        this.visitPurposeSelectedSpnPosition = visitPurposeSelectedSpnPosition;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getVisitPurpose() {
        return visitPurpose;
    }

    public void setVisitPurpose(String visitPurpose) {
        this.visitPurpose = visitPurpose;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }
}
