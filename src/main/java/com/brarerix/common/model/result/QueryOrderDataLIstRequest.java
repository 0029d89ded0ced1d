/*
 * Carries the company id and page number for a team order list query; it exposes only setters and
 * no getters.
 */
package com.brarerix.common.model.result;

/**
 * 团队订单列表的查询条件。
 */
public class QueryOrderDataLIstRequest {
    private String companyId;
    private int page;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
