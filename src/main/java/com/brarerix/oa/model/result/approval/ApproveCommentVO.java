/*
 * Represents one comment on an approval: who wrote it, its text, when it was made and shown, the
 * approval node it belongs to, attached images and files, and whether it is followed. It is
 * Serializable, so it can be passed whole between components. For that to succeed, the
 * ImageResultModel and AttachmentFileModel elements in its lists must also be serializable. Every
 * field has a plain getter and setter with no checks.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApproveCommentVO implements Serializable {
    private String auditId;     //审批id
    /**
     * commentId is a Long and approveNode an Integer, so both can be null. Callers unboxing them
     * need a null check.
     */
    private Long commentId;
    private String createBy; //评论人id
    /**
     * Name, head URL and content start as empty strings, so readers get "" rather than null until
     * a setter passes null.
     */
    private String commentUserName=""; //评论人姓名
    private String commentUserHeadUrl=""; //评论人头像
    private String commentContent=""; //评论内容
    private String createTime; //评论时间
    private String displayTime; //展示时间
    private Integer approveNode; //评论节点
    /**
     * Both lists start empty rather than null. setImagesInfo and setAccessorysInfo replace the
     * list object itself, so passing null makes the matching getter return null.
     */
    private List<ImageResultModel> imagesInfo =new ArrayList<>(); //评论图片
    private List<AttachmentFileModel> accessorysInfo = new ArrayList<>(); //评论文件
    private boolean isCare; //是否已关注


    /**
     * The boolean is exposed as isCare and setCare, so JavaBeans-style tools see a property named
     * "care", not "isCare".
     */
    public boolean isCare() {
        return isCare;
    }

    public void setCare(boolean care) {
        isCare = care;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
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

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentUserHeadUrl() {
        return commentUserHeadUrl;
    }

    public void setCommentUserHeadUrl(String commentUserHeadUrl) {
        this.commentUserHeadUrl = commentUserHeadUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }
}
