/*
 * Carries the filter chosen for the job opportunity, delivery record and referral lists, and is
 * Serializable so it can travel whole in an Intent extra. Some criteria come as code and name
 * pairs, area with areaName and businessId with businessName, so the filter can be sent as codes
 * and shown as names.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter;

import java.io.Serializable;

/**
 * 企业招聘（看机会、投递记录、内推）筛选条件（筛选页经 Intent 传回）；title 是已选条件的摘要。
 */
public class EnterpriseFilterModel implements Serializable {

    /**
     * title summarizes the chosen criteria for display and is not derived from the other fields,
     * so it has to be updated whenever they change.
     */
    private String title;
    /**
     * 地区代码
     */
    private String area;
    /**
     * 地区名称
     */
    private String areaName;
    /**
     * 薪资范围
     */
    private String wageScopeId;
    /**
     * 学历
     */
    private String educationId;
    /**
     * 工作经验
     */
    private String workExperienceId;
    /**
     * 公司规模
     */
    private String companySizeId;
    /**
     * 行业id
     */
    private String businessId;
    /**
     * 行业名称
     */
    private String businessName;
    /**
     * 简历状态
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea() {
        return area;
    }

    /**
     * Set area together with areaName; changing only one leaves the code and the shown name out of
     * step.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * wageScopeId, educationId, workExperienceId and companySizeId hold codes only, with no name
     * fields beside them.
     */
    public String getWageScopeId() {
        return wageScopeId;
    }

    public void setWageScopeId(String wageScopeId) {
        this.wageScopeId = wageScopeId;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getWorkExperienceId() {
        return workExperienceId;
    }

    public void setWorkExperienceId(String workExperienceId) {
        this.workExperienceId = workExperienceId;
    }

    public String getCompanySizeId() {
        return companySizeId;
    }

    public void setCompanySizeId(String companySizeId) {
        this.companySizeId = companySizeId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * status holds a resume status, the same kind of value that MyPushListDTO.status takes.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
