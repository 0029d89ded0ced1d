/*
 * Holds one page of a customer's orders together with their collection-plan fields, as returned by
 * the order-with-plan list request. The page metadata sits beside the list of ListBean rows. Gson
 * fills the fields by name, and a field missing from the response keeps its Java default. The
 * class and its rows are Serializable, which lets the selection screen put a chosen row into an
 * Intent extra.
 */
package com.brarerix.crm.payment_manage.select_order_with_plan;

import java.io.Serializable;
import java.util.List;

public class OrderListWithPlanVO implements Serializable {

    private int limit;
    private int page;
    /**
     * Total page count. The selection screen turns load-more off once the page it requested is at
     * or past this value.
     */
    private int pages;
    private int total;
    /**
     * Can be null when the response has no list. The selection screen checks it with
     * CollectionUtils.isNotEmpty before appending.
     */
    private List<ListBean> list;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order row. All its fields are Strings, a boxed Long or primitives, so the whole bean can
     * travel as a Serializable extra under "order_bean".
     */
    public static class ListBean implements Serializable {
        /**
         * 订单名称
         *
         */
        private String orderName;
        /**
         * 参与人
         *
         */
        private Long joinUser;
        /**
         * Shown in the third text of each row in the selection list.
         */
        private String joinUserName;
        private String joinUserHeadUrl;


        /**
         * Selection state kept on the client. The selection screen's check-box handler clears
         * every row before setting one, so at most one row is true after a tap.
         */
        private boolean isChecked;//是否选中

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public Long getJoinUser() {
            return joinUser;
        }

        public void setJoinUser(Long joinUser) {
            this.joinUser = joinUser;
        }

        public String getJoinUserName() {
            return joinUserName;
        }

        public void setJoinUserName(String joinUserName) {
            this.joinUserName = joinUserName;
        }

        public String getJoinUserHeadUrl() {
            return joinUserHeadUrl;
        }

        public void setJoinUserHeadUrl(String joinUserHeadUrl) {
            this.joinUserHeadUrl = joinUserHeadUrl;
        }


        /**
         * The amount is kept as a String, not a number.
         */
        private String backPayMoney;
        private int backPayPeriods;
        private int backPayStatus;
        private long createBy;
        private String createTime;
        /**
         * Read separately from backPayPeriods. Neither value is interpreted in this class.
         */
        private int currentPeriods;
        private String customerId;
        private String firstBackPayTime;
        /**
         * Together with intervalTimeUnit, this gives the plan's spacing as a count plus a unit
         * code. Neither value is interpreted here.
         */
        private int intervalTimeNum;
        private int intervalTimeUnit;
        /**
         * Shown as the row's system number. It is also passed as "order_id" when a row is tapped
         * to open the order detail.
         */
        private String orderId;
        private long organizationId;
        private String planBackPayTime;
        /**
         * String id of the collection plan linked to the order.
         */
        private String planId;
        private long teamId;


        public String getBackPayMoney() {
            return backPayMoney;
        }

        public void setBackPayMoney(String backPayMoney) {
            this.backPayMoney = backPayMoney;
        }

        public int getBackPayPeriods() {
            return backPayPeriods;
        }

        public void setBackPayPeriods(int backPayPeriods) {
            this.backPayPeriods = backPayPeriods;
        }

        public int getBackPayStatus() {
            return backPayStatus;
        }

        public void setBackPayStatus(int backPayStatus) {
            this.backPayStatus = backPayStatus;
        }

        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCurrentPeriods() {
            return currentPeriods;
        }

        public void setCurrentPeriods(int currentPeriods) {
            this.currentPeriods = currentPeriods;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getFirstBackPayTime() {
            return firstBackPayTime;
        }

        public void setFirstBackPayTime(String firstBackPayTime) {
            this.firstBackPayTime = firstBackPayTime;
        }

        public int getIntervalTimeNum() {
            return intervalTimeNum;
        }

        public void setIntervalTimeNum(int intervalTimeNum) {
            this.intervalTimeNum = intervalTimeNum;
        }

        public int getIntervalTimeUnit() {
            return intervalTimeUnit;
        }

        public void setIntervalTimeUnit(int intervalTimeUnit) {
            this.intervalTimeUnit = intervalTimeUnit;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(long organizationId) {
            this.organizationId = organizationId;
        }

        public String getPlanBackPayTime() {
            return planBackPayTime;
        }

        public void setPlanBackPayTime(String planBackPayTime) {
            this.planBackPayTime = planBackPayTime;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }
    }
}
