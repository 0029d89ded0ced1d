/*
 * Request body for the policy list page. PolicyInfoActivity fills the page number, page size,
 * search title, category id and area code, and PolicyInfoPresenter posts the object whole. Only
 * teamId can be read back from this class.
 */
package com.belmetec.esp.policy.model;

public class HomePolicyListDTO {

    private String cityId;
    /**
     * PolicyInfoActivity puts the chosen area's dictionary id here. It leaves provinceId and
     * cityId unset.
     */
    private String countryId;
    private Long departmentId;
    private String issueUserName;
    private Integer journalismStatus;
    private String optionTypeId;
    /**
     * This field counts from 1, because the activity starts at page 1 and resets to 1 on every
     * refresh or filter change.
     */
    private int pageNum;
    /**
     * PolicyInfoActivity always sends 10.
     */
    private int pageSize;
    private String provinceId;
    private String teamId;
    private Integer teamType;
    private String title;

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public void setIssueUserName(String issueUserName) {
        this.issueUserName = issueUserName;
    }

    public void setJournalismStatus(Integer journalismStatus) {
        this.journalismStatus = journalismStatus;
    }

    public void setOptionTypeId(String optionTypeId) {
        this.optionTypeId = optionTypeId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamType(Integer teamType) {
        this.teamType = teamType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeamId() {
        return teamId;
    }
}
