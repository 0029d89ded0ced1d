/*
 * Carries the input for an approval action such as approving, revoking or withdrawing. It holds
 * the target approval and task, the acting and target users, a comment, attachments, images, a
 * file string and the approval way.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des：审批/撤销/撤回 通过
 */
public class CareToDTO implements Serializable {
    private String approveType;
    private String approveId;
    private String toUserId;
    private String approveContent;
    private String updateBy;
    /**
     * Attachments default to an empty list while imagesInfo defaults to null, so the two need
     * different empty checks.
     */
    private List<AttachmentFileModel> accessorysInfo = new ArrayList<>();
    private List<ImageResultModel> imagesInfo;
    /**
     * Primitive boolean that defaults to false. Its accessors isCustomApproval and
     * setCustomApproval make the JavaBeans property name customApproval.
     */
    private boolean isCustomApproval;
    /**
     * Integer, so it stays null when the caller never sets it.
     */
    private Integer approveWay;//批准类型
    private String taskId;
    private String file;
    private String careUserId;

    public void setApproveWay(Integer approveWay) {
        this.approveWay = approveWay;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setCareUserId(String careUserId) {
        this.careUserId = careUserId;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
    }

    public void setAccessorysInfo(List<AttachmentFileModel> accessorysInfo) {
        this.accessorysInfo = accessorysInfo;
    }

    public void setImagesInfo(List<ImageResultModel> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public boolean isCustomApproval() {
        return isCustomApproval;
    }

    public void setCustomApproval(boolean customApproval) {
        isCustomApproval = customApproval;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
