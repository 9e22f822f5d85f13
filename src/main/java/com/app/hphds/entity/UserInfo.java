package com.app.hphds.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in officer, built by Gson from the login reply's Details[0] with the reply's
 * districts and blocks merged in.
 */
public class UserInfo implements Serializable {
    private String userid;
    private String userType;
    private String officerName;
    private String officeDesignation;
    private String officeRole;
    private String mobile;
    private List<Entity> districts = new ArrayList<>();
    private List<Entity> blocks = new ArrayList<>();

    public String getUserId() {
        return userid;
    }

    public String getOfficerName() {
        return officerName;
    }

    public String getOfficeDesignation() {
        return officeDesignation;
    }

    public String getOfficeRole() {
        return officeRole;
    }

    public List<Entity> getDistricts() {
        return districts;
    }

    public List<Entity> getBlocks() {
        return blocks;
    }
}

