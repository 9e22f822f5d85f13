/*
 * Carries an older farmer record as plain strings. It runs from where the farmer lives (district,
 * block, village panchayat, village), through identity and contact details, to family size and
 * total area. Most fields have only a setter, so apart from the few getters, their values leave
 * the object only through serialization, by Java's Serializable or by Gson's field reflection. The
 * plant-distribution list exists from construction and is reached only through its getter, so
 * callers add to it in place rather than replacing it.
 */
package com.app.hphds.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The older farmer record, keyed by the farmer list's own names (farmerid, name, fName, dob...).
 * Farmer extends it and passes its values on through these setters. The field names differ from
 * Farmer's, so Gson writes both sets of keys without a clash. The plant-distribution details
 * start as an empty list; the selection flag is screen state only and is not sent.
 */
public class FarmerOld implements Serializable {
    private String district;
    private String block;
    private String villagepanchayat;
    private String villagename;
    private String aadhar;
    private String farmerid;
    private String name;
    private String nameHin;
    private String fName;
    private String fNameHin;
    private String mobile;
    private String email;
    /**
     * gender and genderName are stored separately, and this class never derives one from the
     * other. A caller that sets one must set the matching one too.
     */
    private String gender;
    private String genderName;
    /**
     * dob, dobSelection and age are three independent strings. Nothing here works out age from dob
     * or checks a date format.
     */
    private String dob;
    private String dobSelection;
    private String age;
    private String udyanCardNo;
    private String numberoffamilymember;
    private String headoffamily;
    private String totalarea;
    /**
     * This list has no setter, so every caller works on the one list created here and adds
     * plant-distribution details to it directly.
     */
    private List<PlantDistrDetail> cropDistributionDetailsList = new ArrayList<>();
    /**
     * Because the field is transient, Java serialization skips it, and so does Gson by its default
     * rules. A record read back from either form always has selected set to false.
     */
    private transient boolean selected;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getVillagepanchayat() {
        return villagepanchayat;
    }

    public void setVillagepanchayat(String villagepanchayat) {
        this.villagepanchayat = villagepanchayat;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameHin(String nameHin) {
        this.nameHin = nameHin;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public void setfNameHin(String fNameHin) {
        this.fNameHin = fNameHin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setDobSelection(String dobSelection) {
        this.dobSelection = dobSelection;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setUdyanCardNo(String udyanCardNo) {
        this.udyanCardNo = udyanCardNo;
    }

    public void setNumberoffamilymember(String numberoffamilymember) {
        this.numberoffamilymember = numberoffamilymember;
    }

    public void setHeadoffamily(String headoffamily) {
        this.headoffamily = headoffamily;
    }

    public void setTotalarea(String totalarea) {
        this.totalarea = totalarea;
    }

    public List<PlantDistrDetail> getCropDistributionDetailsList() {
        return cropDistributionDetailsList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
