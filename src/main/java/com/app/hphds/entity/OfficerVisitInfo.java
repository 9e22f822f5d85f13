/*
 * Models one officer visit as three pages in a single object: the visit header, the farmers met
 * and the officers present. Each page is reached through a getter that returns its live holder.
 * Callers set header fields and add to the two lists in place, and nothing here checks that a page
 * is complete. Because the page classes are inner classes, each one keeps a hidden link to its
 * visit, and Java serialization of a page writes the whole visit along with it.
 */
package com.app.hphds.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One officer visit as OfficerVisitActivity builds it and sends it to OfficerVisitFormSubmit. Gson
 * uses the field names as the JSON keys. All three holders start non-null, and so do their lists.
 * The inner classes are not static: build them as visitInfo.new Officer().
 */
public class OfficerVisitInfo implements Serializable {

    /**
     * These capitalised names are what Gson writes as the top-level keys, so OfficerVisitDetail,
     * FarmerDetails and OfficerDetails are the request's key names. Renaming a field changes the
     * request. None of the three has a setter, so a holder is never swapped out.
     */
    private VisitDetail OfficerVisitDetail = new VisitDetail();
    private FarmerDetail FarmerDetails = new FarmerDetail();
    private OfficerDetail OfficerDetails = new OfficerDetail();

    public VisitDetail getOfficerVisitDetail() {
        return OfficerVisitDetail;
    }

    public FarmerDetail getFarmerDetails() {
        return FarmerDetails;
    }

    public OfficerDetail getOfficerDetails() {
        return OfficerDetails;
    }

    /**
     * Page 1 of the visit. queryFlag is the Qtype that FarmerListActivity sends for the purpose.
     */
    public class VisitDetail implements Serializable {
        private String ClusterId;
        private String BlockId;
        private String DistrictId;
        private String PanchayatId;
        private String VillageId;
        private String VisitPurpose;
        private String VisitDate;
        /**
         * queryFlag is public with no accessor and defaults to 0 until set. It is not transient,
         * so Gson sends it with the other fields.
         */
        public int queryFlag;

        public String getClusterId() {
            return ClusterId;
        }

        public void setClusterId(String clusterId) {
            ClusterId = clusterId;
        }

        public String getBlockId() {
            return BlockId;
        }

        public void setBlockId(String blockId) {
            BlockId = blockId;
        }

        public String getDistrictId() {
            return DistrictId;
        }

        public void setDistrictId(String districtId) {
            DistrictId = districtId;
        }

        /**
         * PanchayatId and VillageId have setters but no getters, so once set they are read back
         * only from the serialized form.
         */
        public void setPanchayatId(String panchayatId) {
            PanchayatId = panchayatId;
        }

        public void setVillageId(String villageId) {
            VillageId = villageId;
        }

        public String getVisitPurpose() {
            return VisitPurpose;
        }

        public void setVisitPurpose(String visitPurpose) {
            VisitPurpose = visitPurpose;
        }

        public String getVisitDate() {
            return VisitDate;
        }

        public void setVisitDate(String visitDate) {
            VisitDate = visitDate;
        }
    }

    /**
     * Page 2: the farmers met.
     */
    public class FarmerDetail implements Serializable {
        /**
         * The list is created with the page and has no setter, so callers add Farmer objects to
         * it. If no farmers were added, an empty list is sent rather than null.
         */
        private List<Farmer> FarmerList = new ArrayList<>();

        public List<Farmer> getFarmerList() {
            return FarmerList;
        }
    }

    /**
     * Page 3: the officers who took part.
     */
    public class OfficerDetail implements Serializable {
        /**
         * Like the farmer list, this list only grows in place. If no officers are added, an empty
         * list is sent.
         */
        private List<Officer> OfficerList = new ArrayList<>();

        public List<Officer> getOfficerList() {
            return OfficerList;
        }
    }

    /**
     * Designation and office are each held as an id plus a display name, set separately with
     * nothing keeping them in step. OfficeId has no getter, so it leaves the object only through
     * serialization.
     */
    public class Officer implements Serializable {
        private String OfficerDesignationId;
        private String OfficerDesignation;
        private String OfficerName;
        private String OfficeId;
        private String Office;

        public String getOfficerDesignationId() {
            return OfficerDesignationId;
        }

        public void setOfficerDesignationId(String officerDesignationId) {
            OfficerDesignationId = officerDesignationId;
        }

        public String getOfficerDesignation() {
            return OfficerDesignation;
        }

        public void setOfficerDesignation(String officerDesignation) {
            OfficerDesignation = officerDesignation;
        }

        public String getOfficerName() {
            return OfficerName;
        }

        public void setOfficerName(String officerName) {
            OfficerName = officerName;
        }

        public void setOfficeId(String officeId) {
            OfficeId = officeId;
        }

        public String getOffice() {
            return Office;
        }

        public void setOffice(String office) {
            Office = office;
        }
    }
}
