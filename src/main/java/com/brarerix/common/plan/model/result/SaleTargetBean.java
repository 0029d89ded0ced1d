/*
 * Pairs a target period type code with the list of search menu entries for sales targets, each
 * with a getter and setter.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

public class SaleTargetBean {

    /**
     * Primitive int, so a period type that was never set reads as 0.
     */
    private int targetPeriodType;
    private List<SalesTargetSearchMenuListBean> salesTargetSearchMenuList;

    public int getTargetPeriodType() {
        return targetPeriodType;
    }

    public void setTargetPeriodType(int targetPeriodType) {
        this.targetPeriodType = targetPeriodType;
    }

    public List<SalesTargetSearchMenuListBean> getSalesTargetSearchMenuList() {
        return salesTargetSearchMenuList;
    }

    public void setSalesTargetSearchMenuList(List<SalesTargetSearchMenuListBean> salesTargetSearchMenuList) {
        this.salesTargetSearchMenuList = salesTargetSearchMenuList;
    }
}
