/*
 * Holds one page of a reimbursement timeline, with each row naming a day in dynamicScroll and
 * listing its entries in dynamicVOS.
 */
package com.brarerix.crm.model.result.reimburse;

import java.util.List;

/**
 * One page of a reimbursement's activity timeline, grouped by day.
 */
public class ReimburseConditionVO {

    private List<ListBean> list;
    private int total;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {

        private String dynamicScroll;
        private List<DynamicVOSBean> dynamicVOS;

        public String getDynamicScroll() {
            return dynamicScroll;
        }

        public List<DynamicVOSBean> getDynamicVOS() {
            return dynamicVOS;
        }

        /**
         * DynamicVOSBean declares no fields, so an entry carries no data that can be read through
         * this type.
         */
        public static class DynamicVOSBean {
        }
    }
}
