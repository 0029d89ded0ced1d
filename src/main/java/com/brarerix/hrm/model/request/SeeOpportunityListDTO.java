/*
 * Collects search filters and paging for an opportunity list query; it has setters only, so values
 * go in but nothing here reads them back.
 */
package com.brarerix.hrm.model.request;

public class SeeOpportunityListDTO {
    private String area;//地区
    private String businessId;//主营业务
    private String companySizeId;//公司规模
    private String educationId;//学历要求
    /**
     * Free-text filter next to the id filters; nothing trims it, so an empty string is stored as
     * is.
     */
    private String keyword;
    /**
     * Both paging ints default to 0 when not set, and no lower bound is checked.
     */
    private int pageNum;
    private int pageSize;
    private String wageScopeId;//薪资范围
    private String workExperienceId;//工作经验

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public void setWorkExperienceId(String workExperienceId) {
        this.workExperienceId = workExperienceId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCompanySizeId(String companySizeId) {
        this.companySizeId = companySizeId;
    }

    public void setWageScopeId(String wageScopeId) {
        this.wageScopeId = wageScopeId;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
