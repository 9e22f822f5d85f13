package com.app.hphds.entity;

/**
 * A chemical used by a remedy (CHEMICAL table); the quantity is kept in column QUNTITY.
 */
public class ChemicalItem implements Iface {
    private String id;
    private String name;
    private String description;
    private String quantity;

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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
