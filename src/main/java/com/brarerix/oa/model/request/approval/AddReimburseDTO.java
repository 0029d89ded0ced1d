/*
 * Holds a reimbursement request made of a total amount as text and detail rows typed as
 * DetailReimburseVO from the result model.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.model.result.approval.DetailReimburseVO;

import java.util.List;

/**
 * 报销
 */
public class AddReimburseDTO extends BaseAddApproveDTO {
    //收款金额
    private String reimbursementCollectMoney;
    //报销明细
    private List<DetailReimburseVO> addApproveReimbursementDetailDTOS;

    public void setReimbursementCollectMoney(String reimbursementCollectMoney) {
        this.reimbursementCollectMoney = reimbursementCollectMoney;
    }

    /**
     * Stores the list reference as given; the total is not summed from it here.
     */
    public void setAddApproveReimbursementDetailDTOS(List<DetailReimburseVO> addApproveReimbursementDetailDTOS) {
        this.addApproveReimbursementDetailDTOS = addApproveReimbursementDetailDTOS;
    }
}
