/*
 * Mutable request body for adding a member to the directory. Every field starts as null and is set
 * one by one through its setter. Nothing in this class validates or links the fields, so any field
 * left unset stays null.
 */
package com.brarerix.hrm.labor_relation_manager.addressadduser;

/**
 * 通讯录添加成员：表单各项随输入写入，保存时整体提交。
 */
public class AddUserRequest {

    /**
     * 公司id
     */
    private Long companyId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 职位
     */
    private String jobName;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 备注
     */
    private String remark;
    /**
     * 工号
     */
    private String no;
    /**
     * 办公地点
     */
    private String officeAddress;
    /**
     * 所在部门名称
     */
    private String organizationName;
    /**
     * 所在部门id
     */
    private String organizationId;
    /**
     * 负责的部门id
     */
    private String chargeDeptId;
    /**
     * 入职日期 yyyy-MM-dd
     */
    private String entryTime;
    /**
     * 性别：男/女
     */
    private String sexName;

    /**
     * companyId is a boxed Long, so it can be null when no company is set, unlike the String ids
     * further down.
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    /**
     * organizationName and organizationId are set separately; nothing here keeps the name
     * consistent with the id.
     */
    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Distinct from organizationId, which names the member's own department; the two values may
     * differ.
     */
    public String getChargeDeptId() {
        return chargeDeptId;
    }

    public void setChargeDeptId(String chargeDeptId) {
        this.chargeDeptId = chargeDeptId;
    }

    public String getEntryTime() {
        return entryTime;
    }

    /**
     * Stored as text in the yyyy-MM-dd pattern; nothing here parses or checks it.
     */
    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getSexName() {
        return sexName;
    }

    /**
     * Holds the sex label text itself rather than a code.
     */
    public void setSexName(String sexName) {
        this.sexName = sexName;
    }
}
