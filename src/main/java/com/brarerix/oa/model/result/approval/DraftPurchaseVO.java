/*
 * Getter-only draft of a purchase request: reason, type code and name, desired delivery time,
 * estimated total as a string, payment method, remark and a list of DetailPurchaseVO rows.
 */
package com.brarerix.oa.model.result.approval;

import lombok.AccessLevel;
import lombok.Getter;

import java.util.List;

@Getter
public class DraftPurchaseVO extends BaseDraftVO {
	/**
	 * 申请理由
	 */
	private String procurementApplyForReason;

	/**
	 * 采购类型
	 */
	private String procurementType;
	/**
	 * 采购类型名称
	 */
	private String procurementTypeName;

	/**
	 * 希望交付时间
	 */
	private String procurementDeliveryTime;

	/**
	 * 预计总金额
	 */
	private String procurementCollectMoney;

	/**
	 * 付款方式
	 */
	private String procurementPayWay;

	/**
	 * 备注
	 */
	private String procurementRemark;

	/**
	 * 采购审批详情
	 */
	@Getter(AccessLevel.NONE)
	private List<DetailPurchaseVO> addApproveProcurementDetailDTOS;

	/**
	 * Replaces the suppressed Lombok getter, so the rows appear as the bean property
	 * addApproveProcurementDetails. Renaming this method changes that property name.
	 */
	public List<DetailPurchaseVO> getAddApproveProcurementDetails() {
		return addApproveProcurementDetailDTOS;
	}
}
