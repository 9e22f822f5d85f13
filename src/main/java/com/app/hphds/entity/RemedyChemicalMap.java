package com.app.hphds.entity;

import java.io.Serializable;

/**
 * Links a chemical item to a remedy by id. Fields start empty rather than null.
 */
public class RemedyChemicalMap implements Serializable {
    private String id = "";
    private String chemicalId = "";
    private String remedyId = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChemicalId() {
        return chemicalId;
    }

    public void setChemicalId(String chemicalId) {
        this.chemicalId = chemicalId;
    }

    public String getRemedyId() {
        return remedyId;
    }

    public void setRemedyId(String remedyId) {
        this.remedyId = remedyId;
    }
}
