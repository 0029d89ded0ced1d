package com.brarerix.crm.contacts.model.result;

import java.util.List;

/**
 * One page of a record's activity timeline, grouped by day.
 */
public class DynamicListResult {

    private List<DynamicListBean> list;
    private int pages;
    private int total;

    public List<DynamicListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
