package com.app.hphds.entity;

/**
 * A chemical used by a remedy (CHEMICAL table); the quantity is kept in column QUNTITY.
 */
public class ChemicalItem extends Entity {
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
