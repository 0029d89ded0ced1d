/*
 * Carries the full detail of one order for reading: names and ids, the customer and chance it
 * belongs to, signers, payment, timings, creator and participant info, sales stage, linked month,
 * quarter and year plans, product ids, attachments, a nested list of product quote rows and an
 * OrderDetailTotalBean of totals. The class declares no setters or constructor, so values come
 * from whatever fills the private fields, and getters hand back the stored values or references
 * unchanged. QueryOrderQuoteVOListBean rows share every field name and type with
 * ProductRecordVO.ResultsBean.ListBean, yet the two are distinct classes, so moving data between
 * them means copying field by field.
 */
package com.brarerix.crm.model.result.order;

import com.brarerix.base.model.AttachmentFileModel;

import java.io.Serializable;
import java.util.List;

public class OrderDetailVO implements Serializable {


    /**
     * Start and end times are Strings, and this class does not check that the start comes before
     * the end.
     */
    private String carryOutEndTime;
    private String carryOutStartTime;
    private String chanceId;
    private String orderName;
    private String customerId;
    private String customerName;
    private Long teamId;
    private String customerSignName;
    private String createTime;
    /**
     * isDeleted is an int flag that defaults to 0 when unset, while the plan-level IsDeleted
     * fields below are Strings, so the two kinds must be tested differently.
     */
    private int isDeleted;
    /**
     * joinUser, createBy, teamId and organizationId are boxed Longs and may be null, whereas
     * updateBy is a String.
     */
    private Long joinUser;
    private String joinUserName;
    private String joinUserHeadUrl;
    private Long createBy;
    private Long organizationId;
    private String orderId;
    private String createByHeadUrl;
    private String organizationName;
    private String chanceName;
    private String orderCommont;
    /**
     * Prices such as orderTotalPrice and orderStandardPrice are kept as text, so sums or
     * comparisons need parsing, for example into BigDecimal, by the caller.
     */
    private String orderTotalPrice;
    private String ourSignName;
    private String orderPayment;
    private String orderPaymentName;
    private String createByName;
    private List<QueryOrderQuoteVOListBean> queryOrderQuoteVOList;
    /**
     * Nested totals object; it is null if never filled, so callers must check it before reading
     * its Integer totals.
     */
    private OrderDetailTotalBean orderMoreModel;
    private String signBillTime;
    private List<String> productIds;
    private List<AttachmentFileModel> fileInfos;

    private String updateBy;
    private int orderFollowNum;
    private String lastFollowTime;
    private String nextFollowTime;
    private String orderStandardPrice;
    /**
     * salesStage is a boxed Integer, and reading it into an int when null throws
     * NullPointerException; salesStageName and salesStageDesc are separate Strings with no link to
     * it enforced here.
     */
    private Integer salesStage;
    /**
     * Two product counts kept as separate ints; this class derives neither from productIds nor
     * from the quote list, so nothing ties them to getProductIds().size().
     */
    private int productIdsTotalNumber;
    private int productIdsNumber;
    private String salesStageDesc;
    private String salesStageName;
    private String updateTime;
    /**
     * Each plan level has an id, a name and an IsDeleted String, all stored independently; nothing
     * here requires a name when an id is present.
     */
    private String monthPlanId;
    private String quarterPlanId;
    private String yearPlanId;
    private String monthPlanName;
    private String quarterPlanName;
    private String yearPlanName;
    private String monthPlanIsDeleted;
    private String quarterPlanIsDeleted;
    private String yearPlanIsDeleted;

    public List<AttachmentFileModel> getFileInfos() {
        return fileInfos;
    }

    public String getMonthPlanId() {
        return monthPlanId;
    }

    public String getQuarterPlanId() {
        return quarterPlanId;
    }

    public String getYearPlanId() {
        return yearPlanId;
    }

    public String getMonthPlanName() {
        return monthPlanName;
    }

    public String getQuarterPlanName() {
        return quarterPlanName;
    }

    public String getYearPlanName() {
        return yearPlanName;
    }

