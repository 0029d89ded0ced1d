/*
 * Models one comment on an urge: who wrote it, which approval, urge and node it belongs to, its
 * text, its creation time and any attached images and files. ApprovalUrgeDetailPresenter requests
 * a list of these, with the type given by a Gson TypeToken, and hands that list to the view.
 * userName has only a getter, so it can be filled only by reflection, such as a JSON library
 * setting fields directly.
 */
package com.brarerix.oa.approval.urge.bean;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

public class UrgeCommonBean implements Serializable {

    private String commentId;
    private String commentTitle;
    private String approveId;
    private String urgeId;
    private String userId;
    /**
     * It is boxed, so a missing approveNode stays null, unlike isAxis below. Unboxing it into an
     * int without a null check throws NullPointerException.
     */
    private Integer approveNode;
    private String auditId;
    private String commentContent;
    /**
     * As a primitive int, an absent value reads as 0 rather than null.
     */
    private int isAxis;
    /**
     * Kept as the raw string from the response; nothing here parses it into a date.
     */
    private String createTime;

    /**
     * Both lists are null when the input omits them, so callers must check before iterating.
     */
    private List<ImageResultModel> imagesInfo;
    private List<AttachmentFileModel> accessorysInfo;

    private String userName;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getUrgeId() {
        return urgeId;
    }

    public void setUrgeId(String urgeId) {
        this.urgeId = urgeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getApproveNode() {
        return approveNode;
    }

    public void setApproveNode(Integer approveNode) {
        this.approveNode = approveNode;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getIsAxis() {
        return isAxis;
    }

    public void setIsAxis(int isAxis) {
        this.isAxis = isAxis;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<ImageResultModel> getImagesInfo() {
        return imagesInfo;
    }

    public void setImagesInfo(List<ImageResultModel> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public List<AttachmentFileModel> getAccessorysInfo() {
        return accessorysInfo;
    }

    public void setAccessorysInfo(List<AttachmentFileModel> accessorysInfo) {
        this.accessorysInfo = accessorysInfo;
    }

    public String getUserName() {
        return userName;
    }
}
