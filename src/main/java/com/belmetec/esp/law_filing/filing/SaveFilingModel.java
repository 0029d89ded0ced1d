/*
 * Carries one filing as a mutable bean: a type, the checked items, the company, an inspection time
 * window, the officers, a reason, an enforcement type, four yes-or-no findings, attachments and an
 * approver. Each field has one getter and one setter that store and return the value unchanged,
 * with no checks, so the list setters keep the caller's list object rather than a copy.
 */
package com.belmetec.esp.law_filing.filing;

import java.util.List;

public class SaveFilingModel {

    /**
     * Primitive, so an id that was never set reads as 0, not null.
     */
    private long id;
    /**
     * A value of -1 means setFilingType was never called or was given -1 explicitly.
     */
    private int filingType = -1; //默认-1
    private List<String> checkItemList; //检查项列表
    private long companyId;
    private String companyName;
    /**
     * Both times are plain text; nothing here parses them or checks that the begin time comes
     * before the end time.
     */
    private String lawBeginTime;  //执法开始时间
    private String lawEndTime;    //执法结束时间
    private List<Approver> lawEnforcementOfficerList;  //执法人员集合
    private String reason; //检查事由
    /**
     * The same -1 rule as for filingType holds until setEnforceLawType is called.
     */
    private int enforceLawType = -1; //执法类型 默认-1

    /**
     * The four findings are primitive booleans, so any finding that was never set reads as false.
     */
    private boolean isIllegal;  //是否有违法行为
    private boolean isInvestigation;  //是否要立案调查
    private boolean isOrderRectification;  //是否责令改正
    private boolean isAbsenteeResidence;  //当事人是否下落不明

    private List<Attachment> attachmentList;

    private String approverId;
    private String approverName;

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public int getFilingType() {
        return filingType;
    }

    public void setFilingType(int filingType) {
        this.filingType = filingType;
    }

    public List<String> getCheckItemList() {
        return checkItemList;
    }

    public void setCheckItemList(List<String> checkItemList) {
        this.checkItemList = checkItemList;
    }

    /**
     * Returns a boxed Long built from the primitive field, so the result is never null and reads 0
     * when unset, even though the setter takes a primitive long.
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLawBeginTime() {
        return lawBeginTime;
    }

    public void setLawBeginTime(String lawBeginTime) {
        this.lawBeginTime = lawBeginTime;
    }

    public String getLawEndTime() {
        return lawEndTime;
    }

    public void setLawEndTime(String lawEndTime) {
        this.lawEndTime = lawEndTime;
    }

    public List<Approver> getLawEnforcementOfficerList() {
        return lawEnforcementOfficerList;
    }

    public void setLawEnforcementOfficerList(List<Approver> lawEnforcementOfficerList) {
        this.lawEnforcementOfficerList = lawEnforcementOfficerList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getEnforceLawType() {
        return enforceLawType;
    }

    public void setEnforceLawType(int enforceLawType) {
        this.enforceLawType = enforceLawType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isIllegal() {
        return isIllegal;
    }

    /**
     * Setter names drop the is prefix (setIllegal) while getters keep it (isIllegal); all four
     * flags follow this pattern.
     */
    public void setIllegal(boolean illegal) {
        isIllegal = illegal;
    }

    public boolean isInvestigation() {
        return isInvestigation;
    }

    public void setInvestigation(boolean investigation) {
        isInvestigation = investigation;
    }

    public boolean isOrderRectification() {
        return isOrderRectification;
    }

    public void setOrderRectification(boolean orderRectification) {
        isOrderRectification = orderRectification;
    }

    public boolean isAbsenteeResidence() {
        return isAbsenteeResidence;
    }

    public void setAbsenteeResidence(boolean absenteeResidence) {
        isAbsenteeResidence = absenteeResidence;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }
}
