/*
 * Carries one page of repayment-plan rows together with paging counts and a money sum kept as a
 * string. Reads flow from outer to inner: getList yields ListEntity rows whose getters expose the
 * plan, payment, owner and customer fields. With no setters or constructors, values arrive by
 * reflection or stay at their defaults.
 */
package com.brarerix.crm.model.result.add_record;

import java.util.List;

public class ReturnMoneyAddRecordVO {
    private int pageTotal;
    private int pages;
    /**
     * Kept as text rather than a number, so any arithmetic needs the caller to parse it first.
     */
    private String sumMoney;
//    customerId	string	客户id
//    customerName	string	客户名称
//    awaitPayMoney	string	回款计划中应回款金额
//    payType	string	付款方式
//    payPeriods	string	回款计划中期数
//    payTypeName	string	付款方式名称
//    returnedPlanId	string	回款计划id
//    returnedPlanMoney	string	回款计划应回款金额
//    returnedPlanName	string	回款计划名称
//    returnedPlanTime	string	回款计划日期
//    teamId	string	所属小组id
//    userHeadUrl	string	所属人头像
//    userId	string	所属人id
//    userName	string	所属人名称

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

    /**
     * Returns the held reference, not a copy, so changes made through it affect this object; it is
     * null if never set.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Not static, so each instance is tied to an enclosing ReturnMoneyAddRecordVO and building one
     * needs an outer instance, unlike the static row class in RefundRecordVO.
     */
    public class ListEntity {
        private String customerId;
        private String customerName;
        /**
         * Amounts here are strings too, and nothing in this class relates awaitPayMoney to
         * returnedPlanMoney.
         */
        private String awaitPayMoney;
        private String payType;
        private String payPeriods;
        private String payTypeName;
        private String returnedPlanId;
        private String returnedPlanMoney;
        private String returnedPlanName;
        private String returnedPlanTime;
        private String teamId;
        private String userHeadUrl;
        private String userId;
        private String userName;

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

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }
    }

}
