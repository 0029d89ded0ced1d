/*
 * Wraps one page of customer rows with the page number, page count, page size and total. It has
 * getters only, and the list is null until filled.
 */
package com.brarerix.crm.model.result.consumer_manage;

import java.util.List;

/**
 * 工作台 客户列表
 */

public class ConsumerManageVO {

    private int page;
    private int pages;
    private int limit;
    private int total;
    private List<ConsumerManageListBean> list;


    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotal() {
        return total;
    }

    public List<ConsumerManageListBean> getList() {
        return list;
    }

}
