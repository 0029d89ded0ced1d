/*
 * Holds one page of job opportunity items together with the total page count, both exposed through
 * getters only.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

/**
 * 看机会（职务）列表的一页
 */
public class SeeOpportunityListVO {

    private int pages;
    private List<SeeOpportunityListBean> list;

    public int getPages() {
        return pages;
    }

    public List<SeeOpportunityListBean> getList() {
        return list;
    }
}
