/*
 * Getter-only draft of a resignation request: resignation time, reason, the handover person as a
 * Long id plus a name, and the work and department handed over.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftDimissionVO extends BaseDraftVO {
	/**
	 * 离职时间
	 */
	private String dimissionTime;

	/**
	 * 交接人ID
	 */
	private Long dimissionHandoverId;

	/**
	 * 交接人
	 */
	private String dimissionHandoverName;

	/**
	 * 离职原因
	 */
	private String dimissionReason;

	/**
	 * 交接工作
	 */
	private String dimissionHandoverWork;

	/**
	 * 交接部门
	 */
	private String dimissionHandoverDepartment;
}
