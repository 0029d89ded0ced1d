/*
 * Bundles what is needed to send one offer. It names the resume and candidate, the company and how
 * to notify (an email address and an SMS flag), and the entry contact, department, position and
 * dates. It also holds the employment terms, salary figures, the offer template and its content,
 * attachments and a preview link. Every value except the attachment list is a String, so numbers,
 * dates and flags arrive as text and are neither parsed nor checked here. Getters and setters only
 * read and write fields, so any unset field stays null.
 */
package com.brarerix.hrm.model.recruit;

import com.brarerix.base.model.AttachmentFileModel;
import java.util.List;

/**
 * 发送 offer：候选人、入职信息、薪资与 offer 模板。
 */
public class SendOfferDTO {

    /**
     * 简历id
     */
    private String resumeId;
    /**
     * 候选人的用户id
     */
    private String userId;
    /**
     * 候选人姓名
     */
    private String name;
    /**
     * 简历状态
     */
    private String status;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 发送邮箱
     */
    private String sendEmail;
    /**
     * 是否短信通知："1" 是 "0" 否
     */
    private String sendSms;
    /**
     * 入职联系人id
     */
    private String entryContactUserId;
    /**
     * 入职联系人姓名
     */
    private String entryContactUserName;
    /**
     * 入职联系人电话
     */
    private String entryContactUserMobile;
    /**
     * 入职部门id
     */
    private String entryDeptId;
    /**
     * 入职部门名称
     */
    private String entryDeptName;
    /**
     * 入职岗位
     */
    private String entryJob;
    /**
     * 入职时间 yyyy-MM-dd HH:mm:ss
     */
    private String entryTime;
    /**
     * 转正时间 yyyy-MM-dd HH:mm:ss
     */
    private String positiveTime;
    /**
     * 用工形式
     */
    private String hireTypeId;
    /**
     * 试用期
     */
    private String periodId;
    /**
     * 试用期名称
     */
    private String periodName;
    /**
     * offer 有效天数
     */
    private String validDay;
    /**
     * 工作城市
     */
    private String workCityIds;
    /**
     * 工作地点
     */
    private String workAddress;
    /**
     * 备注
     */
    private String remark;
    /**
     * 附件
     */
    private List<AttachmentFileModel> fileUrlList;
    /**
     * 薪资构成
     */
    private String salaryComposition;
    /**
     * 试用期工资
     */
    private String probationWage;
    /**
     * 基本工资
     */
    private String basicSalary;
    /**
     * 绩效工资
     */
    private String performanceWage;
    /**
     * 年终奖
     */
    private String yearEndAwards;
    /**
     * offer 模板id
     */
    private String offerTemplateId;
    /**
     * offer 模板内容
     */
    private String content;
    /**
     * 预览页地址
     */
    private String link;

    public String getResumeId() {
        return resumeId;
    }

    /**
     * Identifies the resume the offer answers; together with userId it ties the offer to one
     * candidate, but nothing here checks that the two belong together.
     */
    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The resume status is free text here; which values are allowed is not enforced by this class.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSendEmail() {
        return sendEmail;
    }

