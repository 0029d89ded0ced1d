/*
 * Getter-only draft of a probation-to-regular request: entry and regularization dates, position
 * name and rank, the applicant's view of the post, a probation summary and the company opinion.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftPositiveVO extends BaseDraftVO {
	/**
	 * 入职时间
	 */
	private String positiveEntryTime;

	/**
	 * 转正时间
	 */
	private String positivePositiveTime;

	/**
	 * 职位名称
	 */
	private String positivePositionName;

	/**
	 * 职级
	 */
	private String positivePositionRank;

	/**
	 * 对岗位的理解
	 */
	private String positivePostComprehend;

	/**
	 * 试用期内的工作总结和自我评价
	 */
	private String positiveWorkSummary;

	/**
	 * 公司意见
	 */
	private String positiveCompanyOpinion;
}
