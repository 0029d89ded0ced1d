/*
 * Getter-only draft of a department cooperation request: reason, expected goal, initiator and
 * remark, plus a list of item rows. No setters are generated for the outer class, while each row
 * is a mutable DraftDetailDTO.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
public class DraftDepartmentCooperationVO extends BaseDraftVO {

	/**
	 * 协作事由
	 */
	private String cooperationReason;

	/**
	 * 协作期望达到的目标
	 */
	private String cooperationExpectedGoal;

	/**
	 * 协作发起人
	 */
	private String cooperationInitiator;

	/**
	 * 备注
	 */
	private String cooperationRemark;

	/**
	 * 部门协作单-内容详情
	 */
	private List<DraftDetailDTO> addApproveCooperationDetailDTOS;

	/**
	 * One cooperation item row: the matter, its time limit and the collaborator, all plain
	 * strings.
	 */
	@Getter
	@Setter
	public static class DraftDetailDTO {

		/**
		 * 事项
		 */
		private String cooperationMatter;

		/**
		 * 限时
		 */
		private String cooperationOverTime;

		/**
		 * 协作人
		 */
		private String cooperationCollaboration;
	}
}