    /**
     * The address is stored as given, with no format check.
     */
    public void setSendEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }

    public String getSendSms() {
        return sendSms;
    }

    /**
     * Any string is kept, not just "1" and "0", so a null or other value has to be handled by
     * whoever reads the flag.
     */
    public void setSendSms(String sendSms) {
        this.sendSms = sendSms;
    }

    public String getEntryContactUserId() {
        return entryContactUserId;
    }

    /**
     * The contact is stored as id, name and mobile in three separate fields, and one setter never
     * updates the other two, so callers must set them together to keep them consistent.
     */
    public void setEntryContactUserId(String entryContactUserId) {
        this.entryContactUserId = entryContactUserId;
    }

    public String getEntryContactUserName() {
        return entryContactUserName;
    }

    public void setEntryContactUserName(String entryContactUserName) {
        this.entryContactUserName = entryContactUserName;
    }

    public String getEntryContactUserMobile() {
        return entryContactUserMobile;
    }

    public void setEntryContactUserMobile(String entryContactUserMobile) {
        this.entryContactUserMobile = entryContactUserMobile;
    }

    public String getEntryDeptId() {
        return entryDeptId;
    }

    /**
     * Department id and name are also separate fields, and the name is not looked up from the id
     * here.
     */
    public void setEntryDeptId(String entryDeptId) {
        this.entryDeptId = entryDeptId;
    }

    public String getEntryDeptName() {
        return entryDeptName;
    }

    public void setEntryDeptName(String entryDeptName) {
        this.entryDeptName = entryDeptName;
    }

    public String getEntryJob() {
        return entryJob;
    }

    public void setEntryJob(String entryJob) {
        this.entryJob = entryJob;
    }

    public String getEntryTime() {
        return entryTime;
    }

    /**
     * Entry and regularization times are strings in the documented pattern; nothing here parses
     * them or checks that positiveTime falls after entryTime, so an out-of-order pair is stored
     * unchanged.
     */
    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getPositiveTime() {
        return positiveTime;
    }

    public void setPositiveTime(String positiveTime) {
        this.positiveTime = positiveTime;
    }

    public String getHireTypeId() {
        return hireTypeId;
    }

    public void setHireTypeId(String hireTypeId) {
        this.hireTypeId = hireTypeId;
    }

    public String getPeriodId() {
        return periodId;
    }

    /**
     * As with the department, the probation id and its display name periodName are independent
     * fields that must be set together.
     */
    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getValidDay() {
        return validDay;
    }

    /**
     * The number of valid days is a String, so a value such as "7" must be converted before any
     * arithmetic, and a non-numeric value is not rejected here.
     */
    public void setValidDay(String validDay) {
        this.validDay = validDay;
    }

    public String getWorkCityIds() {
        return workCityIds;
    }

    /**
     * Holds the city ids in a single String; how several ids are separated, if at all, is not
     * defined by this class.
     */
    public void setWorkCityIds(String workCityIds) {
        this.workCityIds = workCityIds;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<AttachmentFileModel> getFileUrlList() {
        return fileUrlList;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getFileUrlList; null means no attachments were set.
     */
    public void setFileUrlList(List<AttachmentFileModel> fileUrlList) {
        this.fileUrlList = fileUrlList;
    }

    public String getSalaryComposition() {
        return salaryComposition;
    }

    public void setSalaryComposition(String salaryComposition) {
        this.salaryComposition = salaryComposition;
    }

    public String getProbationWage() {
        return probationWage;
    }

    /**
     * The salary figures (probation, basic, performance and year-end) are all Strings with no
     * numeric check, so any sum or comparison needs each one parsed first.
     */
    public void setProbationWage(String probationWage) {
        this.probationWage = probationWage;
    }

    public String getBasicSalary() {
        return basicSalary;
    }

    public void setBasicSalary(String basicSalary) {
        this.basicSalary = basicSalary;
    }

    public String getPerformanceWage() {
        return performanceWage;
    }

    public void setPerformanceWage(String performanceWage) {
        this.performanceWage = performanceWage;
    }

    public String getYearEndAwards() {
        return yearEndAwards;
    }

    public void setYearEndAwards(String yearEndAwards) {
        this.yearEndAwards = yearEndAwards;
    }

    public String getOfferTemplateId() {
        return offerTemplateId;
    }

    /**
     * offerTemplateId and content are separate fields: content holds the template text itself and
     * is not refreshed when the id changes.
     */
    public void setOfferTemplateId(String offerTemplateId) {
        this.offerTemplateId = offerTemplateId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    /**
     * The preview address is stored as plain text and is not built from any other field here.
     */
    public void setLink(String link) {
        this.link = link;
    }
}
