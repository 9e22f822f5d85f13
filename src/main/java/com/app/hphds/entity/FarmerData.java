/*
 * Groups three parts of one record: a PersonalInfo of registration and location ids, a LandInfo of
 * location text with a list of Farmer members, and a CropInfo wrapping a list of CropData entries.
 * Each part is created when the outer object is built, so the getters return non-null objects
 * until a setter replaces one. The parts are inner classes, not static ones, so each instance
 * belongs to an enclosing FarmerData and is created through it, for example data.new LandInfo().
 * For Gson, fields without @SerializedName map under their own names, case included, such as
 * MemberDetailsList.
 */
package com.app.hphds.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for all farmer data
 */

public class FarmerData implements Serializable {

    /**
     * Created eagerly, so getWUADetails is non-null on a new object. A setter may replace it,
     * including with null.
     */
    private PersonalInfo WUADetails = new PersonalInfo();

    /**
     * Holds location text plus the Farmer member list in its MemberDetails field.
     */
    private LandInfo MemberDetailsList = new LandInfo();
    /**
     * Holds the CropData list under its ElectorateMemberDetails field.
     */
    private CropInfo ElectorateMemberDetailsList = new CropInfo();



    public PersonalInfo getWUADetails() {
        return WUADetails;
    }

    /**
     * Keeps the reference as given, with no copy taken, so later changes to the passed object show
     * through this getter.
     */
    public void setWUADetails(PersonalInfo WUADetails) {
        this.WUADetails = WUADetails;
    }

    public LandInfo getMemberDetailsList() {
        return MemberDetailsList;
    }

    public void setMemberDetailsList(LandInfo memberDetailsList) {
        MemberDetailsList = memberDetailsList;
    }

    public CropInfo getElectorateMemberDetailsList() {
        return ElectorateMemberDetailsList;
    }

    public void setElectorateMemberDetailsList(CropInfo electorateMemberDetailsList) {
        ElectorateMemberDetailsList = electorateMemberDetailsList;
    }





    /**
     * Every id, date and name here is plain text and starts null. No format or range check is made
     * on any of them.
     */
    public class PersonalInfo {
        private String WUAName;
        private String WhetherRegistered;
        private String TypeOfFormationId;
        private String DistrictId;
        private String BlockId;
        private String PanchayatId;
        private String DateOfRegistration;
        private String WUADate;
        private String FormationYearID;
        private String NameOfregisteringAuthority;
        private String WUARegistrationNumber;
        private String ClusterDate;
        private String CopyOfRegistration;
        private String ClustervisitParticipantMember;
        private String createdBy;
        private String ClusterNameId;

        public String getClusterNameId() {
            return ClusterNameId;
        }

        public void setClusterNameId(String clusterNameId) {
            ClusterNameId = clusterNameId;
        }

        public String getDistrictId() {
            return DistrictId;
        }

        public void setDistrictId(String districtId) {
            DistrictId = districtId;
        }

        public String getBlockId() {
            return BlockId;
        }

        public void setBlockId(String blockId) {
            BlockId = blockId;
        }

        public String getPanchayatId() {
            return PanchayatId;
        }

        public void setPanchayatId(String panchayatId) {
            PanchayatId = panchayatId;
        }

        public String getClusterDate() {
            return ClusterDate;
        }

        public void setClusterDate(String clusterDate) {
            ClusterDate = clusterDate;
        }

        public String getWUAName() {
            return WUAName;
        }

        public void setWUAName(String WUAName) {
            this.WUAName = WUAName;
        }

        public String getWhetherRegistered() {
            return WhetherRegistered;
        }

        public void setWhetherRegistered(String whetherRegistered) {
            WhetherRegistered = whetherRegistered;
        }

        public String getTypeOfFormationId() {
            return TypeOfFormationId;
        }

        public void setTypeOfFormationId(String typeOfFormationId) {
            TypeOfFormationId = typeOfFormationId;
        }

        public String getDateOfRegistration() {
            return DateOfRegistration;
        }

        public void setDateOfRegistration(String dateOfRegistration) {
            DateOfRegistration = dateOfRegistration;
        }

        public String getWUADate() {
            return WUADate;
        }

        public void setWUADate(String WUADate) {
            this.WUADate = WUADate;
        }

        public String getFormationYearID() {
            return FormationYearID;
        }

        public void setFormationYearID(String formationYearID) {
            FormationYearID = formationYearID;
        }

