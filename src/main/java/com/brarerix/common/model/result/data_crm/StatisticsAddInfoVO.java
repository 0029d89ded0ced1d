/*
 * Holds new-record statistics in two parts: a totals object and a list of per-date rows. Each row
 * counts clues, chances, orders, customers and contacts for one date, plus a sumNum. The totals
 * object carries the matching sums together with totalNum and followTotalNum. All counts are
 * primitive ints defaulting to 0. Nothing in these classes computes sumNum or the totals from the
 * rows, so whatever fills them has to keep them consistent.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * Description 客户新增统计 -pc
 */
public class StatisticsAddInfoVO {


    /**
     * total : {"contactsTotalNum":1,"clueTotalNum":2,"chanceTotalNum":1,"orderTotalNum":1,"customerTotalNum":1}
     * list : [{"sumNum":2,"dateTime":"2022-06-07","chanceNum":1,"clueNum":1,"orderNum":0,"customerNum":0,"contactsNum":1},{"sumNum":1,"dateTime":"2022-06-06","chanceNum":0,"clueNum":1,"orderNum":1,"customerNum":1,"contactsNum":0}]
     */

    private TotalBean total;
    /**
     * One row per date; the sample lists the later date first, but the class imposes no order.
     */
    private List<ListBean> list;

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Aggregate counts over the whole range; the follow total and the overall total appear here
     * but have no per-row counterpart in ListBean.
     */
    public static class TotalBean {

        /**
         * contactsTotalNum : 1
         * clueTotalNum : 2
         * chanceTotalNum : 1
         * orderTotalNum : 1
         * customerTotalNum : 1
         */

        private int totalNum;
        private int contactsTotalNum;
        private int clueTotalNum;
        private int chanceTotalNum;
        private int orderTotalNum;
        private int customerTotalNum;
        /**
         * Follow count total; the sample totals omit it, and an absent value leaves it at its
         * default 0.
         */
        private int followTotalNum;

        public int getClueTotalNum() {
            return clueTotalNum;
        }

        public void setClueTotalNum(int clueTotalNum) {
            this.clueTotalNum = clueTotalNum;
        }

        public int getChanceTotalNum() {
            return chanceTotalNum;
        }

        public void setChanceTotalNum(int chanceTotalNum) {
            this.chanceTotalNum = chanceTotalNum;
        }

        public int getCustomerTotalNum() {
            return customerTotalNum;
        }

        public void setCustomerTotalNum(int customerTotalNum) {
            this.customerTotalNum = customerTotalNum;
        }

        public int getOrderTotalNum() {
            return orderTotalNum;
        }

        public void setOrderTotalNum(int orderTotalNum) {
            this.orderTotalNum = orderTotalNum;
        }

        public int getContactsTotalNum() {
            return contactsTotalNum;
        }

        public void setContactsTotalNum(int contactsTotalNum) {
            this.contactsTotalNum = contactsTotalNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getFollowTotalNum() {
            return followTotalNum;
        }

        public void setFollowTotalNum(int followTotalNum) {
            this.followTotalNum = followTotalNum;
        }
    }

    /**
     * Counts for a single date; dateTime is a plain string, so any sorting or range check on it
     * compares text, not dates.
     */
    public static class ListBean {

        /**
         * sumNum : 2
         * dateTime : 2022-06-07
         * chanceNum : 1
         * clueNum : 1
         * orderNum : 0
         * customerNum : 0
         * contactsNum : 1
         */

        private int sumNum;
        private String dateTime;
        private int chanceNum;
        private int clueNum;
        private int orderNum;
        private int customerNum;
        private int contactsNum;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getClueNum() {
            return clueNum;
        }

        public void setClueNum(int clueNum) {
            this.clueNum = clueNum;
        }

        public int getChanceNum() {
            return chanceNum;
        }

        public void setChanceNum(int chanceNum) {
            this.chanceNum = chanceNum;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(int customerNum) {
            this.customerNum = customerNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getContactsNum() {
            return contactsNum;
        }

        public void setContactsNum(int contactsNum) {
            this.contactsNum = contactsNum;
        }

        /**
         * Stored as given rather than computed from the other counts; in the first sample row,
         * chance 1, clue 1 and contacts 1 add to 3, yet sumNum is 2. Recomputing it from the five
         * counts would change the value shown.
         */
        public int getSumNum() {
            return sumNum;
        }

        public void setSumNum(int sumNum) {
            this.sumNum = sumNum;
        }
    }
}
