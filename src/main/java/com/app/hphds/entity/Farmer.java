/*
 * Holds one farmer record as strings and keeps its parent FarmerOld in step with it. Two
 * constructors fill it from a JSONObject, each reading a different set of keys. Most setters store
 * the value in this class's own field and then pass the same string to an inherited setter under
 * another name. The getters here read only this class's fields, so a value set only through an
 * inherited setter is not seen by them. Some fields are kept only in this class and are never
 * passed to the parent, such as the cluster, plant count, financial year, relation and WuaMemberId
 * fields.
 */
package com.app.hphds.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class Farmer extends FarmerOld implements Serializable {
    private String FarmerID;
    private String Applicant_Name;
    private String Applicant_Name_Hindi;
    private String Applicant_Father_Name;
    private String Applicant_Father_Name_Hindi;
    private String Mobile_No;
    private String EmailId;
    private String Applicant_DOB;
    private String isage;
    private String Gender;
    private String MemberAge;
    private String UdyaanCardNo;
    private String HeadOfFamily;
    private String NoOfMembers;
    private String HeadOfFamilyName;
    private String HeadOfFamilyGender;
    private String RelationWithFarmer;
    private String RelationWithLandOwner;
    private String TotalLandAreaNew;
    private String PanchayatId;
    private String VillageId;
    private String BlockId;
    private String DistrictId;
    private String Aadhar_No;
    private String clusterID;
    private String clusterName;
    private String noofPlant;
    private String balancePlant;
    private String finyear;

    private String WuaMemberId;

    /**
     * Reads the first key set with optString, which returns an empty string for a missing key. A
     * partial object therefore gives empty fields rather than nulls. A null item leaves every
     * field of this class null.
     */
    public Farmer(JSONObject item) {
        if (item != null) {
            setFarmerID(item.optString("farmerid"));
            setApplicant_Name(item.optString("name"));
            setApplicant_Father_Name(item.optString("fName"));
            setApplicant_DOB(item.optString("dob"));
            setMobile_No(item.optString("mobile"));
            setEmailId(item.optString("email"));
            setAadhar_No(item.optString("aadhar"));
        }
    }

    /**
     * Reads a second key set and trims each value. optString never returns null, so trim cannot
     * fail on a missing key. District, block, panchayat and village names go straight to the
     * inherited setters, so DistrictId, BlockId, PanchayatId and VillageId stay null on this path.
     * DOB, email and Aadhar are not read here.
     */
    public Farmer(JSONObject item, boolean isPlantDist) {
        if (item != null) {
            setFarmerID(item.optString("farmerid").trim());
            setApplicant_Name(item.optString("farmerName").trim());
            setApplicant_Father_Name(item.optString("farmerFatherName").trim());
            setMobile_No(item.optString("farmermobile").trim());
            setDistrict(item.optString("districtName").trim());
            setBlock(item.optString("blockName").trim());
            setVillagepanchayat(item.optString("panchayatName").trim());
            setVillagename(item.optString("villageName").trim());
            setClusterID(item.optString("clusterID").trim());
            setClusterName(item.optString("clusterName").trim());
            setNoofPlant(item.optString("noofPlant").trim());
            setBalancePlant(item.optString("balancePlant").trim());
            setFinyear(item.optString("finyear").trim());
        }
    }

    /**
     * Leaves every field of this class null until setters are called.
     */
    public Farmer() {
        super();
    }

    public String getDistrictId() {
        return DistrictId;
    }

    /**
     * Passes the id to the inherited setDistrict, which the second constructor gives a district
     * name instead. Whichever of the two runs last decides the inherited value.
     */
    public void setDistrictId(String districtId) {
        this.DistrictId = districtId;
        setDistrict(districtId);
    }

    public String getBlockId() {
        return BlockId;
    }

    /**
     * Like setDistrictId, this sends an id into the same inherited setBlock that the second
     * constructor fills with a block name.
     */
    public void setBlockId(String blockId) {
        this.BlockId = blockId;
        setBlock(blockId);
    }

    public String getPanchayatId() {
        return PanchayatId;
    }

    /**
     * Shares setVillagepanchayat with the second constructor's panchayat name, in the same way as
     * setDistrictId.
     */
    public void setPanchayatId(String panchayatId) {
        this.PanchayatId = panchayatId;
        setVillagepanchayat(panchayatId);
    }

    public String getVillageId() {
        return VillageId;
    }

    /**
     * Shares setVillagename with the second constructor's village name, in the same way as
     * setDistrictId.
     */
    public void setVillageId(String villageId) {
        this.VillageId = villageId;
        setVillagename(villageId);
    }

    public String getAadhar_No() {
        return Aadhar_No;
    }

    public void setAadhar_No(String aadhar_No) {
        this.Aadhar_No = aadhar_No;
        setAadhar(aadhar_No);
    }

    public String getFarmerID() {
        return FarmerID;
    }

    /**
     * Mirrored setters all follow this order: this class's own field first, then the inherited
     * setter. After the call, both copies hold the same string.
     */
    public void setFarmerID(String farmerID) {
        this.FarmerID = farmerID;
        setFarmerid(farmerID);
    }

    public String getApplicant_Name() {
        return Applicant_Name;
    }

    public void setApplicant_Name(String applicant_Name) {
        this.Applicant_Name = applicant_Name;
        setName(applicant_Name);
    }

    public String getApplicant_Name_Hindi() {
        return Applicant_Name_Hindi;
    }

    public void setApplicant_Name_Hindi(String applicant_Name_Hindi) {
        this.Applicant_Name_Hindi = applicant_Name_Hindi;
        setNameHin(applicant_Name_Hindi);
    }

    public String getApplicant_Father_Name() {
        return Applicant_Father_Name;
    }

    public void setApplicant_Father_Name(String applicant_Father_Name) {
        this.Applicant_Father_Name = applicant_Father_Name;
        setfName(applicant_Father_Name);
    }

    public String getApplicant_Father_Name_Hindi() {
        return Applicant_Father_Name_Hindi;
    }

    public void setApplicant_Father_Name_Hindi(String applicant_Father_Name_Hindi) {
        this.Applicant_Father_Name_Hindi = applicant_Father_Name_Hindi;
        setfNameHin(applicant_Father_Name_Hindi);
    }

    public String getMobile_No() {
        return Mobile_No;
    }

    public void setMobile_No(String mobile_No) {
        this.Mobile_No = mobile_No;
        setMobile(mobile_No);
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        this.EmailId = emailId;
        setEmail(emailId);
    }

    @Override
    public String getGender() {
        return Gender;
    }

    /**
     * Overrides the inherited setter and also hands the value to setGenderName.
     * setHeadOfFamilyGender calls setGenderName too, so setting gender then head-of-family gender
     * leaves the latter there.
     */
    @Override
    public void setGender(String gender) {
        this.Gender = gender;
        setGenderName(gender);
    }

    public String getApplicant_DOB() {
        return Applicant_DOB;
    }

    public void setApplicant_DOB(String applicant_DOB) {
        this.Applicant_DOB = applicant_DOB;
        setDob(applicant_DOB);
    }

    public String getIsage() {
        return isage;
    }

    /**
     * Mirrored into setDobSelection, separately from the date itself, which setApplicant_DOB sends
     * to setDob.
     */
    public void setIsage(String isage) {
        this.isage = isage;
        setDobSelection(isage);
    }

    public String getMemberAge() {
        return MemberAge;
    }

    public void setMemberAge(String memberAge) {
        this.MemberAge = memberAge;
        setAge(memberAge);
    }

    public String getUdyaanCardNo() {
        return UdyaanCardNo;
    }

    public void setUdyaanCardNo(String udyaanCardNo) {
        this.UdyaanCardNo = udyaanCardNo;
        setUdyanCardNo(udyaanCardNo);
    }

    public String getHeadOfFamily() {
        return HeadOfFamily;
    }

    /**
     * Unlike setHeadOfFamilyName, this stores the value only in this class.
     */
    public void setHeadOfFamily(String headOfFamily) {
        this.HeadOfFamily = headOfFamily;
    }

    public String getNoOfMembers() {
        return NoOfMembers;
    }

    /**
     * The count is kept as text. No numeric check happens before it is passed to
     * setNumberoffamilymember.
     */
    public void setNoOfMembers(String noOfMembers) {
        this.NoOfMembers = noOfMembers;
        setNumberoffamilymember(noOfMembers);
    }

    public String getHeadOfFamilyName() {
        return HeadOfFamilyName;
    }

    public void setHeadOfFamilyName(String headOfFamilyName) {
        this.HeadOfFamilyName = headOfFamilyName;
        setHeadoffamily(headOfFamilyName);
    }

    public String getHeadOfFamilyGender() {
        return HeadOfFamilyGender;
    }

    public void setHeadOfFamilyGender(String headOfFamilyGender) {
        this.HeadOfFamilyGender = headOfFamilyGender;
        setGenderName(headOfFamilyGender);
    }

    public String getRelationWithLandOwner() {
        return RelationWithLandOwner;
    }

    /**
     * Kept only in this class; no inherited setter receives this value or RelationWithFarmer.
     */
    public void setRelationWithLandOwner(String relationWithLandOwner) {
        RelationWithLandOwner = relationWithLandOwner;
    }

    public String getRelationWithFarmer() {
        return RelationWithFarmer;
    }

    public void setRelationWithFarmer(String relationWithFarmer) {
        RelationWithFarmer = relationWithFarmer;
    }

    public String getTotalLandAreaNew() {
        return TotalLandAreaNew;
    }

    public void setTotalLandAreaNew(String totalLandAreaNew) {
        // Area is passed on as text unchanged, so any number format is whatever the caller
        // supplied.
        this.TotalLandAreaNew = totalLandAreaNew;
        setTotalarea(totalLandAreaNew);
    }

    public String getClusterID() {
        return clusterID;
    }

    /**
     * The cluster, plant count, balance and financial year setters store only here. Of the two
     * constructors, only the second one fills these fields.
     */
    public void setClusterID(String clusterID) {
        this.clusterID = clusterID;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getNoofPlant() {
        return noofPlant;
    }

    public void setNoofPlant(String noofPlant) {
        this.noofPlant = noofPlant;
    }

    public String getBalancePlant() {
        return balancePlant;
    }

    public void setBalancePlant(String balancePlant) {
        this.balancePlant = balancePlant;
    }

    public String getFinyear() {
        return finyear;
    }

    public void setFinyear(String finyear) {
        this.finyear = finyear;
    }

    public String getWuaMemberId() {
        return WuaMemberId;
    }

    /**
     * Neither constructor sets this field, so it stays null until this setter is called.
     */
    public void setWuaMemberId(String wuaMemberId) {
        WuaMemberId = wuaMemberId;
    }
}
