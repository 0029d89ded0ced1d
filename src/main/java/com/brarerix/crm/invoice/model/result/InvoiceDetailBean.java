/*
 * Holds one invoice's full detail: team and organization, audit data, avatar URLs, the linked
 * customer and order, and the invoice's own fields. Every field is private and has only a getter,
 * so values arrive through direct field writes such as deserialization. It implements
 * Serializable, and every field is a String or an int, both of which Java serialization handles
 * without extra code.
 */
package com.brarerix.crm.invoice.model.result;

import java.io.Serializable;

public class InvoiceDetailBean implements Serializable {

    /**
     * organizationIds is one String next to the single organizationId. Any list form inside it is
     * not parsed here.
     */
    private String teamId; // 小组编号
    private String organizationId; // 企业id
    private String organizationIds; // 企业id 集合
    private String createByDesc; //创建人

    // 头像地址
    private String userHeadUrl;
    private String invoiceBelongtoHeadUrl;

    // 发票的创建修改日期
    private String createTime;
    /**
     * Create and update times, like invoiceDate, are Strings returned exactly as received, with no
     * parsing.
     */
    private String updateTime;
    private String createBy;
    private String updateBy;

    // 发票的日期
    private String invoiceDate;
    // 发票的金额
    private String invoiceAmount;

    // 客户数据
    private String customerId;
    private String customerName;
    /**
     * customerStatus and orderStatus are primitive ints, so a value missing from the input reads
     * as 0 rather than null.
     */
    private int customerStatus;

    // 订单数据
    private String orderId;
    private String orderName;
    private int orderStatus;

    // 发票的数据
    private String invoiceType;     //发票类型ID
    /**
     * The Desc fields hold text shown next to a raw value, such as this description for the
     * invoiceType id above.
     */
    private String invoiceTypeDesc;     //发票类型描述
    private String invoiceContent;
    private String invoiceNumber;
    private String invoiceBelongto;
    private String invoiceBelongtoDesc;
    private String orderBelongto;
    private String orderBelongtoDesc;
    private String invoiceRemark;
    /**
     * invoiceId lets the bean identify which invoice it describes when it is passed on by itself.
     */
    private String invoiceId;

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getInvoiceBelongtoHeadUrl() {
        return invoiceBelongtoHeadUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationIds() {
        return organizationIds;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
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

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeDesc() {
        return invoiceTypeDesc;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceBelongto() {
        return invoiceBelongto;
    }

    public String getInvoiceBelongtoDesc() {
        return invoiceBelongtoDesc;
    }

    public String getOrderBelongto() {
        return orderBelongto;
    }

    public String getOrderBelongtoDesc() {
        return orderBelongtoDesc;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
