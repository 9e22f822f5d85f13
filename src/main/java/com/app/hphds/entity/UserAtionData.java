/*
 * Holds a survey user's id, role, workflow id and active flag as strings, and extends Entity so
 * that setting the user id and role also fills the inherited name and description.
 */
package com.app.hphds.entity;

public class UserAtionData extends Entity {
    private String surUser_id;
    private String SurRole;
    private String Workflow_id;




    /**
     * The active flag is a string, not a boolean, and starts null like the other fields.
     */
    private String active;

    public String getSurUser_id() {
        return surUser_id;
    }

    public void setSurUser_id(String surUser_id) {
        this.surUser_id = surUser_id;
        super.setName(surUser_id);
    }

    public String getSurRole() {
        return SurRole;
    }

    public void setSurRole(String surRole) {
        SurRole = surRole;
        super.setDescription(surRole);
    }

    public String getWorkflow_id() {
        return Workflow_id;
    }

    public void setWorkflow_id(String workflow_id) {
        Workflow_id = workflow_id;
    }
  public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
