/*
 * Holds one surveillance record as the app edits it. Flat header fields cover place, farmer, visit
 * and workflow, and five collections hold diseases, pests, location points and photos. The disease
 * and pest types are inner classes, so each is created from an existing record and keeps a hidden
 * link to it. They share a Detail base and supply getName and setName themselves. Every collection
 * is created with the record, and only imgList can be replaced, so callers fill the others in
 * place. The record keeps no name or description of its own: getName and getDescription return
 * null, and their setters do nothing.
 */
package com.app.hphds.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One surveillance record: the visit header, its diseases and pests, its location points and its
 * photos. Drafts are kept by PrefManager as Gson JSON with isLocal set; records read from the
 * SURVEILLANCE tables are not local. The points are held twice: as a list in query order and as a
 * map keyed "1".."n". Every collection starts empty.
 */
public class SurveyMISInfo implements Iface {
    private String id;
    /**
     * Each place is held as an id and a name pair, and the farmer likewise. The two halves are set
     * separately, and nothing here checks that they match.
     */
    private String districtId;
    private String district;
    private String blockId;
    private String block;
    private String clusterId;
    private String cluster;
    private String farmerId;
    private String farmerName;
    private String dateofVisit;
    private String status;
    private String isActive;
    private String createdBy;
    private String createDate;
    private String forwaded_to;
    private String forwaded_by;
    private String workflow_id;
    /**
     * The flag is a plain field, so Gson writes and reads it under the key isLocal. A record keeps
     * the value it was stored with, and one built fresh is false until setLocal(true) is called.
     */
    private boolean isLocal;
    private List<DiseaseDetail> diseaseDetails = new ArrayList<>();
    private List<PestDetail> pestDetails = new ArrayList<>();
    /**
     * The list and the map are separate collections, and nothing in this class keeps them in step.
     * Code that adds or removes a point must change both. The map is a HashMap, so iterating it
     * does not follow key order; read points in order from the list, or look up keys "1", "2" and
     * so on.
     */
    private List<MyLocation> locList = new ArrayList<>();
    private Map<String, MyLocation> locList1 = new HashMap<>();
    /**
     * imgList is the only collection with a setter. setImgList stores the caller's list itself, so
     * later changes to that list show here, and passing null makes getImgList return null.
     */
    private List<ImgEntity> imgList = new ArrayList<>();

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
        return null;
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setDescription(String description) {
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getDateofVisit() {
        return dateofVisit;
    }

    public void setDateofVisit(String dateofVisit) {
        this.dateofVisit = dateofVisit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getForwaded_to() {
        return forwaded_to;
    }

    public void setForwaded_to(String forwaded_to) {
        this.forwaded_to = forwaded_to;
    }

    public String getForwaded_by() {
        return forwaded_by;
    }

    public void setForwaded_by(String forwaded_by) {
        this.forwaded_by = forwaded_by;
    }

    public String getWorkflow_id() {
        return workflow_id;
    }

    public void setWorkflow_id(String workflow_id) {
        this.workflow_id = workflow_id;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public List<DiseaseDetail> getDiseaseDetails() {
        return diseaseDetails;
    }

    public List<PestDetail> getPestDetails() {
        return pestDetails;
    }

    public List<MyLocation> getLocList() {
        return locList;
    }

    public Map<String, MyLocation> getLocList1() {
        return locList1;
    }

    public List<ImgEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgEntity> imgList) {
        this.imgList = imgList;
    }

    /**
     * What a disease and a pest seen on the visit have alike. refId is the survey id.
     */
    public abstract class Detail implements Iface {
        /**
         * Detail is abstract and leaves getName and setName to each subclass, which map them onto
         * its own name field. The description is kept here for both kinds. As an inner class, a
         * detail must be created as survey.new DiseaseDetail() or survey.new PestDetail(), so it
         * always belongs to some record.
         */
        private String id;
        private String crop;
        private String cropId;
        private String type;
        private String advisory;
        private String createDate;
        private String isActive;
        private String refId;
        private String description;
        /**
         * Because the field is transient, neither Java serialization nor Gson by default writes
         * it. A detail read back always has selected set to false, so selection holds only on the
         * screen that set it.
         */
        private transient boolean selected;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public void setDescription(String description) {
            this.description = description;
        }

        public String getCrop() {
            return crop;
        }

        public void setCrop(String crop) {
            this.crop = crop;
        }

        public String getCropId() {
            return cropId;
        }

        public void setCropId(String cropId) {
            this.cropId = cropId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdvisory() {
            return advisory;
        }

        public void setAdvisory(String advisory) {
            this.advisory = advisory;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A disease seen on the visit (table SURVEILLANCE_DISEASE).
     */
    public class DiseaseDetail extends Detail {
        /**
         * getName and setName read and write diseaseName. The Iface name and getDiseaseName
         * therefore always give the same value, and setting either one changes both.
         */
        private String diseaseName;
        /**
         * severity is the one field a disease adds to Detail.
         */
        private String severity;

        @Override
        public String getName() {
            return diseaseName;
        }

        @Override
        public void setName(String name) {
            this.diseaseName = name;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getSeverity() {
            return severity;
        }

        public void setSeverity(String severity) {
            this.severity = severity;
        }
    }

    /**
     * A pest seen on the visit (table SURVEILLANCE_PEST).
     */
    public class PestDetail extends Detail {
        /**
         * As with diseases, the Iface name is pestName itself, so setName and setPestName are
         * interchangeable.
         */
        private String pestName;
        /**
         * pestIntensity is the one field a pest adds to Detail.
         */
        private String pestIntensity;

        @Override
        public String getName() {
            return pestName;
        }

        @Override
        public void setName(String name) {
            this.pestName = name;
        }

        public String getPestName() {
            return pestName;
        }

        public void setPestName(String pestName) {
            this.pestName = pestName;
        }

        public String getPestIntensity() {
            return pestIntensity;
        }

        public void setPestIntensity(String pestIntensity) {
            this.pestIntensity = pestIntensity;
        }
    }
}
