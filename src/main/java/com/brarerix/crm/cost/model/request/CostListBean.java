/*
 * One row of the cost list response. The record list adapter reads its name, amount, type, owner
 * name, owner avatar and reimbursement description. Only costTrueAmount and isChecked have
 * setters; every other field is exposed through a getter alone.
 */
package com.brarerix.crm.cost.model.request;

public class CostListBean {
    private String costTrueAmount;
    private String reimbursementType;
    /**
     * The activity compares this text against two fixed strings to choose the badge style, so its
     * exact wording decides the color.
     */
    private String reimbursementTypDesc;
    /**
     * Boxed Boolean: getChecked returns null until setChecked is called, and unboxing that null
     * into a boolean throws.
     */
    private Boolean isChecked;//是否选中
    private String approveStatusDesc;
    private String costId;
    private String costName;
    private String customerId;
    private String customerName;
    /**
     * Primitive, so it reads 0 when the value is never set.
     */
    private int customerStatus;
    private String costAmount;
    private String costType;
    private String costTypeDesc;
    private String costDate;
    private String costBelongto;
    private String costBelongtoDesc;
    private String costBelongtoHeadUrl;
    private String approveStatus;
    private String approveId;

    public void setCostTrueAmount(String costTrueAmount) {
        this.costTrueAmount = costTrueAmount;
    }

    /**
     * Returns costTrueAmount, the value stored by setCostTrueAmount; there is no
     * getCostTrueAmount.
     */
    public String getReimburseAmount() {
        return costTrueAmount;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public String getApproveStatusDesc() {
        return approveStatusDesc;
    }

    public String getCostId() {
        return costId;
    }

    public String getCostName() {
        return costName;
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

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getApproveId() {
        return approveId;
    }
}
