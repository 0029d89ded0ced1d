/*
 * Carries paging, a type, a team id and a keyword for a demand list query, each stored unchanged
 * by its setter.
 */
package com.belmetec.esp.blow_whistle.model.request;

import java.io.Serializable;

/**
 * 诉求清单查询条件。
 */
public class DemandListRequestDTO implements Serializable {
    private int pageNo;
    private int pageSize;
    /**
     * The other list queries use an int type, but type is a String here, so its unset value is
     * null rather than 0.
     */
    private String type;
    private String teamId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
