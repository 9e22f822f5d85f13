/*
 * Contract for simple serializable items that expose a name, an id and a description through
 * getters and setters.
 */
package com.app.hphds.entity;

import java.io.Serializable;

public interface Iface extends Serializable {
    public String getName();

    public void setName(String name);

    public String getId();

    public void setId(String id);

    public String getDescription();

    public void setDescription(String name);

}
