/*
 * Carries paging as page and pageSize, with a user id, team id and title filter, for the user's
 * company list; the accessors pass values through unchanged.
 */
package com.belmetec.esp.common.request_model;

import java.io.Serializable;

/**
 * 我的企业列表查询条件。
 */
public class MineCompanyDTO implements Serializable {
    private int page;
    private int pageSize;
    /**
     * userId and teamId are strings here, unlike the Long ids in BindCompanyDTO, so converting
     * between them requires parsing.
     */
    private String userId;
    private String teamId;
    private String title;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
