/*
 * Holds one row of a process listing, and every field can be set. Here reviewers and recipients
 * are single strings, unlike the lists of user entries in GetApproveProcessDetailResult.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

public class PageApprovalProcessResult implements Serializable {
	/**
	 * Pinned so a serialized row still reads back after recompiling, as long as its fields stay
	 * the same.
	 */
	private static final long serialVersionUID = -6228464786054299311L;
	private String approveRecipients; //邮件接收人
	private String approveReviewer; //审批人
	/**
	 * A String here, while GetApproveProcessDetailResult holds the same id as a Long, so matching
	 * a row to its detail needs a conversion.
	 */
	private String approveTypeId; //审批类型id
	private String approveTypeName; //审批类型名字
	/**
	 * A Long, the same type as the id in GetApproveProcessDetailResult, so it compares directly
	 * with that class's id.
	 */
	private Long id; //流程id
	/**
	 * An Integer rather than a boolean, so null is possible alongside the flag values.
	 */
	private Integer isEnable; //该流程是否启用
	private String processName; //流程名字

	public String getApproveRecipients() {
		return approveRecipients;
	}

	public void setApproveRecipients(String approveRecipients) {
		this.approveRecipients = approveRecipients;
	}

	public String getApproveReviewer() {
		return approveReviewer;
	}

	public void setApproveReviewer(String approveReviewer) {
		this.approveReviewer = approveReviewer;
	}

	public String getApproveTypeId() {
		return approveTypeId;
	}

	public void setApproveTypeId(String approveTypeId) {
		this.approveTypeId = approveTypeId;
	}

	public String getApproveTypeName() {
		return approveTypeName;
	}

	public void setApproveTypeName(String approveTypeName) {
		this.approveTypeName = approveTypeName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
