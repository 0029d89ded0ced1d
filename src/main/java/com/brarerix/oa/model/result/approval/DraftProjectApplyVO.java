/*
 * Getter-only draft of a project application: name, synopsis, target, period, contract number,
 * amount, design schedule and remark. Its detail rows reuse
 * AddProjectApplyDTO.AddProjectDetailDTO, so the draft and the add request share one row type.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.oa.model.request.approval.AddProjectApplyDTO;
import lombok.Getter;

import java.util.List;

@Getter
public class DraftProjectApplyVO extends BaseDraftVO {
	/**
	 * 项目名称
	 */
	private String projectName;

	/**
	 * 项目概述
	 */
	private String projectSynopsis;

	/**
	 * 项目目标
	 */
	private String projectTarget;

	/**
	 * 项目周期
	 */
	private String projectTime;

	/**
	 * 合同编号
	 */
	private String projectNumber;

	/**
	 * 收款金额
	 */
	private String projectCollectMoney;

	/**
	 * 设备设计周期
	 */
	private String projectDesignSchedule;

	/**
	 * 备注
	 */
	private String projectRemark;

	/**
	 * 项目申请详情
	 */
	private List<AddProjectApplyDTO.AddProjectDetailDTO> addApproveProjectDetailDTOS;


}
