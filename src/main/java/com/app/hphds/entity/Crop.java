package com.app.hphds.entity;

/**
 * A crop of the built-in (offline) diagnosis data, stored in web.DBHelper's CROP table.
 */
public class Crop implements Iface {
    private String id;
    private String name;
    private String description;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }
}
