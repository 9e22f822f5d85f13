package com.app.hphds.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A disease or pest of the built-in diagnosis data, with the images that show it.
 */
public class Problem implements Iface {
    private String id;
    private String name;
    private String description;
    private List<Img> probImgs = new ArrayList<>();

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

    public List<Img> getProbImgs() {
        return probImgs;
    }

    public void setProbImgs(List<Img> probImgs) {
        this.probImgs = probImgs;
    }
}
