/*
 * Carries one page of plan records: four int paging counts and a list of ListBean summaries, each
 * holding its own list of per-period schedule entries. Every accessor reads or writes one field
 * directly, with no validation or derived values. None of these classes implements Serializable,
 * unlike the detail view classes. ListBean has no recordVOS list, updateTime, overdueMin,
 * orderStatus or createBy, and its schedule entry carries only the period number, money, rate and
 * time.
 */
package com.brarerix.crm.model.result.payment_plan;

import java.util.List;

/**
 * The implicit no-argument constructor leaves the counts at 0 and list null, so a page built
 * without calling setList has a null list rather than an empty one.
 */
public class PaymentPlanListVO {
    /**
     * The four counts are independent fields; no setter derives one from another, so changing
     * total or limit leaves pages as it was unless the caller also sets it.
     */
    private int total;
    private int page;
    private int limit;
    private int pages;
    /**
     * Stored and returned by reference, so edits through getList change this page's contents.
     */
    private List<ListBean> list;

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPages() {
        return this.pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested summary of one plan. Its fields share names with scalar fields of the detail
     * bean, but the two types have no common supertype, so code written for one cannot take the
     * other.
     */
    public static class ListBean {
		private String backPayMoney;
		private int backPayPeriods;
		private int backPayStatus;
		private String createName;

		public String getCreateName() {
			return createName;
		}

		public void setCreateName(String createName) {
			this.createName = createName;
		}

		/**
		 * Uses createUserUrl before its declaration below, which is legal inside a method body.
		 */
		public String getCreateUserUrl() {
			return createUserUrl;
		}

		public void setCreateUserUrl(String createUserUrl) {
			this.createUserUrl = createUserUrl;
		}

		private String createUserUrl;
		private String createTime;
		/**
		 * Int counters and codes default to 0 when unset, which cannot be told apart from an
		 * explicit 0.
		 */
		private int currentPeriods;
		private String customerId;
		private String customerName;
		private String firstBackPayTime;
		private int intervalTimeNum;
		private int intervalTimeUnit;
		private String orderId;
		private String orderName;
		private String orderStandardPrice;
		private String orderTotalPrice;
		/**
		 * Both ids are primitive longs, so a missing organization or team reads as 0 rather than
		 * null.
		 */
		private long organizationId;
		private String planBackPayTime;
		private String planId;
		private long teamId;
		/**
		 * Text fields kept apart from the int periods and status above; nothing here keeps them in
		 * step.
		 */
		private String viewBackPayPeriods;
		private String viewBackPayPlanName;
		private String viewBackPayStatus;
		/**
		 * The element type is the SetBackPayPlanBean nested inside ListBean below, not the detail
		 * view's class with the same simple name.
		 */
		private List<SetBackPayPlanBean> setBackPayPlan;
    
        public String getBackPayMoney() {
            return this.backPayMoney;
        }
    
        public void setBackPayMoney(String backPayMoney) { this.backPayMoney = backPayMoney; }
    
        public int getBackPayPeriods() {
            return this.backPayPeriods;
        }
    
        public void setBackPayPeriods(int backPayPeriods) {
            this.backPayPeriods = backPayPeriods;
        }
    
        public int getBackPayStatus() {
            return this.backPayStatus;
        }
    
        public void setBackPayStatus(int backPayStatus) {
            this.backPayStatus = backPayStatus;
        }
    
        public String getCreateTime() {
            return this.createTime;
        }
    
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    
        public int getCurrentPeriods() {
            return this.currentPeriods;
        }
    
        public void setCurrentPeriods(int currentPeriods) {
            this.currentPeriods = currentPeriods;
        }
    
        public String getCustomerId() {
            return this.customerId;
        }
    
        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }
    
        public String getCustomerName() {
            return this.customerName;
        }
    
        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
    
        public String getFirstBackPayTime() {
            return this.firstBackPayTime;
        }
    
        public void setFirstBackPayTime(String firstBackPayTime) {
            this.firstBackPayTime = firstBackPayTime;
        }
    
        public int getIntervalTimeNum() {
            return this.intervalTimeNum;
        }
    
        public void setIntervalTimeNum(int intervalTimeNum) {
            this.intervalTimeNum = intervalTimeNum;
        }
    
        public int getIntervalTimeUnit() {
            return this.intervalTimeUnit;
        }
    
        public void setIntervalTimeUnit(int intervalTimeUnit) {
            this.intervalTimeUnit = intervalTimeUnit;
        }
    
        public String getOrderId() {
            return this.orderId;
        }
    
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    
        public String getOrderName() {
            return this.orderName;
        }
    
        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }
    
