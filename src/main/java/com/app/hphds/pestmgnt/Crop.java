package com.app.hphds.pestmgnt;

import com.app.hphds.entity.Iface;

import java.io.Serializable;

/**
 * A crop row of Adhocpop "1", stored in table CROP (key Id). Plant_Kind_Name is the name shown
 * and the one the crop icon is looked up by.
 * pestmgnt.DBHelper builds the table from the server's keys and fills this class by reflection:
 * each column is a String field of exactly the key's name, read back through "get" + the key.
 */
public class Crop implements Iface, Serializable {

    private String Id;
    private String Plant_Kind_Name;
    private String Pland_Kind_Name_English;
    private String Season;
    private String SeasonTypeName;
    private String Active;
    private String Is_Subtropical;
    private String Is_Temprate;
    private String Is_For_SIPM;
    private String Desease_Visibility;

    public String getPlant_Kind_Name() {
        return Plant_Kind_Name;
    }

    public String getPland_Kind_Name_English() {
        return Pland_Kind_Name_English;
    }

    public String getSeason() {
        return Season;
    }

    public String getSeasonTypeName() {
        return SeasonTypeName;
    }

    public String getActive() {
        return Active;
    }

    public String getIs_Subtropical() {
        return Is_Subtropical;
    }

    public String getIs_Temprate() {
        return Is_Temprate;
    }

    public String getIs_For_SIPM() {
        return Is_For_SIPM;
    }

    public String getDesease_Visibility() {
        return Desease_Visibility;
    }

    @Override
    public String getId() {
        return Id;
    }

    @Override
    public void setId(String id) {
        Id = id;
    }

    @Override
    public String getName() {
        return Plant_Kind_Name;
    }

    @Override
    public void setName(String name) {
        Plant_Kind_Name = name;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setDescription(String description) {
    }
}
