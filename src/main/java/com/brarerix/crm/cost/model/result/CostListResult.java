/*
 * Holds one page of cost rows; the row type CostListBean is imported from the request package.
 * total and pages read zero when unset.
 */
package com.brarerix.crm.cost.model.result;

import com.brarerix.crm.cost.model.request.CostListBean;

import java.util.List;

/**
 * One page of the cost list.
 */
public class CostListResult {

    private List<CostListBean> list;
    private int pages;
    private int total;

    public List<CostListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
