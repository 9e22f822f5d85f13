package com.app.hphds.pestmgnt;

import com.app.hphds.entity.Iface;

import java.io.Serializable;

/**
 * A disease image row of Adhocpop "5", stored in table IMAGE (key Disease_Image_id).
 * Image_URL is the server path of the picture, "~/" meaning the site root.
 * pestmgnt.DBHelper builds the table from the server's keys and fills this class by reflection:
 * each column is a String field of exactly the key's name, read back through "get" + the key.
 */
public class Img implements Iface, Serializable {

    private String Disease_Image_id;
    private String Disease_id;
    private String Image_URL;

    public String getDisease_Image_id() {
        return Disease_Image_id;
    }

    public String getDisease_id() {
        return Disease_id;
    }

    public String getImage_URL() {
        return Image_URL;
    }

    @Override
    public String getId() {
        return Disease_Image_id;
    }

    @Override
    public void setId(String id) {
        Disease_Image_id = id;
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
