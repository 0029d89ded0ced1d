/*
 * Mutable bean for one attendance punch record: who punched, under which clock rule, where, when
 * and with what status, plus the reissue fields. Every field has a plain getter and setter with no
 * checks, so callers get back exactly what they stored.
 */
package com.brarerix.oa.model;

/**
 * 描述：考勤数据
 */
public class DutyPunchCardModel {

    /**
     * Kept as a String with no parsing; clockRuleJwd holds the rule's value in the same form, and
     * nothing here compares the two.
     */
    private String clockJwd;
    /**
     * Primitive long ids default to 0 rather than null, so a record whose rule is never set reads
     * back clockRuleId 0; the same holds for companyId, createBy, employeeId and id.
     */
    private long clockRuleId;
    private String clockRuleJwd;
    private String clockRuleName;
    private long companyId;
    private long createBy;
    /**
     * Times are plain strings; this class enforces and parses no format.
     */
    private String createTime;
    private long employeeId;
    private String employeeName;
    private long id;
    private String punchCardSite;
    /**
     * The status text and status code are stored independently, and setting one never updates the
     * other, so callers must keep them in step.
     */
    private String punchCardStatus;
    private int punchCardStatusCode;
    private String punchCardTime;
    /**
     * The reissue explanation and image are only strings here and stay null unless set.
     */
    private String reissueCardExolain;
    private String reissueCardImage;

    public String getClockJwd() {
        return clockJwd;
    }

    public void setClockJwd(String clockJwd) {
        this.clockJwd = clockJwd;
    }

    public long getClockRuleId() {
        return clockRuleId;
    }

    public void setClockRuleId(long clockRuleId) {
        this.clockRuleId = clockRuleId;
    }

    public String getClockRuleJwd() {
        return clockRuleJwd;
    }

    public void setClockRuleJwd(String clockRuleJwd) {
        this.clockRuleJwd = clockRuleJwd;
    }

    public String getClockRuleName() {
        return clockRuleName;
    }

    public void setClockRuleName(String clockRuleName) {
        this.clockRuleName = clockRuleName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPunchCardStatusCode() {
        return punchCardStatusCode;
    }

    public void setPunchCardStatusCode(int punchCardStatusCode) {
        this.punchCardStatusCode = punchCardStatusCode;
    }

    public String getPunchCardStatus() {
        return punchCardStatus;
    }

    public void setPunchCardStatus(String punchCardStatus) {
        this.punchCardStatus = punchCardStatus;
    }

    public String getPunchCardTime() {
        return punchCardTime;
    }

    public void setPunchCardTime(String punchCardTime) {
        this.punchCardTime = punchCardTime;
    }

    public String getPunchCardSite() {
        return punchCardSite;
    }

    public void setPunchCardSite(String punchCardSite) {
        this.punchCardSite = punchCardSite;
    }

    public String getReissueCardExolain() {
        return reissueCardExolain;
    }

    public void setReissueCardExolain(String reissueCardExolain) {
        this.reissueCardExolain = reissueCardExolain;
    }

    public String getReissueCardImage() {
        return reissueCardImage;
    }

    public void setReissueCardImage(String reissueCardImage) {
        this.reissueCardImage = reissueCardImage;
    }
}
