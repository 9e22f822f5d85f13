/*
 * Holds one record of cluster, block, survey, approval, work, fund and bank details as a flat,
 * mutable set of text values that callers fill through setters and read back through getters. The
 * class has no logic of its own. No constructor is declared, so the implicit no-argument one
 * leaves every field null until a setter runs. Nothing checks, converts or links one value to
 * another. Every field is a String, including those whose names suggest dates, amounts,
 * percentages, counts or yes/no flags, so any parsing, formatting or cross-field checking happens
 * outside this class. Accessors may be called in any order and any number of times, and the last
 * value set is the one a getter returns.
 */
package com.app.hphds.entity;

/**
 * Each field has exactly one getter and one setter that read or write it directly, with no
 * copying, trimming or null checks. A getter therefore returns the same reference its setter was
 * given, or null if that setter was never called. Field names start with an upper-case letter, but
 * under JavaBeans naming the property name comes from the accessor rather than the field. For
 * example, getClusterId gives clusterId, while getCPIR keeps CPIR because its first two letters
 * are both upper case.
 */
public class DprEntity {
    /**
     * Identifiers such as this one and BlockId are text, so an id of "007" keeps its leading zeros
     * and compares character by character. Test equality with equals, not ==, because two equal
     * ids can be distinct String objects.
     */
    private String ClusterId;
    private String New_Existing;
    private String BlockId;
    /**
     * Area values are kept exactly as given, with no unit, scale or number check.
     * Cluster_CultivateArea and AreaUnderProject are not compared against this total here, so a
     * record can hold a cultivated area larger than the total.
     */
    private String Cluster_TotalArea;
    private String Cluster_CultivateArea;
    private String AreaUnderProject;
    private String NoOfFarmers;
    private String OfficerName;
    /**
     * Kept as text, so leading zeros and a leading plus sign survive. A numeric field would drop
     * the zeros and could not hold the sign.
     */
    private String MobileNo;
    private String CPIR;
    /**
     * Date-bearing fields from here on are Strings with no enforced format. Ordering them with
     * compareTo uses character order, so "9/1" sorts after "10/1" because '9' is greater than '1'.
     * Parse the values before comparing them as dates.
     */
    private String DateTime;
    private String CPIR_CompleteDate;
    private String DCCApprove;
    /**
     * Separate from DCCApprove. Setting any one of the three DCCApprove fields leaves the other
     * two untouched, and their accessors sit near the end of the class rather than beside this
     * field.
     */
    private String DCCApprove1;
    private String DCCApprove2;
    private String DCCApprove_TargetDate;
    private String DCCApprove_CompleteDate;
    private String WUARegdNumber;
    private String WUARegd;
    private String WUA_TargetDate;
    private String WUA_CompleteDate;
    private String SurveyProgress;
    /**
     * This field and PercentOfComp_Survey each hold percentage-like text on their own; neither is
     * derived from the other. As text, "100".compareTo("75") is negative, so string ordering puts
     * 100 before 75.
     */
    private String SurveyProgress_Percentage;
    private String SurveyProgress_TargetDate;
    private String SurveyProgress_CompleteDate;
    private String DPRPreparation;
    private String DPRPreparation_TargetDate;
    private String DPR_PIU_SubmitDate;
    private String DPRApprovalDate;
    private String DPRCost;
    /**
     * Stored as given, not computed from DPRWork_StartDate and DPRWork_EndDate. The three values
     * can disagree unless callers keep them aligned.
     */
    private String DPRWorkDuration;
    private String DPRWork_StartDate;
    private String DPRWork_EndDate;
    /**
     * Independent of OfficerVisitDate further down. Writing one of these two visit dates does not
     * change the other.
     */
    private String DateOfVisit_Officer;
    private String DPRProgress_Percentage_Physical;
    private String DPRProgress_Percentage_Financial;
    private String DPRCompleteDate;
    private String UserName;
    /**
     * Flag-like fields whose names begin with Is are Strings, not booleans, so they can hold any
     * text or null. Their getters take the form getIs..., which means a JavaBeans reader exposes
     * this one as the property isSurveyComplete. The Is prefix is not treated as a boolean
     * accessor prefix.
     */
    private String IsSurveyComplete;
    private String PercentOfComp_Survey;
    private String SurveyRemarks;
    private String SurveyClosureDate;
    /**
     * Not tied to DPR_PIU_SubmitDate. A record can carry a submit date with this flag null, or the
     * reverse, because no setter touches a second field.
     */
    private String IsDPR_SubmitToPIU;
    private String DPR_PIU_TargetDate;
    private String IsDPRApprove;
    private String DPRProbaleApprovalDate;
    private String OfficerVisitDate;
    private String IsWorkStarted;
    private String ActualStartDate;
    private String WorkDelayResion;
    /**
     * Amounts here and in FundUtilized and AmountReceived are text. Summing or comparing them
     * needs parsing first. Double.parseDouble throws NumberFormatException on an empty string and
     * NullPointerException on null, so unset values must be handled before any arithmetic.
     */
    private String FundAllocated;
    private String FundUtilized;
    private String IsBankACOpened;
    /**
     * Account number text keeps any leading zeros, which a numeric type would lose. The bank
     * fields that follow are stored separately, and nothing here checks that they describe the
     * same account.
     */
    private String BankACNumber;
    private String BankIFSCCode;
    private String BankName;
    private String BankBranchName;
    private String DesignationOfOfficer;
    private String IsMOUSigned;
    private String DateofMOUsigned;
    private String AreaCoveredInIrrigation;
    private String IsFundReceived_PIU;
    private String IsFundReleasedToWUA;
    private String AmountReceived;
    private String IsProcurementPlanSubmitted;
    private String IsTenderFloated;
    private String IsWorkAwaeded;
    private String IsWUAFormed;
    private String CPIR_TargetDate;
    private String BlockName;
    public String getClusterId() {
        return ClusterId;
    }
    public void setClusterId(String clusterId) {
        ClusterId = clusterId;
    }

