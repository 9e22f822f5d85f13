package com.app.hphds.entity;

/**
 * Plain id/name row: server masters, menu rights, districts and blocks, and spinner items. Gson
 * reads and writes it by these field names.
 */
public class Entity implements Iface {
    private String id;
    private String name;
    private String description;

    public Entity() {
    }

    public Entity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Entity(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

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
