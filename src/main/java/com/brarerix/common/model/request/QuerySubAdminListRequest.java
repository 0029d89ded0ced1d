/*
 * The company id is a boxed Long that stays null when unset, while the page number is a primitive
 * that defaults to 0.
 */
package com.brarerix.common.model.request;

/**
 * 分页查询子管理员的参数。
 */
public class QuerySubAdminListRequest {
    private Long companyId;
    private int pageNum;

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
