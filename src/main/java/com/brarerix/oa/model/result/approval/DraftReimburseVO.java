/*
 * Getter-only draft of an expense claim: a total amount string and a list of DetailReimburseVO
 * rows.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

import java.util.List;

@Getter
public class DraftReimburseVO extends BaseDraftVO {

	/**
	 * 收款金额
	 */
	private String reimbursementCollectMoney;

	/**
	 * 报销审批详情
	 */
	private List<DetailReimburseVO> addApproveReimbursementDetailDTOS;
}
