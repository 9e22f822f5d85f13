/*
 * Serializable record linking a remedy id to a problem id, with its own row id and a last-sync
 * marker; each value is a string reached through plain getters and setters.
 */
package com.app.hphds.entity;

import java.io.Serializable;

public class RemedyMap implements Serializable {
    private String id = "";
    private String remedyId = "";
    private String probId = "";
    /**
     * Starts at "0" until a sync date is set, and the id fields start as empty strings, not null.
     */
    private String lastSyncDate = "0";

    public RemedyMap(){}

    public RemedyMap(String sympId, String probId, String cropId){
        // The first constructor argument is stored as the remedy id.
        setRemedyId(sympId);
        this.probId = probId;
    }

    public String getProbId() {
        return probId;
    }

    public void setProbId(String probId) {
        this.probId = probId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemedyId() {
        return remedyId;
    }

    public void setRemedyId(String remedyId) {
        this.remedyId = remedyId;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }
}
