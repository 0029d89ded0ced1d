/*
 * Write-only query for one page of a team's products. All four fields are primitives, so any the
 * caller does not set stay 0.
 */
package com.brarerix.common.firm.firm_detail.product_fragment;

/**
 * 公司号产品列表的查询条件。
 */
public class ProductListDTO {
    private long teamId;
    private int likeType;
    private int pageNum;
    private int pageSize;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
