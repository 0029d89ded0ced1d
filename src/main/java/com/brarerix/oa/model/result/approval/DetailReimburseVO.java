/*
 * Mutable bean for one reimbursement item in the approveReimbursementDetails list of DetailAllVO:
 * amount, type code, type name and detail text, each with a getter and setter.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * 报销详情
 */
public class DetailReimburseVO implements Serializable {
    /**
     * Amount is text, and the type code and name are set separately, so the class keeps no link
     * between reimbursementType and reimbursementTypeName.
     */
    private String reimbursementMoney;
    private String reimbursementType;
    private String reimbursementTypeName;
    private String reimbursementDetail;

    public String getReimbursementMoney() {
        return reimbursementMoney;
    }

    public String getReimbursementType() {
        return reimbursementType;
    }

    public String getReimbursementTypeName() {
        return reimbursementTypeName;
    }

    public String getReimbursementDetail() {
        return reimbursementDetail;
    }

    public void setReimbursementMoney(String reimbursementMoney) {
        this.reimbursementMoney = reimbursementMoney;
    }

    public void setReimbursementType(String reimbursementType) {
        this.reimbursementType = reimbursementType;
    }

    public void setReimbursementTypeName(String reimbursementTypeName) {
        this.reimbursementTypeName = reimbursementTypeName;
    }

    public void setReimbursementDetail(String reimbursementDetail) {
        this.reimbursementDetail = reimbursementDetail;
    }
}
