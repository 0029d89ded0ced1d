/*
 * Getter-only draft of a seal-use request. The handler and using department are each a Long id
 * plus a name, and the file form and seal type are each a Long code plus a name. It also holds the
 * file name and number, the remark and the time.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

@Getter
public class DraftPrintApplyVO  extends BaseDraftVO {
	/**
	 * 经办人ID
	 */
	private Long agentId;

	/**
	 * 经办人
	 */
	private String agentName;

	/**
	 * 使用部门ID
	 */
	private Long sealDepartmentId;

	/**
	 * 使用部门
	 */
	private String sealDepartmentName;

	/**
	 * 盖章文件名称
	 */
	private String sealFileName;

	/**
	 * 文件编号
	 */
	private String sealFileNumber;

	/**
	 * 文件型态
	 */
	private Long sealFileType;
	/**
	 * 文件型态名称
	 */
	private String sealFileTypeName;

	/**
	 * 备注
	 */
	private String sealRemark;

	/**
	 * 盖章时间
	 */
	private String sealTime;
	/**
	 * 用章类型
	 */
	private Long sealType;
	/**
	 * 用章类型名称
	 */
	private String sealTypeName;
}