    public String getMonthPlanIsDeleted() {
        return monthPlanIsDeleted;
    }

    public String getQuarterPlanIsDeleted() {
        return quarterPlanIsDeleted;
    }

    public String getYearPlanIsDeleted() {
        return yearPlanIsDeleted;
    }

    public String getSalesStageDesc() {
        return salesStageDesc;
    }

    public OrderDetailTotalBean getOrderMoreModel() {
        return orderMoreModel;
    }

    /**
     * Reads planId, which is declared lower down among the methods; Java resolves fields
     * regardless of their position in the class body.
     */
    public String getPlanId() {
        return planId;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getSalesStage() {
        return salesStage;
    }

    public int getOrderFollowNum() {
        return orderFollowNum;
    }

    public String getSalesStageName() {
        return salesStageName;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getChanceId() {
        return chanceId;
    }

    public String getChanceName() {
        return chanceName;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getSignBillTime() {
        return signBillTime;
    }

    public String getCarryOutStartTime() {
        return carryOutStartTime;
    }

    public String getCarryOutEndTime() {
        return carryOutEndTime;
    }

    public String getCustomerSignName() {
        return customerSignName;
    }

    public String getOurSignName() {
        return ourSignName;
    }

    public String getOrderPayment() {
        return orderPayment;
    }

    public String getOrderPaymentName() {
        return orderPaymentName;
    }


    public Long getJoinUser() {
        return joinUser;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getJoinUserHeadUrl() {
        return joinUserHeadUrl;
    }


    public String getOrderCommont() {
        return orderCommont;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public int getProductIdsNumber() {
        return productIdsNumber;
    }

    public int getProductIdsTotalNumber() {
        return productIdsTotalNumber;
    }

    public String getOrderStandardPrice() {
        return orderStandardPrice;
    }

    private String planId;


    public Long getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateByHeadUrl() {
        return createByHeadUrl;
    }

    public String getCreateTime() {
        return createTime;
    }



    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Returns the stored list itself, so edits by the caller show up in this object.
     */
    public List<String> getProductIds() {
        return productIds;
    }

    public List<QueryOrderQuoteVOListBean> getQueryOrderQuoteVOList() {
        return queryOrderQuoteVOList;
    }


    /**
     * One product line on the order, with quantity and prices; productCount is an int, while the
     * standard, real and total prices are Strings, so no line total is computed from count times
     * price here.
     */
    public static class QueryOrderQuoteVOListBean implements Serializable {
        private String orderId;
        private String productId;
        private String productName;
        private String productNumber;
        private String productSpec;
        private int productCount;
        private String productStandardPrice;
        private String productRealPrice;
        private String productTotalPrice;
        private String productComment;
        private Long createBy;
        private String createTime;
        private Long teamId;
        private Long organizationId;
        private String nextFollowTime;
        private String lastFollowTime;
        /**
         * orderFlag and isDeleted are ints that default to 0 when unset, and this class gives no
         * meaning to their values.
         */
        private int orderFlag;
        private int isDeleted;
        /**
         * productQuoteId is a boxed Long that may be null, unlike the String ids above it.
         */
        private Long productQuoteId;

        public Long getProductQuoteId() {
            return productQuoteId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getProductSpec() {
            return productSpec;
        }

        public int getProductCount() {
            return productCount;
        }

        public String getProductStandardPrice() {
            return productStandardPrice;
        }

        public String getProductRealPrice() {
            return productRealPrice;
        }

        public String getProductTotalPrice() {
            return productTotalPrice;
        }

        public String getProductComment() {
            return productComment;
        }

        public Long getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Long getTeamId() {
            return teamId;
        }

        public Long getOrganizationId() {
            return organizationId;
        }

        public String getNextFollowTime() {
            return nextFollowTime;
        }

        public String getLastFollowTime() {
            return lastFollowTime;
        }

        public int getOrderFlag() {
            return orderFlag;
        }

        public int getIsDeleted() {
            return isDeleted;
        }
    }
}
