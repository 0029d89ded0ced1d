/*
 * Holds an urge notice's details. Read and unread recipients come as two separate lists of the
 * same type, alongside the original approval summary and the comments.
 */
package com.brarerix.oa.approval.urge.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 催办详情：标题、原审批摘要、已读未读人员、评论
 */
@Getter
@Setter
public class ApprovalUrgeVO implements Serializable {
    private String urgeTitle;
    /**
     * 1 表示已删除，此时不能评论和撤销
     */
    private Integer isDeleted;
    private UrgeOriginApprovalBean messageVO;
    private List<ApprovalUrgeUserVO> approveUrgeUserReadList;
    private List<ApprovalUrgeUserVO> approveUrgeUserNoReadList;
    private List<UrgeCommonBean> approveUrgeCommentVOList;
}
