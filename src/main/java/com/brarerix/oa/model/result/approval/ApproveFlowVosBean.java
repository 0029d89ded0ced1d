/*
 * Describes one step in an approval flow: the approver, node, status, content, behavior and
 * display time, plus attachments, images, follow (care) records and comments. It implements
 * MultiItemEntity, so a multi-type list adapter can choose a layout per item. getItemType returns
 * the type field, which reads as 0 until setType is called. currentApproveList nests further beans
 * of the same class, so one entry can carry the approvers of a node not yet reached. Because it is
 * Serializable, it and every nested list element must be serializable when the whole bean is
 * passed on.
 */
package com.brarerix.oa.model.result.approval;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.oa.model.ApproveCareVO;

import java.io.Serializable;
import java.util.List;

public class ApproveFlowVosBean implements MultiItemEntity, Serializable {
    private long userId;
    private String userName;
    private String userHeadUrl;
    /**
     * approveNode and approveStatus are raw ints with no range checks. An unset value reads as 0.
     */
    private int approveNode;
    private int approveStatus;
    private String approveContent;
    private String approveBehavior;
    private String displayTime;
    /**
     * These lists have no initializer and start as null, unlike the lists in ApproveCommentVO.
     * Callers must null-check getAccessorysInfo, getImagesInfo, getCareList and getCommentList.
     */
    private List<AttachmentFileModel> accessorysInfo;
    private List<ImageResultModel> imagesInfo;

    private List<ApproveCareVO> careList;
    private List<ApproveCommentVO> commentList;
    /**
     * The view type reported by getItemType. Items left at the default 0 all share the same
     * layout.
     */
    private int type;

    /**
     * The entries are ApproveFlowVosBean instances themselves and may carry their own
     * currentApproveList, so code walking this list should not assume a fixed depth.
     */
    private List<ApproveFlowVosBean> currentApproveList; //未到达节点的审批人列表

    /**
     * An Integer, so getApproveWay can return null. Comparing the result with an int unboxes it
     * and throws in that case.
     */
    private Integer approveWay;
    /**
     * isSame and isCurrent are exposed as isSame/setSame and isCurrent/setCurrent, so bean-style
     * tools see properties named "same" and "current".
     */
    private boolean isSame;
    private boolean isCurrent;

    public Integer getApproveWay() {
        return approveWay;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    public List<ApproveCareVO> getCareList() {
        return careList;
    }

    public void setCareList(List<ApproveCareVO> careList) {
        this.careList = careList;
    }

    public List<ApproveCommentVO> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ApproveCommentVO> commentList) {
        this.commentList = commentList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getApproveNode() {
        return approveNode;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getApproveBehavior() {
        return approveBehavior;
    }

    public String getDisplayTime() {
        return displayTime;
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

    @Override
    public int getItemType() {
        return type;
    }

    public List<ApproveFlowVosBean> getCurrentApproveList() {
        return currentApproveList;
    }

    public void setCurrentApproveList(List<ApproveFlowVosBean> currentApproveList) {
        this.currentApproveList = currentApproveList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setApproveNode(int approveNode) {
        this.approveNode = approveNode;
    }

    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
    }

    public void setAccessorysInfo(List<AttachmentFileModel> accessorysInfo) {
        this.accessorysInfo = accessorysInfo;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setApproveBehavior(String approveBehavior) {
        this.approveBehavior = approveBehavior;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setApproveWay(Integer approveWay) {
        this.approveWay = approveWay;
    }
}
