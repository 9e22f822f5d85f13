package com.app.hphds.pestmgnt;

import com.app.hphds.entity.Iface;

import java.io.Serializable;

/**
 * A chemical of a preventive practice, row of Adhocpop "3", stored in table CHEMICAL_ITEMS_USE (key
 * Item_id, linked by Practices_id).
 * pestmgnt.DBHelper builds the table from the server's keys and fills this class by reflection:
 * each column is a String field of exactly the key's name, read back through "get" + the key.
 */
public class ChemicalItem implements Iface, Serializable {

    private String Item_id;
    private String Practices_id;
    private String Item_Name;
    private String Item_Percentage;

    public String getItem_id() {
        return Item_id;
    }

    public String getPractices_id() {
        return Practices_id;
    }

    public String getItem_Name() {
        return Item_Name;
    }

    public String getItem_Percentage() {
        return Item_Percentage;
    }

    @Override
    public String getId() {
        return Item_id;
    }

    @Override
    public void setId(String id) {
        Item_id = id;
    }

    @Override
    public String getName() {
        return Item_Name;
    }

    @Override
    public void setName(String name) {
        Item_Name = name;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setDescription(String description) {
    }
}
