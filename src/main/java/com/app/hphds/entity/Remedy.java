package com.app.hphds.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A remedy of the built-in diagnosis data, with the chemical items mapped to it.
 */
public class Remedy implements Iface {
    private String id;
    private String name;
    private String description;
    private List<ChemicalItem> chemicalItems = new ArrayList<>();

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

    public List<ChemicalItem> getChemicalItems() {
        return chemicalItems;
    }

    public void setChemicalItems(List<ChemicalItem> chemicalItems) {
        this.chemicalItems = chemicalItems;
    }
}
