/*
 * Write-only query for one page of a firm's reviews. All fields are primitives, so any left unset
 * stay 0.
 */
package com.brarerix.common.firm.firm_detail.comment_fragment;

/**
 * 公司号点评列表的查询条件。
 */
public class RequestCommentListDTO {
    private long firmId;
    private int page;
    private int pageSize;

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
