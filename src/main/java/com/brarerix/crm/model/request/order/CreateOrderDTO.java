/*
 * Wraps two nested holders: an OrderAddBean for the order itself and a NextFollowBean for the
 * follow-up it plans. Each is built through its own setters and then handed to an outer setter.
 * The outer object stores those references as given, so either can be null if its setter is never
 * called, and edits made to a bean after it is set are seen through the wrapper. No setter here
 * validates or converts its input.
 */
package com.brarerix.crm.model.request.order;

import com.brarerix.base.model.AttachmentFileModel;

import java.util.List;

/**
 * A new or edited order with the next follow-up it plans.
 */
public class CreateOrderDTO {

    /**
     * Holds the order fields; null until setOrderAddDTO is called.
     */
    private OrderAddBean orderAddDTO;
    /**
     * Holds the next follow-up fields; null until setSaveNextFollowDTO is called.
     */
    private NextFollowBean saveNextFollowDTO;

    public void setOrderAddDTO(OrderAddBean orderAddDTO) {
        this.orderAddDTO = orderAddDTO;
    }

    public void setSaveNextFollowDTO(NextFollowBean saveNextFollowDTO) {
        this.saveNextFollowDTO = saveNextFollowDTO;
    }

    /**
     * This NextFollowBean is a different type from the one nested in CreateConsumerFollowDTO and
     * has fewer fields: it carries no team or business ids of its own.
     */
    public static class NextFollowBean {

        private long createBy;
        private String content;
        /**
         * joinUser is a Long and can be null, while createBy and the remind values are primitives
         * that read 0 when unset.
         */
        private Long joinUser;
        private String joinUserName;
        private int nextFollowRemindDuration;
        private int nextFollowRemindType;
        private long nextFollowTime;

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setJoinUser(Long joinUser) {
            this.joinUser = joinUser;
        }

        public void setJoinUserName(String joinUserName) {
            this.joinUserName = joinUserName;
        }

        public void setNextFollowRemindDuration(int nextFollowRemindDuration) {
            this.nextFollowRemindDuration = nextFollowRemindDuration;
        }

        public void setNextFollowRemindType(int nextFollowRemindType) {
            this.nextFollowRemindType = nextFollowRemindType;
        }

        public void setNextFollowTime(long nextFollowTime) {
            this.nextFollowTime = nextFollowTime;
        }
    }

    public static class OrderAddBean {

        /**
         * orderId is stored as given and may be null.
         */
        private String orderId;
        /**
         * createBy, teamId, organizationId and joinUser are Longs and may be null, but fromWho is
         * a primitive long that reads 0 when unset.
         */
        private Long createBy;
        private Long teamId;
        private Long organizationId;
        private Long joinUser;
        private long fromWho;
        private String orderName;
        private String customerId;
        private String chanceId;
        /**
         * The year, quarter and month plan ids are three independent strings, and nothing here
         * ties one to another.
         */
        private String yearPlanId;
        private String quarterPlanId;
        private String monthPlanId;
        /**
         * Both prices are held as strings, so this class does no numeric parsing, rounding or
         * range check.
         */
        private String orderTotalPrice;
        private String orderStandardPrice;
        /**
         * productIdsTotalNumber is a plain int set on its own and is not derived from any list in
         * this object.
         */
        private int productIdsTotalNumber;
        private String customerSignName;
        private String ourSignName;
        private String orderPayment;
        private String orderCommont;
        /**
         * fileInfos keeps the caller's list of AttachmentFileModel by reference.
         */
        private List<AttachmentFileModel> fileInfos;
        /**
         * The signing time and the carry-out start and end are primitive longs, 0 when unset, with
         * no check that the start is not after the end.
         */
        private long signBillTime;
        private long carryOutStartTime;
        private long carryOutEndTime;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCreateBy(Long createBy) {
            this.createBy = createBy;
        }

        public void setTeamId(Long teamId) {
            this.teamId = teamId;
        }

        public void setOrganizationId(Long organizationId) {
            this.organizationId = organizationId;
        }

        public void setJoinUser(Long joinUser) {
            this.joinUser = joinUser;
        }

        public void setFromWho(long fromWho) {
            this.fromWho = fromWho;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setChanceId(String chanceId) {
            this.chanceId = chanceId;
        }

        public void setYearPlanId(String yearPlanId) {
            this.yearPlanId = yearPlanId;
        }

        public void setQuarterPlanId(String quarterPlanId) {
            this.quarterPlanId = quarterPlanId;
        }

        public void setMonthPlanId(String monthPlanId) {
            this.monthPlanId = monthPlanId;
        }

        public void setOrderTotalPrice(String orderTotalPrice) {
            this.orderTotalPrice = orderTotalPrice;
        }

        public void setOrderStandardPrice(String orderStandardPrice) {
            this.orderStandardPrice = orderStandardPrice;
        }

        public void setProductIdsTotalNumber(int productIdsTotalNumber) {
            this.productIdsTotalNumber = productIdsTotalNumber;
        }

        public void setCustomerSignName(String customerSignName) {
            this.customerSignName = customerSignName;
        }

        public void setOurSignName(String ourSignName) {
            this.ourSignName = ourSignName;
        }

        public void setOrderPayment(String orderPayment) {
            this.orderPayment = orderPayment;
        }

        public void setOrderCommont(String orderCommont) {
            this.orderCommont = orderCommont;
        }

        public void setFileInfos(List<AttachmentFileModel> fileInfos) {
            this.fileInfos = fileInfos;
        }

        public void setSignBillTime(long signBillTime) {
            this.signBillTime = signBillTime;
        }

        public void setCarryOutStartTime(long carryOutStartTime) {
            this.carryOutStartTime = carryOutStartTime;
        }

        public void setCarryOutEndTime(long carryOutEndTime) {
            this.carryOutEndTime = carryOutEndTime;
        }
    }
}
