/*
 * Holds one team-invitation message row whose view type is read straight from msgFlag, so the
 * value stored there decides which layout a multi-type adapter picks.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description：邀请加入团队
 */

public class InviteJoinTeam implements MultiItemEntity {
    private String displayCreateTime;
    private String createTime;
    private String detailId;
    /**
     * Doubles as the view type; left unset, the int default 0 makes the item type 0.
     */
    private int msgFlag;
    private String msgSubContent;
    private int approveStatus;

    public String getDisplayCreateTime() {
        return displayCreateTime;
    }

    public void setDisplayCreateTime(String displayCreateTime) {
        this.displayCreateTime = displayCreateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public int getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
    }

    public String getMsgSubContent() {
        return msgSubContent;
    }

    public void setMsgSubContent(String msgSubContent) {
        this.msgSubContent = msgSubContent;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    /**
     * Returns msgFlag unchanged, e.g. msgFlag 3 gives item type 3, so each value that can arrive
     * needs a layout registered in the adapter.
     */
    @Override
    public int getItemType() {
        return msgFlag;
    }

    /**
     * Prints only detailId, msgFlag, msgSubContent and approveStatus; displayCreateTime and
     * createTime are left out.
     */
    @Override
    public String toString() {
        return "InviteJoinTeam{" +
                "detailId='" + detailId + '\'' +
                ", msgFlag=" + msgFlag +
                ", msgSubContent='" + msgSubContent + '\'' +
                ", approveStatus=" + approveStatus +
                '}';
    }
}