        public String getNameOfregisteringAuthority() {
            return NameOfregisteringAuthority;
        }

        public void setNameOfregisteringAuthority(String nameOfregisteringAuthority) {
            NameOfregisteringAuthority = nameOfregisteringAuthority;
        }

        public String getWUARegistrationNumber() {
            return WUARegistrationNumber;
        }

        public void setWUARegistrationNumber(String WUARegistrationNumber) {
            this.WUARegistrationNumber = WUARegistrationNumber;
        }

        public String getCopyOfRegistration() {
            return CopyOfRegistration;
        }

        public void setCopyOfRegistration(String copyOfRegistration) {
            CopyOfRegistration = copyOfRegistration;
        }

        public String getClustervisitParticipantMember() {
            return ClustervisitParticipantMember;
        }

        public void setClustervisitParticipantMember(String clustervisitParticipantMember) {
            ClustervisitParticipantMember = clustervisitParticipantMember;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }
    }

    /**
     * Text fields start as empty strings rather than null, unlike PersonalInfo. Their getters are
     * private, so code outside FarmerData can set these values but only reflection, as Gson uses,
     * or code inside FarmerData can read them.
     */
    public class LandInfo {
        private String state = "";
        private String district = "";
        private String tehsil = "";
        private String block = "";
        private String village = "";
        private String panchayat = "";
        /**
         * Gson reads and writes this field under the key landownerstatus instead of its field
         * name.
         */
        @SerializedName("landownerstatus")
        private String landOwnership = "";
        /**
         * Mapped under the key pin.
         */
        @SerializedName("pin")
        private String pincode = "";
        private String address = "";
        /**
         * Mapped under the key landownername.
         */
        @SerializedName("landownername")
        private String ownerName = "";

        /**
         * Starts as an empty list, so a record with no members yields an empty list rather than
         * null, unless setMemberDetails is given null.
         */
        private List<Farmer> MemberDetails = new ArrayList<Farmer>();


        private String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        private String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        private String getTehsil() {
            return tehsil;
        }

        public void setTehsil(String tehsil) {
            this.tehsil = tehsil;
        }

        private String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        private String getVillage() {
            return village;
        }

        public void setVillage(String village) {
            this.village = village;
        }

        private String getPanchayat() {
            return panchayat;
        }

        public void setPanchayat(String panchayat) {
            this.panchayat = panchayat;
        }

        private String getLandOwnership() {
            return landOwnership;
        }

        public void setLandOwnership(String landOwnership) {
            this.landOwnership = landOwnership;
        }

        private String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        private String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        private String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }


        public List<Farmer> getMemberDetails() {
            return MemberDetails;
        }

        /**
         * Replaces the list reference itself, so the caller's list is kept and later additions to
         * it appear here.
         */
        public void setMemberDetails(List<Farmer> memberDetails) {
            MemberDetails = memberDetails;
        }
    }

    /**
     * Wraps one list, so under Gson the entries sit one level down, inside
     * ElectorateMemberDetailsList and then ElectorateMemberDetails.
     */
    public class CropInfo {
        private List<CropData> ElectorateMemberDetails = new ArrayList<CropData>();

        public List<CropData> getElectorateMemberDetails() {
            return ElectorateMemberDetails;
        }

        public void setElectorateMemberDetails(List<CropData> electorateMemberDetails) {
            ElectorateMemberDetails = electorateMemberDetails;
        }
    }

    /**
     * One entry of that list. All its values are text and stay null until set, since there are no
     * initializers.
     */
    public class CropData {
        private String ElectorateMemberId;
        private String DesignationId;
        private String DesignationName;
        private String ElectorateName;
        private String WUAName;
        public String getElectorateMemberId() {
            return ElectorateMemberId;
        }

        public void setElectorateMemberId(String electorateMemberId) {
            ElectorateMemberId = electorateMemberId;
        }

        public String getDesignationId() {
            return DesignationId;
        }

        public void setDesignationId(String designationId) {
            DesignationId = designationId;
        }

        public String getDesignationName() {
            return DesignationName;
        }

        public void setDesignationName(String designationName) {
            DesignationName = designationName;
        }

        public String getElectorateName() {
            return ElectorateName;
        }

        public void setElectorateName(String electorateName) {
            ElectorateName = electorateName;
        }

        public String getWUAName() {
            return WUAName;
        }

        public void setWUAName(String WUAName) {
            this.WUAName = WUAName;
        }
    }

}
