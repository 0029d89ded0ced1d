/*
 * Query for the commissioner list: two paging ints plus team id, org id and keyword filters. Each
 * string stays null when it is not set.
 */
package com.belmetec.esp.common.services_commissioner.total;

import java.io.Serializable;

/**
 * 服务专员列表查询条件。
 */
public class ServicesCommissionerListDTO implements Serializable {
    /**
     * Named pageNo, matching SelectManyCompanyDTO but not the pageNum of SelectProjectDTO. It
     * defaults to 0.
     */
    private int pageNo;
    private int pageSize;
    private String teamId;
    private String orgId;
    /**
     * Free-text filter that this class neither trims nor validates.
     */
    private String keyword;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
