/*
 * Wraps a list of PointTrendDayListBean entries behind a getter and setter; the list stays null
 * until set.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

public class PointTrendListBean {

    private List<PointTrendDayListBean> list;

    public List<PointTrendDayListBean> getList() {
        return list;
    }

    public void setList(List<PointTrendDayListBean> list) {
        this.list = list;
    }
}
