/*
 * Holds one page of payment plan rows for invoices: page counts, a money sum and ListEntity rows
 * with plan id, name, amount and time, pay type code and name, periods, amount still awaited and
 * owner and customer details. The row fields match those of OrderAddRecordVO one for one, but the
 * two row classes are separate types and cannot be swapped. Values are exposed through getters
 * only.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class InvoiceAddRecordVO {
    private int pageTotal;

    private int pages;

    /**
     * sumMoney is stored as given, not summed from the rows.
     */
    private String sumMoney;

    private List<ListEntity> list;

    public int getPageTotal() {
        return pageTotal;
    }

    public int getPages() {
        return pages;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A non-static inner class, so each row needs an outer InvoiceAddRecordVO instance.
     */
    public class ListEntity {
        private String returnedPlanId;

        private String returnedPlanName;

        private String returnedPlanMoney;

        private String returnedPlanTime;

        private String payType;

        private String payTypeName;

        private String payPeriods;

        /**
         * awaitPayMoney is its own String, not derived from returnedPlanMoney, so nothing here
         * ensures it is smaller or equal.
         */
        private String awaitPayMoney;

        private String userId;

        private String userName;

        private String userHeadUrl;

        private String teamId;

        private String customerId;

        private String customerName;

        public String getReturnedPlanId() {
            return returnedPlanId;
        }

        public String getReturnedPlanName() {
            return returnedPlanName;
        }

        public String getReturnedPlanMoney() {
            return returnedPlanMoney;
        }

        public String getReturnedPlanTime() {
            return returnedPlanTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getPayPeriods() {
            return payPeriods;
        }

        public String getAwaitPayMoney() {
            return awaitPayMoney;
        }

        public String getUserId() {return userId;}

        public String getUserName() {return userName;}

        public String getUserHeadUrl() {return userHeadUrl;}

        public String getTeamId() {return teamId;}

        public String getCustomerId() {return customerId;}

        public String getCustomerName() {return customerName;}
    }
}
