/*
 * Mutable draft of a go-out request: start and end times, the hours both raw and for display, and
 * the reason, plus the general approval fields such as name, type, department, approvers, creator,
 * company and recipients.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the approval fields itself instead of extending BaseDraftVO, and has setters. Its four
 * info lists start empty, while the recipients id list starts null.
 */
@Getter
@Setter
public class DraftGoOutVO {
	/**
	 * 外出开始时间
	 */
	private String beginTime;

	/**
	 * 展示的外出小时数
	 */
	private String displayGoOutHours;

	/**
	 * 外出结束时间
	 */
	private String endTime;

	/**
	 * 外出小时数
	 */
	private String goOutHours;

	/**
	 * 外出事由
	 */
	private String goOutReason;

	/**
	 * 审批单名称
	 */
	private String approveName;
	/**
	 * 审批类型
	 */
	private String approveType;
	/**
	 * 部门id
	 */
	private String departmentId;
	/**
	 * 审批人员
	 */
	private String approvers;
	/**
	 * 创建人、员id
	 */
	private String createBy;
	/**
	 * 抄送人
	 */
	private List<String> recipients;
	/**
	 * 公司id
	 */
	private String companyId;
	/**
	 * 图片信息
	 */
	private List<ImageResultModel> imagesInfo = new ArrayList<>();
	/**
	 * 附件
	 */
	private List<AttachmentFileModel> fileInfo = new ArrayList<>();
	/**
	 * 抄送人信息
	 */
	private List<UserInfoVO> recipientsInfo = new ArrayList<>();
	/**
	 * 审核人信息
	 */
	private List<ApprovalPersonListVO> nodeApprovesInfoVos = new ArrayList<>();
}
