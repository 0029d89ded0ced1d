/*
 * Getter-only draft of a hiring request: department as a Long id plus a name, position,
 * requirements and expected start date. The headcount is kept as a string.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftRecruitmentVO extends BaseDraftVO {
	/**
	 * 申请部门ID
	 */
	private Long recruitmentDepartmentId;

	/**
	 * 申请部门
	 */
	private String recruitmentDepartmentName;

	/**
	 * 招聘职位
	 */
	private String recruitmentPosition;

	/**
	 * 招聘人数
	 */
	private String recruitmentNumber;

	/**
	 * 招聘要求
	 */
	private String recruitmentRequire;

	/**
	 * 预计到岗时间
	 */
	private String recruitmentPositionTime;
}
