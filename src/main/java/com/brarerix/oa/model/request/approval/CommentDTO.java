/*
 * Carries a comment posted on an approval. It holds the approval and its type, the company, the
 * text, the author, an optional urge id and user id, plus attachments and images.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * des：评论请求参数
 */
public class CommentDTO {
    private String approveId;

    private String approveType;

    private String companyId;

    private String commentContent;

    /**
     * createTime is a Long, so an unset value reads as null rather than 0.
     */
    private Long createTime;

    private String createBy;

    private String urgeId;

    private String userId;

    /**
     * Starts as an empty list while imagesInfo starts as null. getAccessorysInfo returns the
     * stored list, so a caller that adds to it changes this object.
     */
    private List<AttachmentFileModel> accessorysInfo = new ArrayList<>();

    private List<ImageResultModel> imagesInfo;

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public List<AttachmentFileModel> getAccessorysInfo() {
        return accessorysInfo;
    }

    public void setAccessorysInfo(List<AttachmentFileModel> accessorysInfo) {
        this.accessorysInfo = accessorysInfo;
    }

    public List<ImageResultModel> getImagesInfo() {
        return imagesInfo;
    }

    public void setImagesInfo(List<ImageResultModel> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public String getUrgeId() {
        return urgeId;
    }

    public void setUrgeId(String urgeId) {
        this.urgeId = urgeId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
