/*
 * Holds a crop rate in two unrelated forms. The outer class is the entry the user builds, with the
 * crop name, verity, unit and box type held as Entity objects and the prices and remark as text.
 * The nested CropRateResponse is one rate row read back from the server, with every value as a
 * string. Neither form converts to the other, and they share no state.
 */
package com.app.hphds.entity;

import java.io.Serializable;

/**
 * A crop rate entered on AddCropRateActivity. The four name holders exist from the start, so
 * callers set their names directly.
 */
public class CropRate implements Serializable {
    /**
     * Each holder is created here and has no setter, so its getter always returns this same live
     * object. A caller fills it through setId or setName and never needs a null check first.
     */
    private Entity cropName = new Entity();
    private Entity verity = new Entity();
    private Entity unit = new Entity();
    private Entity boxType = new Entity();
    /**
     * The prices are kept as the text entered. Nothing here parses them or checks that minPrice is
     * not above maxPrice.
     */
    private String minPrice;
    private String maxPrice;
    private String remark;

    public Entity getCropName() {
        return cropName;
    }

    public Entity getVerity() {
        return verity;
    }

    public Entity getUnit() {
        return unit;
    }

    public Entity getBoxType() {
        return boxType;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A row of GetMandiDetails' Details, read by Gson by these field names.
     */
    public static class CropRateResponse {
        /**
         * There are getters only, so Gson's field reflection is the only thing that fills these
         * fields. Renaming a field breaks its match with the JSON key and leaves that value null.
         */
        private String stateName;
        private String mandiName;
        private String cropName;
        private String varietyName;
        private String unitName;
        private String boxType;
        private String minRate;
        private String maxRate;
        private String remarks;

        public String getStateName() {
            return stateName;
        }

        public String getMandiName() {
            return mandiName;
        }

        public String getCropName() {
            return cropName;
        }

        public String getVarietyName() {
            return varietyName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getBoxType() {
            return boxType;
        }

        public String getMinRate() {
            return minRate;
        }

        public String getMaxRate() {
            return maxRate;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
