/*
 * A setter-filled holder whose numeric fields are all primitives defaulting to 0, so unset paging,
 * menu, sort and time values read as 0.
 */
package com.brarerix.crm.model.request.payment_manage;

import java.util.List;

/**
 * Filter, sort and paging input for the payment (money received) list.
 */
public class PaymentManageListDTO {

    private int page;
    private int pageSize;
    private String keyword;
    private int menuType;
    private int sort;
    /**
     * payType keeps the caller's list reference as given.
     */
    private List<String> payType;
    /**
     * The money bounds are held as strings, so this class does no parsing and no check that the
     * start is below the end.
     */
    private String strStartMoney;
    private String strEndMoney;
    private long startTime;
    private long endTime;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPayType(List<String> payType) {
        this.payType = payType;
    }

    public void setStrStartMoney(String strStartMoney) {
        this.strStartMoney = strStartMoney;
    }

    public void setStrEndMoney(String strEndMoney) {
        this.strEndMoney = strEndMoney;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
