/*
 * Maps the server's surveillance reply into objects. The outer class is one survey row, and the
 * four static nested classes are the disease, pest, location and image rows. Every value,
 * coordinates and flags included, stays a String exactly as the server sent it. Each type meets
 * the Iface contract by routing getId and setId to ID and returning null for any name or
 * description its row lacks. No object here refers to another; rows relate only through their
 * SURV_ID values, which callers must match themselves.
 */
package com.app.hphds.entity;

/**
 * A row of the server's SurDataTable (GetSurvellianceDtl), read by Gson. The field names are the
 * server's column names, upper case, as SyncData makes the SURVEILLANCE tables from the upper-cased
 * keys and pestmgnt.DBHelper writes these same column names. The nested classes are the rows of the
 * disease, pest, location and image tables of the same reply.
 */
public class SurveyMISInfoGET implements Iface {
    /**
     * The upper-case names must match the JSON keys exactly, because Gson matches by field name
     * and case. A field that no longer matches reads as null without any error.
     */
    private String ID;
    private String DISTRICT_ID;
    private String BLOCK_ID;
    private String CLUSTER_ID;
    private String FARMER_ID;
    private String FARMER_NAME;
    private String DATE_VISIT;
    private String STATUS;
    private String CREATED_BY;
    private String ISACTIVE;
    private String CREATE_DATE;
    private String FORWADED_TO;
    private String FORWADED_BY;
    private String WORKFLOW_ID;

    /**
     * getId and getID return the same field. The first serves code written against Iface, and the
     * second mirrors the column name.
     */
    @Override
    public String getId() {
        return ID;
    }

    @Override
    public void setId(String id) {
        this.ID = id;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * setName and setDescription do nothing, because a survey row has neither column.
     */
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

    public String getID() {
        return ID;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public String getBLOCK_ID() {
        return BLOCK_ID;
    }

    public String getCLUSTER_ID() {
        return CLUSTER_ID;
    }

    public String getFARMER_ID() {
        return FARMER_ID;
    }

    public String getFARMER_NAME() {
        return FARMER_NAME;
    }

    public String getDATE_VISIT() {
        return DATE_VISIT;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getCREATED_BY() {
        return CREATED_BY;
    }

    public String getISACTIVE() {
        return ISACTIVE;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public String getFORWADED_TO() {
        return FORWADED_TO;
    }

    public String getFORWADED_BY() {
        return FORWADED_BY;
    }

    public String getWORKFLOW_ID() {
        return WORKFLOW_ID;
    }

    /**
     * What a disease row and a pest row of the server have alike.
     */
    public abstract static class Detail implements Iface {
        /**
         * This base is static, unlike SurveyMISInfo.Detail, so rows need no outer survey object to
         * be created. Here NAME and DESC_DTL hold real server values behind getName and
         * getDescription, while the survey row returns null for both.
         */
        private String ID;
        private String NAME;
        private String DESC_DTL;
        private String ADVISORY;
        private String TYPE;
        private String CROP_ID;
        private String ISACTIVE;
        private String CREATE_DATE;
        /**
         * SURV_ID is the only field that connects a detail row to a survey. Nothing in these
         * classes holds a direct reference between rows.
         */
        private String SURV_ID;

        @Override
        public String getId() {
            return ID;
        }

        @Override
        public void setId(String id) {
            this.ID = id;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public void setName(String name) {
            this.NAME = name;
        }

        @Override
        public String getDescription() {
            return DESC_DTL;
        }

        @Override
        public void setDescription(String description) {
            this.DESC_DTL = description;
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getDESC_DTL() {
            return DESC_DTL;
        }

        public String getADVISORY() {
            return ADVISORY;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getCROP_ID() {
            return CROP_ID;
        }

        public String getISACTIVE() {
            return ISACTIVE;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getSURV_ID() {
            return SURV_ID;
        }
    }

    /**
     * A row of the server's Sur_diseDataTable (SURVEILLANCE_DISEASE).
     */
    public static class DiseaseDetail extends Detail {
        /**
         * SEVERITY is the only column a disease row adds to Detail.
         */
        private String SEVERITY;

        public String getSEVERITY() {
            return SEVERITY;
        }
    }

    /**
     * A row of the server's Sur_pestDataTable (SURVEILLANCE_PEST).
     */
    public static class PestDetail extends Detail {
        /**
         * INTENSITY is the only column a pest row adds to Detail.
         */
        private String INTENSITY;

        public String getINTENSITY() {
            return INTENSITY;
        }
    }

    /**
     * A row of the server's Sur_locDataTable (SURVEILLANCE_LOC).
     */
    public static class MyLocation implements Iface {
        /**
         * This class shares its simple name with the entity package's MyLocation, so code that
         * uses both must qualify one of them. Its coordinates are Strings, so turning a row into a
         * GPS point means parsing each value, for example with Double.parseDouble on LATITUDE. A
         * null or non-numeric value then throws.
         */
        private String ID;
        private String LATITUDE;
        private String LONGITUDE;
        private String ALTITUDE;
        private String LOC_ACCURACY;
        private String LOC_NO;
        private String ISACTIVE;
        private String CREATE_DATE;
        private String SURV_ID;

        @Override
        public String getId() {
            return ID;
        }

        @Override
        public void setId(String id) {
            this.ID = id;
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

        public String getID() {
            return ID;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public String getALTITUDE() {
            return ALTITUDE;
        }

        public String getLOC_ACCURACY() {
            return LOC_ACCURACY;
        }

        public String getLOC_NO() {
            return LOC_NO;
        }

        public String getISACTIVE() {
            return ISACTIVE;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getSURV_ID() {
            return SURV_ID;
        }
    }

    /**
     * A row of the server's Sur_imgDataTable (SURVEILLANCE_IMAGE).
     */
    public static class ImgEntity implements Iface {
        /**
         * This class shares its simple name with the entity package's ImgEntity. PATH and PATH_URL
         * are the two paths as the server sent them. This row type has no upload flag and no image
         * bytes.
         */
        private String ID;
        private String NAME;
        private String PATH;
        private String PATH_URL;
        private String ISACTIVE;
        private String CREATE_DATE;
        private String SURV_ID;

        @Override
        public String getId() {
            return ID;
        }

        @Override
        public void setId(String id) {
            this.ID = id;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public void setName(String name) {
            this.NAME = name;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public void setDescription(String description) {
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getPATH() {
            return PATH;
        }

        public String getPATH_URL() {
            return PATH_URL;
        }

        public String getISACTIVE() {
            return ISACTIVE;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getSURV_ID() {
            return SURV_ID;
        }
    }
}
