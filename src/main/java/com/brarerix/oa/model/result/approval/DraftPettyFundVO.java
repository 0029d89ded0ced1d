/*
 * Getter-only draft of a petty cash request: custodian, using department as a Long id plus a name,
 * amount as a string, reason, remark, and use and return dates.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftPettyFundVO extends BaseDraftVO {
	/**
	 * 备用金保管人
	 */
	private String spareCashier;

	/**
	 * 使用部门id
	 */
	private Long spareDepartmentId;
	/**
	 * 使用部门
	 */
	private String spareDepartmentName;
	/**
	 * 使用金额
	 */
	private String spareMoney;
	/**
	 * 申请原因
	 */
	private String spareReason;
	/**
	 * 备注
	 */
	private String spareRemark;
	/**
	 * 归还日期
	 */
	private String spareReturnTime;
	/**
	 * 使用日期
	 */
	private String spareUseTime;
}
