/*
 * Holds one team purchase order as read-only values; only getters exist, so nothing in this class
 * changes a field after creation. Amounts, limits and times arrive as strings and are returned
 * unparsed, while buyType, sortTime and isInvoice are boxed Integers that can be null.
 */
package com.brarerix.common.model.result;

/**
 * 团队的一笔购买订单。
 */
public class ResponseOrderDataVO {
    private Long id;
    private String comboId;
    private String upgradeId;
    private Long invoiceId;
    private String buyForm;
    private Integer buyType;
    private String orderConfig;
    private String buyPeopleUpperLimit;
    private String useTime;
    private String payTime;
    /**
     * Kept as text, so any arithmetic on it needs parsing by the caller, which must also handle a
     * null or malformed value.
     */
    private String payAmount;
    private String residue;
    private Integer sortTime;
    private Integer isInvoice;
    private String invoiceExpirationTime;

    public Long getId() {
        return id;
    }

    public String getComboId() {
        return comboId;
    }

    public String getUpgradeId() {
        return upgradeId;
    }

    public Long getInvoiceId() {
        return invoiceId;
    }

    public String getBuyForm() {
        return buyForm;
    }

    public Integer getBuyType() {
        return buyType;
    }

    public String getOrderConfig() {
        return orderConfig;
    }

    public String getBuyPeopleUpperLimit() {
        return buyPeopleUpperLimit;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getResidue() {
        return residue;
    }

    public Integer getSortTime() {
        return sortTime;
    }

    public Integer getIsInvoice() {
        return isInvoice;
    }

    public String getInvoiceExpirationTime() {
        return invoiceExpirationTime;
    }
}
