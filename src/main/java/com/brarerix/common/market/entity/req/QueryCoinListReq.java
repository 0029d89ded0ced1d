/*
 * Carries just the company id for the coin query; it stays null until set.
 */
package com.brarerix.common.market.entity.req;

/**
 * 查询可购买云币套餐的参数。
 */
public class QueryCoinListReq {
    private String companyId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
