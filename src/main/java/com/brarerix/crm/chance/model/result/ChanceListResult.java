package com.brarerix.crm.chance.model.result;

import java.util.List;

/**
 * One page of the chance (sales opportunity) list.
 */
public class ChanceListResult {

    private List<ChanceListBean> list;
    private int total;
    private int pages;

    public List<ChanceListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
