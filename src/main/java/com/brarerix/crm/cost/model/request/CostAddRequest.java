/*
 * Holds the fields of a new cost entry, on top of the approval fields it inherits from its base
 * class. Only setters are declared, so code here can fill it but cannot read values back. No value
 * is checked or converted on the way in.
 */
package com.brarerix.crm.cost.model.request;

import com.brarerix.oa.model.request.approval.BaseAddApproveDTO;

/**
 * 功能：新增费用
 */
public class CostAddRequest extends BaseAddApproveDTO {
    private String costId;

    /**
     * The amount is text, so whatever number format the caller builds is kept as given.
     */
    private String costAmount;

    private String costContent;

    /**
     * Boxed, so it stays null until set; the list bean carries its date as a String instead.
     */
    private Long costDate;

    private String costEnclosureUrl;

    private String costName;

    private String costType;

    /**
     * Ids are paired with display names: customerName, orderName, primaryContactName and
     * costTypeName. Each setter stores only its own field, so callers must set both halves of a
     * pair to keep them consistent.
     */
    private String customerId;

    private String orderId;

    private String primaryContact;

    private String costBelongto;

    private String customerName;

    private String orderName;

    private String primaryContactName;

    private String costTypeName;

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public void setCostContent(String costContent) {
        this.costContent = costContent;
    }

    public void setCostDate(Long costDate) {
        this.costDate = costDate;
    }

    public void setCostEnclosureUrl(String costEnclosureUrl) {
        this.costEnclosureUrl = costEnclosureUrl;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public void setCostBelongto(String costBelongto) {
        this.costBelongto = costBelongto;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPrimaryContactName(String primaryContactName) {
        this.primaryContactName = primaryContactName;
    }

    public void setCostTypeName(String costTypeName) {
        this.costTypeName = costTypeName;
    }
}