    /**
     * JavaBeans naming lowercases only the first letter of this accessor's suffix, so the property
     * is new_Existing and the underscore is kept.
     */
    public String getNew_Existing() {
        return New_Existing;
    }

    public void setNew_Existing(String new_Existing) {
        New_Existing = new_Existing;
    }

    public String getBlockId() {
        return BlockId;
    }

    public void setBlockId(String blockId) {
        this.BlockId = blockId;
    }

    public String getCluster_TotalArea() {
        return Cluster_TotalArea;
    }

    public void setCluster_TotalArea(String cluster_TotalArea) {
        this.Cluster_TotalArea = cluster_TotalArea;
    }

    public String getCluster_CultivateArea() {
        return Cluster_CultivateArea;
    }

    public void setCluster_CultivateArea(String cluster_CultivateArea) {
        this.Cluster_CultivateArea = cluster_CultivateArea;
    }

    public String getAreaUnderProject() {
        return AreaUnderProject;
    }

    public void setAreaUnderProject(String areaUnderProject) {
        this.AreaUnderProject = areaUnderProject;
    }

    public String getNoOfFarmers() {
        return NoOfFarmers;
    }

    public void setNoOfFarmers(String noOfFarmers) {
        this.NoOfFarmers = noOfFarmers;
    }

    public String getOfficerName() {
        return OfficerName;
    }