        public String getOrderStandardPrice() {
            return this.orderStandardPrice;
        }
    
        public void setOrderStandardPrice(String orderStandardPrice) {
            this.orderStandardPrice = orderStandardPrice;
        }
    
        public String getOrderTotalPrice() {
            return this.orderTotalPrice;
        }
    
        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }
    
        public long getOrganizationId() {
            return this.organizationId;
        }
    
        public void setOrganizationId(long organizationId) {
            this.organizationId = organizationId;
        }
    
        public String getPlanBackPayTime() {
            return this.planBackPayTime;
        }
    
        public void setPlanBackPayTime(String planBackPayTime) { this.planBackPayTime = planBackPayTime; }
    
        public String getPlanId() {
            return this.planId;
        }
    
        public void setPlanId(String planId) {
            this.planId = planId;
        }
    
        public long getTeamId() {
            return this.teamId;
        }
    
        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }
    
        public String getViewBackPayPeriods() {
            return this.viewBackPayPeriods;
        }
    
        public void setViewBackPayPeriods(String viewBackPayPeriods) { this.viewBackPayPeriods = viewBackPayPeriods; }
    
        public String getViewBackPayPlanName() {
            return this.viewBackPayPlanName;
        }
    
        public void setViewBackPayPlanName(String viewBackPayPlanName) { this.viewBackPayPlanName = viewBackPayPlanName; }
    
        public String getViewBackPayStatus() {
            return this.viewBackPayStatus;
        }
    
        public void setViewBackPayStatus(String viewBackPayStatus) {
            this.viewBackPayStatus = viewBackPayStatus;
        }
    
        public List<SetBackPayPlanBean> getSetBackPayPlan() {
            return this.setBackPayPlan;
        }
    
        public void setSetBackPayPlan(List<SetBackPayPlanBean> setBackPayPlan) { this.setBackPayPlan = setBackPayPlan; }
    
        /**
         * Schedule entry with only period number, amount, rate and time; it has no status, status
         * description or remark.
         */
        public static class SetBackPayPlanBean {
            private int periodsNum;
            private String planBackPayMoney;
            private String planBackPayRate;
            private String planBackPayTime;
    
            public int getPeriodsNum() {
                return this.periodsNum;
            }
    
            public void setPeriodsNum(int periodsNum) {
                this.periodsNum = periodsNum;
            }
    
            public String getPlanBackPayMoney() {
                return this.planBackPayMoney;
            }
    
            public void setPlanBackPayMoney(String planBackPayMoney) {
                this.planBackPayMoney = planBackPayMoney;
            }
    
            /**
             * Rate stays as text exactly as set; it is not parsed or checked against
             * planBackPayMoney.
             */
            public String getPlanBackPayRate() {
                return this.planBackPayRate;
            }
    
            public void setPlanBackPayRate(String planBackPayRate) {
                this.planBackPayRate = planBackPayRate;
            }
    
            /**
             * Time is returned as the stored string, with no parsing, so its format is whatever
             * the caller wrote.
             */
            public String getPlanBackPayTime() {
                return this.planBackPayTime;
            }
    
            public void setPlanBackPayTime(String planBackPayTime) { this.planBackPayTime = planBackPayTime; }
        }
    }
}
