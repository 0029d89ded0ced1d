/*
 * Carries a phone number plus paging and sort settings for looking up team join records; the
 * fields can only be set, and unset paging ints stay 0.
 */
package com.brarerix.common.model.request;

/**
 * 按手机号查询加入团队记录的参数。
 */
public class CheckTeamJoinRecord {
    private String phone;
    private int pageStart;
    private int pageSize;
    private String sort;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