    public void setOfficerName(String officerName) {
        this.OfficerName = officerName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getCPIR() {
        return CPIR;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field. Without it, the parameter would be assigned to itself and the
     * field would keep its old value.
     */
    public void setCPIR(String CPIR) {
        this.CPIR = CPIR;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        this.DateTime = dateTime;
    }

    public String getCPIR_CompleteDate() {
        return CPIR_CompleteDate;
    }

    public void setCPIR_CompleteDate(String CPIR_CompleteDate) {
        this.CPIR_CompleteDate = CPIR_CompleteDate;
    }

    public String getDCCApprove() {
        return DCCApprove;
    }

    public void setDCCApprove(String DCCApprove) {
        this.DCCApprove = DCCApprove;
    }

    public String getDCCApprove_TargetDate() {
        return DCCApprove_TargetDate;
    }

    public void setDCCApprove_TargetDate(String DCCApprove_TargetDate) {
        this.DCCApprove_TargetDate = DCCApprove_TargetDate;
    }

    public String getDCCApprove_CompleteDate() {
        return DCCApprove_CompleteDate;
    }

    public void setDCCApprove_CompleteDate(String DCCApprove_CompleteDate) {
        this.DCCApprove_CompleteDate = DCCApprove_CompleteDate;
    }

    public String getWUARegd() {
        return WUARegd;
    }

    public void setWUARegd(String WUARegd) {
        this.WUARegd = WUARegd;
    }

    public String getWUA_TargetDate() {
        return WUA_TargetDate;
    }

    public void setWUA_TargetDate(String WUA_TargetDate) {
        this.WUA_TargetDate = WUA_TargetDate;
    }

    public String getWUA_CompleteDate() {
        return WUA_CompleteDate;
    }

    public void setWUA_CompleteDate(String WUA_CompleteDate) {
        this.WUA_CompleteDate = WUA_CompleteDate;
    }

    public String getSurveyProgress() {
        return SurveyProgress;
    }

    /**
     * Here the parameter name differs from the field only in the case of its first letter. Java
     * treats that as a different name, so the bare assignment writes the field without needing
     * this.
     */
    public void setSurveyProgress(String surveyProgress) {
        SurveyProgress = surveyProgress;
    }

    public String getSurveyProgress_Percentage() {
        return SurveyProgress_Percentage;
    }

    public void setSurveyProgress_Percentage(String surveyProgress_Percentage) {
        SurveyProgress_Percentage = surveyProgress_Percentage;
    }

    public String getSurveyProgress_TargetDate() {
        return SurveyProgress_TargetDate;
    }

    public void setSurveyProgress_TargetDate(String surveyProgress_TargetDate) {
        SurveyProgress_TargetDate = surveyProgress_TargetDate;
    }

    public String getSurveyProgress_CompleteDate() {
        return SurveyProgress_CompleteDate;
    }

    public void setSurveyProgress_CompleteDate(String surveyProgress_CompleteDate) {
        SurveyProgress_CompleteDate = surveyProgress_CompleteDate;
    }

    public String getDPRPreparation() {
        return DPRPreparation;
    }

    public void setDPRPreparation(String DPRPreparation) {
        this.DPRPreparation = DPRPreparation;
    }

    public String getDPRPreparation_TargetDate() {
        return DPRPreparation_TargetDate;
    }

    public void setDPRPreparation_TargetDate(String DPRPreparation_TargetDate) {
        this.DPRPreparation_TargetDate = DPRPreparation_TargetDate;
    }

    public String getDPR_PIU_SubmitDate() {
        return DPR_PIU_SubmitDate;
    }

    public void setDPR_PIU_SubmitDate(String DPR_PIU_SubmitDate) {
        this.DPR_PIU_SubmitDate = DPR_PIU_SubmitDate;
    }

    public String getDPRApprovalDate() {
        return DPRApprovalDate;
    }

    public void setDPRApprovalDate(String DPRApprovalDate) {
        this.DPRApprovalDate = DPRApprovalDate;
    }

    public String getDPRCost() {
        return DPRCost;
    }

    public void setDPRCost(String DPRCost) {
        this.DPRCost = DPRCost;
    }

    public String getDPRWorkDuration() {
        return DPRWorkDuration;
    }

    public void setDPRWorkDuration(String DPRWorkDuration) {
        this.DPRWorkDuration = DPRWorkDuration;
    }

    public String getDPRWork_StartDate() {
        return DPRWork_StartDate;
    }

    public void setDPRWork_StartDate(String DPRWork_StartDate) {
        this.DPRWork_StartDate = DPRWork_StartDate;
    }

    public String getDPRWork_EndDate() {
        return DPRWork_EndDate;
    }

    public void setDPRWork_EndDate(String DPRWork_EndDate) {
        this.DPRWork_EndDate = DPRWork_EndDate;
    }

    public String getDateOfVisit_Officer() {
        return DateOfVisit_Officer;
    }

    public void setDateOfVisit_Officer(String dateOfVisit_Officer) {
        DateOfVisit_Officer = dateOfVisit_Officer;
    }

    public String getDPRProgress_Percentage_Physical() {
        return DPRProgress_Percentage_Physical;
    }

    public void setDPRProgress_Percentage_Physical(String DPRProgress_Percentage_Physical) {
        this.DPRProgress_Percentage_Physical = DPRProgress_Percentage_Physical;
    }

    public String getDPRProgress_Percentage_Financial() {
        return DPRProgress_Percentage_Financial;
    }

    public void setDPRProgress_Percentage_Financial(String DPRProgress_Percentage_Financial) {
        this.DPRProgress_Percentage_Financial = DPRProgress_Percentage_Financial;
    }

    public String getDPRCompleteDate() {
        return DPRCompleteDate;
    }

    public void setDPRCompleteDate(String DPRCompleteDate) {
        this.DPRCompleteDate = DPRCompleteDate;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Returns whatever text was last set, or null. Callers testing this as a yes/no value must
     * choose their own comparison, because this class defines no canonical true or false string.
     */
    public String getIsSurveyComplete() {
        return IsSurveyComplete;
    }

    public void setIsSurveyComplete(String isSurveyComplete) {
        IsSurveyComplete = isSurveyComplete;
    }

    public String getPercentOfComp_Survey() {
        return PercentOfComp_Survey;
    }

    public void setPercentOfComp_Survey(String percentOfComp_Survey) {
        PercentOfComp_Survey = percentOfComp_Survey;
    }

    public String getSurveyRemarks() {
        return SurveyRemarks;
    }

    public void setSurveyRemarks(String surveyRemarks) {
        SurveyRemarks = surveyRemarks;
    }

    public String getSurveyClosureDate() {
        return SurveyClosureDate;
    }

    public void setSurveyClosureDate(String surveyClosureDate) {
        SurveyClosureDate = surveyClosureDate;
    }

    public String getIsDPR_SubmitToPIU() {
        return IsDPR_SubmitToPIU;
    }

    public void setIsDPR_SubmitToPIU(String isDPR_SubmitToPIU) {
        IsDPR_SubmitToPIU = isDPR_SubmitToPIU;
    }

    public String getDPR_PIU_TargetDate() {
        return DPR_PIU_TargetDate;
    }

    public void setDPR_PIU_TargetDate(String DPR_PIU_TargetDate) {
        this.DPR_PIU_TargetDate = DPR_PIU_TargetDate;
    }

    public String getIsDPRApprove() {
        return IsDPRApprove;
    }

    public void setIsDPRApprove(String isDPRApprove) {
        IsDPRApprove = isDPRApprove;
    }

    public String getDPRProbaleApprovalDate() {
        return DPRProbaleApprovalDate;
    }

    public void setDPRProbaleApprovalDate(String DPRProbaleApprovalDate) {
        this.DPRProbaleApprovalDate = DPRProbaleApprovalDate;
    }

    public String getOfficerVisitDate() {
        return OfficerVisitDate;
    }

    public void setOfficerVisitDate(String officerVisitDate) {
        OfficerVisitDate = officerVisitDate;
    }

    public String getIsWorkStarted() {
        return IsWorkStarted;
    }

    public void setIsWorkStarted(String isWorkStarted) {
        IsWorkStarted = isWorkStarted;
    }

    public String getActualStartDate() {
        return ActualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        ActualStartDate = actualStartDate;
    }

    public String getWorkDelayResion() {
        return WorkDelayResion;
    }

    public void setWorkDelayResion(String workDelayResion) {
        WorkDelayResion = workDelayResion;
    }

    public String getFundAllocated() {
        return FundAllocated;
    }

    public void setFundAllocated(String fundAllocated) {
        FundAllocated = fundAllocated;
    }

    public String getFundUtilized() {
        return FundUtilized;
    }

    public void setFundUtilized(String fundUtilized) {
        FundUtilized = fundUtilized;
    }

    public String getIsBankACOpened() {
        return IsBankACOpened;
    }

    public void setIsBankACOpened(String isBankACOpened) {
        IsBankACOpened = isBankACOpened;
    }

    public String getBankACNumber() {
        return BankACNumber;
    }

    public void setBankACNumber(String bankACNumber) {
        BankACNumber = bankACNumber;
    }

    public String getBankIFSCCode() {
        return BankIFSCCode;
    }

    public void setBankIFSCCode(String bankIFSCCode) {
        BankIFSCCode = bankIFSCCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankBranchName() {
        return BankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        BankBranchName = bankBranchName;
    }

    public String getDesignationOfOfficer() {
        return DesignationOfOfficer;
    }

    public void setDesignationOfOfficer(String designationOfOfficer) {
        DesignationOfOfficer = designationOfOfficer;
    }

    public String getIsMOUSigned() {
        return IsMOUSigned;
    }

    public void setIsMOUSigned(String isMOUSigned) {
        IsMOUSigned = isMOUSigned;
    }

    public String getDateofMOUsigned() {
        return DateofMOUsigned;
    }

    public void setDateofMOUsigned(String dateofMOUsigned) {
        DateofMOUsigned = dateofMOUsigned;
    }

    public String getAreaCoveredInIrrigation() {
        return AreaCoveredInIrrigation;
    }

    public void setAreaCoveredInIrrigation(String areaCoveredInIrrigation) {
        AreaCoveredInIrrigation = areaCoveredInIrrigation;
    }

    public String getIsFundReceived_PIU() {
        return IsFundReceived_PIU;
    }

    public void setIsFundReceived_PIU(String isFundReceived_PIU) {
        IsFundReceived_PIU = isFundReceived_PIU;
    }

    public String getIsFundReleasedToWUA() {
        return IsFundReleasedToWUA;
    }

    public void setIsFundReleasedToWUA(String isFundReleasedToWUA) {
        IsFundReleasedToWUA = isFundReleasedToWUA;
    }

    public String getAmountReceived() {
        return AmountReceived;
    }

    public void setAmountReceived(String amountReceived) {
        AmountReceived = amountReceived;
    }

    public String getIsProcurementPlanSubmitted() {
        return IsProcurementPlanSubmitted;
    }

    public void setIsProcurementPlanSubmitted(String isProcurementPlanSubmitted) {
        IsProcurementPlanSubmitted = isProcurementPlanSubmitted;
    }

    public String getIsTenderFloated() {
        return IsTenderFloated;
    }

    public void setIsTenderFloated(String isTenderFloated) {
        IsTenderFloated = isTenderFloated;
    }

    /**
     * The accessor name matches the field letter for letter. Renaming the getter changes the
     * external property name, while renaming only the private field leaves callers unaffected.
     */
    public String getIsWorkAwaeded() {
        return IsWorkAwaeded;
    }

    public void setIsWorkAwaeded(String isWorkAwaeded) {
        IsWorkAwaeded = isWorkAwaeded;
    }

    public String getIsWUAFormed() {
        return IsWUAFormed;
    }

    public void setIsWUAFormed(String isWUAFormed) {
        IsWUAFormed = isWUAFormed;
    }

    /**
     * WUARegdNumber and WUARegd are independent fields. Filling in a number does not set or check
     * the WUARegd value.
     */
    public String getWUARegdNumber() {
        return WUARegdNumber;
    }

    public void setWUARegdNumber(String WUARegdNumber) {
        this.WUARegdNumber = WUARegdNumber;
    }

    /**
     * Part of the CPIR group together with CPIR and CPIR_CompleteDate, though declared last among
     * the fields. Nothing here checks that a complete date falls after this target date.
     */
    public String getCPIR_TargetDate() {
        return CPIR_TargetDate;
    }

    public void setCPIR_TargetDate(String CPIR_TargetDate) {
        this.CPIR_TargetDate = CPIR_TargetDate;
    }

    /**
     * Both DCCApprove1 and DCCApprove2 begin with two upper-case letters, so JavaBeans naming
     * keeps their property names exactly as written instead of lowercasing the first letter.
     */
    public String getDCCApprove1() {
        return DCCApprove1;
    }

    public void setDCCApprove1(String DCCApprove1) {
        this.DCCApprove1 = DCCApprove1;
    }

    public String getDCCApprove2() {
        return DCCApprove2;
    }

    public void setDCCApprove2(String DCCApprove2) {
        this.DCCApprove2 = DCCApprove2;
    }

    public String getBlockName() {
        return BlockName;
    }

    /**
     * BlockName is stored separately from BlockId. Setting one neither looks up nor changes the
     * other, so a record can carry an id and a name that do not match.
     */
    public void setBlockName(String blockName) {
        BlockName = blockName;
    }
}
