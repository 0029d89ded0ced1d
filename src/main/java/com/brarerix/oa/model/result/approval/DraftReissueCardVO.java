/*
 * Mutable draft of a missed clock-in request: the date, the time of day and the reason. It also
 * carries the general approval fields such as name, type, department, approvers, creator, company
 * and recipients.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the approval fields itself instead of extending BaseDraftVO. Its four info lists start
 * empty, while the recipients list starts null.
 */
@Getter
@Setter
public class DraftReissueCardVO {
	/**
	 * 补卡时间
	 */
	private String cardReissueDate;

	/**
	 * 补卡原因
	 */
	private String cardReissueReason;

	/**
	 * 补卡时刻
	 */
	private String cardReissueTime;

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
