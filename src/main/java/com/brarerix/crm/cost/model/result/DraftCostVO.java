/*
 * Carries one saved cost draft, adding cost fields to the base draft type it extends. Like the
 * detail bean, it exposes values only through getters and never assigns them itself.
 */
package com.brarerix.crm.cost.model.result;

import com.brarerix.oa.model.result.approval.BaseDraftVO;

/**
 * @Description: 费用草稿箱VO
 */
public class DraftCostVO extends BaseDraftVO {
    private String costName;
    private String costType;
    /**
     * costTypeName is the display text for the costType code beside it.
     */
    private String costTypeName;
    /**
     * The amount is text, so callers parse it before doing any arithmetic.
     */
    private String costAmount;
    private String costContent;
    private String costDate;
    private String customerId;
    private String customerName;
    /**
     * primaryContact pairs with primaryContactName, just as customerId and orderId pair with their
     * names.
     */
    private String primaryContact;
    private String primaryContactName;
    private String orderId;
    private String orderName;

    public String getCostName() {
        return costName;
    }

    public String getCostType() {
        return costType;
    }

    public String getCostTypeName() {
        return costTypeName;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public String getCostContent() {
        return costContent;
    }

    public String getCostDate() {
        return costDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public String getPrimaryContactName() {
        return primaryContactName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }
}
