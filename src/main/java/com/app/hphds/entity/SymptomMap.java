/*
 * Serializable record linking a symptom id to a problem id, with its own row id and a last-sync
 * marker, all kept as strings behind plain getters and setters.
 */
package com.app.hphds.entity;

import java.io.Serializable;

public class SymptomMap implements Serializable {
    private String id = "";
    private String sympId = "";
    private String probId = "";
    /**
     * Defaults to "0" before any sync; the id fields default to empty strings rather than null.
     */
    private String lastSyncDate = "0";

    public SymptomMap(){}

    public SymptomMap(String sympId, String probId, String cropId){
        this.sympId = sympId;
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

    public String getSympId() {
        return sympId;
    }

    public void setSympId(String sympId) {
        this.sympId = sympId;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }
}
