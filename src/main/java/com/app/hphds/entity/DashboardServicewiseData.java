/*
 * Holds one service's dashboard figures: approved, pending, hold, rejected, partial-payment and
 * under-process counts, plus the service code, English and Hindi names, and icon path. Every value
 * is kept as a String with a plain getter and setter, and the class is Serializable so it can be
 * passed as a whole between components. reqTypeFlag starts as an empty string, while every other
 * field starts as null until it is set.
 */
package com.app.hphds.entity;

import java.io.Serializable;

public class DashboardServicewiseData implements Serializable {
    private String approvedCount;
    private String baseLocation;
    private String holdCount;
    private String partialPayment;
    private String pendingCount;
    private String rejectedCount;
    private String serviceCode;
    private String serviceIconpath;
    private String serviceName;
    private String serviceNameHin;
    /**
     * A separate total is stored as given and is not computed from the other count fields.
     */
    private String totalPendingcount;
    /**
     * This is the only field with a default, so reading it before any set returns "" rather than
     * null.
     */
    private String reqTypeFlag = "";
    private String underprocess;
    public String getApprovedCount() {
        return approvedCount;
    }

    public void setApprovedCount(String approvedCount) {
        this.approvedCount = approvedCount;
    }

    public String getBaseLocation() {
        return baseLocation;
    }

    public void setBaseLocation(String baseLocation) {
        this.baseLocation = baseLocation;
    }

    public String getHoldCount() {
        return holdCount;
    }

    public void setHoldCount(String holdCount) {
        this.holdCount = holdCount;
    }

    public String getPartialPayment() {
        return partialPayment;
    }

    public void setPartialPayment(String partialPayment) {
        this.partialPayment = partialPayment;
    }

    public String getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(String pendingCount) {
        this.pendingCount = pendingCount;
    }

    public String getRejectedCount() {
        return rejectedCount;
    }

    public void setRejectedCount(String rejectedCount) {
        this.rejectedCount = rejectedCount;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceIconpath() {
        return serviceIconpath;
    }

    public void setServiceIconpath(String serviceIconpath) {
        this.serviceIconpath = serviceIconpath;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceNameHin() {
        return serviceNameHin;
    }

    public void setServiceNameHin(String serviceNameHin) {
        this.serviceNameHin = serviceNameHin;
    }

    public String getTotalPendingcount() {
        return totalPendingcount;
    }

    public void setTotalPendingcount(String totalPendingcount) {
        this.totalPendingcount = totalPendingcount;
    }

    public String getReqTypeFlag() {
        return reqTypeFlag;
    }

    public void setReqTypeFlag(String reqTypeFlag) {
        this.reqTypeFlag = reqTypeFlag;
    }

    public String getUnderprocess() {
        return underprocess;
    }

    public void setUnderprocess(String underprocess) {
        this.underprocess = underprocess;
    }
}
