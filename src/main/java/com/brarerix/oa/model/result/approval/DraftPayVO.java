/*
 * Getter-only draft of a payment request: reason, amount kept as a string, type code and name,
 * time, payee, bank, account and remark.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftPayVO extends BaseDraftVO {

	/**
	 * 付款原因
	 */
	private String paymentReason;

	/**
	 * 收款金额
	 */
	private String paymentCollectMoney;

	/**
	 * 付款类型
	 */
	private String paymentType;
	/**
	 * 付款类型名称
	 */
	private String paymentTypeName;

	/**
	 * 付款时间
	 */
	private String paymentTime;

	/**
	 * 付款对象
	 */
	private String paymentPayObject;

	/**
	 * 开户行
	 */
	private String paymentOpenBank;

	/**
	 * 银行账号
	 */
	private String paymentBankAccount;

	/**
	 * 备注
	 */
	private String paymentRemark;
}
