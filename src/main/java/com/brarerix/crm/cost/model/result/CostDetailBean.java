/*
 * Holds the read-only detail of one cost record, from its amount, type and date to the customer,
 * contact, order, owner and creator it links to. The class has private fields with getters only
 * and no setters or constructor, so it never assigns a value itself and every value must be filled
 * in from outside. Most fields are text, including amounts and times, while the three status
 * fields are ints.
 */
package com.brarerix.crm.cost.model.result;

import java.io.Serializable;

/**
 * @Description: 费用详情实体类
 */
public class CostDetailBean implements Serializable {
    private String costId;
    private String costName;
    /**
     * The amount is kept as a String, so any sum or comparison must parse it first, and nothing
     * here checks that it is numeric.
     */
    private String costAmount;
    /**
     * costType and costTypeDesc pair a code with its display text, as do the other Desc fields;
     * the class does not keep each pair in step.
     */
    private String costType;
    private String costTypeDesc;
    private String costDate;
    private String customerId;
    private String customerName;
    /**
     * The customer, contacts and order status fields are ints, so a record that never sets them
     * reads 0 rather than null.
     */
    private int customerStatus;
    private String primaryContact;
    private String contactsName;
    private int contactsStatus;
    private String reimbursementType;
    private String reimbursementTypDesc;
    /**
     * costBelongto groups with its display name and head image URL to describe one owner.
     */
    private String costBelongto;
    private String costBelongtoDesc;
    private String costBelongtoHeadUrl;
    private String createBy;
    private String createByDesc;
    /**
     * Both times are plain strings with no format enforced here.
     */
    private String createTime;
    private String updateTime;
    private String costContent;
    private String costEnclosureUrl;
    private String orderId;
    private String orderName;
    private int orderStatus;

    public String getCostId() {
        return costId;
    }

    public String getCostName() {
        return costName;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public String getCostType() {
        return costType;
    }

    public String getCostTypeDesc() {
        return costTypeDesc;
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

    public int getCustomerStatus() {
        return customerStatus;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public String getContactsName() {
        return contactsName;
    }

    public int getContactsStatus() {
        return contactsStatus;
    }

    public String getReimbursementType() {
        return reimbursementType;
    }

    public String getReimbursementTypDesc() {
        return reimbursementTypDesc;
    }

    public String getCostBelongto() {
        return costBelongto;
    }

    public String getCostBelongtoDesc() {
        return costBelongtoDesc;
    }

    public String getCostBelongtoHeadUrl() {
        return costBelongtoHeadUrl;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCostContent() {
        return costContent;
    }

    public String getCostEnclosureUrl() {
        return costEnclosureUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
