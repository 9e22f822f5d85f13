package com.app.hphds.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A remedy of the built-in diagnosis data, with the chemical items mapped to it.
 */
public class Remedy extends Entity {
    private List<ChemicalItem> chemicalItems = new ArrayList<>();

    public List<ChemicalItem> getChemicalItems() {
        return chemicalItems;
    }

    public void setChemicalItems(List<ChemicalItem> chemicalItems) {
        this.chemicalItems = chemicalItems;
    }
}
