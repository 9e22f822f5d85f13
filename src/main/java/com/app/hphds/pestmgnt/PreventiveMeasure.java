package com.app.hphds.pestmgnt;

import com.app.hphds.entity.Iface;

import java.io.Serializable;

/**
 * The preventive practice of a disease, row of Adhocpop "4", stored in table PREVENTIVE_MEASURES
 * (key Practices_id, linked by Disease_id). Practices_Desc_hin is the Hindi text.
 * pestmgnt.DBHelper builds the table from the server's keys and fills this class by reflection:
 * each column is a String field of exactly the key's name, read back through "get" + the key.
 */
public class PreventiveMeasure implements Iface, Serializable {

    private String Practices_id;
    private String Disease_id;
    private String Practices_Desc;
    private String Practices_Desc_hin;

    public String getPractices_id() {
        return Practices_id;
    }

    public String getDisease_id() {
        return Disease_id;
    }

    public String getPractices_Desc() {
        return Practices_Desc;
    }

    public String getPractices_Desc_hin() {
        return Practices_Desc_hin;
    }

    @Override
    public String getId() {
        return Practices_id;
    }

    @Override
    public void setId(String id) {
        Practices_id = id;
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
}
