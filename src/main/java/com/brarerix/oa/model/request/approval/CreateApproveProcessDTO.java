/*
 * Carries a full approval process definition for create and update requests: its name, its id, the
 * application type it belongs to, whether it is enabled, and the nested lists of recipient and
 * reviewer rules. Both nested element types are Serializable, so they do not block Java
 * serialization of the whole structure.
 */
package com.brarerix.oa.model.request.approval;

import java.io.Serializable;
import java.util.List;

/**
 * des：创建 更新 审批流程
 */
public class CreateApproveProcessDTO implements Serializable {

    /**
     * Fixed serial version for Java serialization of this class.
     */
    private static final long serialVersionUID = 2454052472627230134L;
    /**
     * 审批流程名称
     */
    private String processName;
    /**
     * 审批id
     */
    private Long id;

    /**
     * 应用父ID，具体查看应用类型
     */
    private Long approveTypeId;
    /**
     * 应用名称，具体查看应用类型
     */
    private String approveTypeName;

    /**
     * 是否启用
     */
    private Integer isEnable;

    /**
     * 抄送人集合
     */
    private List<ApproveRecipientsDTO> approveRecipientsList;

    /**
     * 审批人集合
     */
    private List<ApproveReviewerDTO> approveReviewerList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApproveTypeId() {
        return approveTypeId;
    }

    public void setApproveTypeId(Long approveTypeId) {
        this.approveTypeId = approveTypeId;
    }

    public String getApproveTypeName() {
        return approveTypeName;
    }

    public void setApproveTypeName(String approveTypeName) {
        this.approveTypeName = approveTypeName;
    }

    /**
     * Integer, so null means the enable flag was not sent, which is distinct from any value that
     * was set.
     */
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

    public List<ApproveRecipientsDTO> getApproveRecipientsList() {
        return approveRecipientsList;
    }

    public void setApproveRecipientsList(List<ApproveRecipientsDTO> approveRecipientsList) {
        this.approveRecipientsList = approveRecipientsList;
    }

    public List<ApproveReviewerDTO> getApproveReviewerList() {
        return approveReviewerList;
    }

    /**
     * Stores the list reference directly, so edits made through either side are seen by the other.
     */
    public void setApproveReviewerList(List<ApproveReviewerDTO> approveReviewerList) {
        this.approveReviewerList = approveReviewerList;
    }
}
