/*
 * Paging request for a team's article list. page, pageSize and teamId are set through setters and
 * stay 0 when not set.
 */
package com.brarerix.common.firm.firm_newsmanage;

/**
 * 公司号资讯管理列表（按团队）的分页条件。
 */
public class FirmInforModel {
    private int page;
    private int pageSize;
    private long teamId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
