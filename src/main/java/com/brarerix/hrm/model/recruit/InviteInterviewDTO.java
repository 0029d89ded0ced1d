/*
 * Collects everything for one interview invitation in a single mutable object: the candidate's
 * identity and contacts, the job, a list of InviteInterviewRoundDTO rounds, a contact person, an
 * SMS switch, address parts with a separate full address, a remark, template id and content, and a
 * link. Each accessor stores or returns its field unchanged, so nothing here checks that the parts
 * agree with one another.
 */
package com.brarerix.hrm.model.recruit;

import com.brarerix.hrm.model.request.InviteInterviewRoundDTO;
import java.util.List;

/**
 * 面试邀请：候选人、职务、各轮安排、联系人、地点与邀请模板。
 */
public class InviteInterviewDTO {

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
     * 候选人手机号
     */
    private String mobile;
    /**
     * 候选人邮箱
     */
    private String email;
    /**
     * 职务id
     */
    private String jobId;
    /**
     * 职务名称
     */
    private String jobName;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 各轮面试
     */
    private List<InviteInterviewRoundDTO> list;
    /**
     * 联系人id
     */
    private String contactUserId;
    /**
     * 联系人姓名
     */
    private String contactUserName;
    /**
     * 联系人电话
     */
    private String contactUserMobile;
    /**
     * 是否短信通知：1 是 0 否
     */
    private int isSms;
    /**
     * 省
     */
    private String provinceName;
    /**
     * 市
     */
    private String areaCity;
    /**
     * 区
     */
    private String areaDistrict;
    /**
     * 详细地址
     */
    private String adress;
    /**
     * 完整地址
     */
    private String fullAddress;
    /**
     * 备注
     */
    private String remark;
    /**
     * 邀请模板id
     */
    private String interviewTemplateId;
    /**
     * 邀请模板内容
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
     * Only the resume id is stored here and nothing links it to userId, so the caller must set
     * both for the same candidate.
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobId() {
        return jobId;
    }

    /**
     * Job id and name are kept separately; setting one does not update the other.
     */
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns the stored round list itself, not a copy, so adding to it changes this invitation;
     * it is null until setList is called.
     */
    public List<InviteInterviewRoundDTO> getList() {
        return list;
    }

    public void setList(List<InviteInterviewRoundDTO> list) {
        this.list = list;
    }

    public String getContactUserId() {
        return contactUserId;
    }

    /**
     * The contact's id, name and mobile are three independent fields, and none is filled from
     * another here.
     */
    public void setContactUserId(String contactUserId) {
        this.contactUserId = contactUserId;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public void setContactUserName(String contactUserName) {
        this.contactUserName = contactUserName;
    }

    public String getContactUserMobile() {
        return contactUserMobile;
    }

    public void setContactUserMobile(String contactUserMobile) {
        this.contactUserMobile = contactUserMobile;
    }

    /**
     * Primitive int, so it reads 0 until set; any int is accepted, not only 1 and 0.
     */
    public int getIsSms() {
        return isSms;
    }

    public void setIsSms(int isSms) {
        this.isSms = isSms;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAreaCity() {
        return areaCity;
    }

    public void setAreaCity(String areaCity) {
        this.areaCity = areaCity;
    }

    public String getAreaDistrict() {
        return areaDistrict;
    }

    public void setAreaDistrict(String areaDistrict) {
        this.areaDistrict = areaDistrict;
    }

    public String getAdress() {
        return adress;
    }

    /**
     * Holds the street part only; province, city and district sit in their own fields.
     */
    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    /**
     * Stored on its own, so changing any address part does not rebuild this value; the caller
     * keeps the two in step.
     */
    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInterviewTemplateId() {
        return interviewTemplateId;
    }

    /**
     * Template id and content are separate fields; setting the id neither loads nor changes the
     * content.
     */
    public void setInterviewTemplateId(String interviewTemplateId) {
        this.interviewTemplateId = interviewTemplateId;
    }

    public String getContent() {
        return content;
    }

    /**
     * Stores the text as given, with no filling in of the candidate, job or address values.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    /**
     * Accepts any string or null, with no format check.
     */
    public void setLink(String link) {
        this.link = link;
    }
}
