/*
 * Mutable draft of an overtime request: start and end times, the hours both raw and for display,
 * the reason and a statutory-holiday flag. It also carries the general approval fields and a list
 * of per-day DaysData entries.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.oa.approval.over_time.DaysData;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field has a setter except extraworkInfos. That list starts empty and can only be filled
 * through the list its getter returns. isStatutoryHoliday is an int, so an unset value means 0.
 */
@Getter
@Setter
public class DraftOverTimeVO {
	/**
	 * 加班开始时间
	 */
	private String beginTime;
	/**
	 * 展示的加班小时数
	 */
	private String displayExtraworkHours;
	/**
	 * 加班结束时间
	 */
	private String endTime;
	/**
	 * 加班小时数
	 */
	private String extraworkHours;
	/**
	 * 加班事由
	 */
	private String extraworkReason;
	/**
	 * 是否法定节假日加班
	 */
	private int isStatutoryHoliday;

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

	/**
	 * 加班信息
	 */
	@Setter(AccessLevel.NONE)
	private List<DaysData> extraworkInfos = new ArrayList<>();
}
