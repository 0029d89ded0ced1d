/*
 * Carries one reminder or approval message as plain fields, with hand-written getters and only two
 * setters. The approval user status and its display name can be changed after creation, and every
 * other field is read-only through this class. The synopsis is stored as a JSON array string and
 * turned into a list only when it is read, so a malformed value surfaces as an empty list rather
 * than an error.
 */
package com.brarerix.esp.model.Result;

import com.brarerix.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PesRemindListBean {

    private Long createBy;
    private String createTime;
    private long approveId;                 //审批的id
    private String approveTitle;            //标题
    private String approveMessageTitle;     //标题
    private long approveType;             //审批标识：1进度，2审批
    private String approveStatusName;
    private String approveUserStatusName;
    private int approveDataType;
    private String approveSynopsis;
    private int approveStatus;       //审批状态 :10已审批，11未审批，12审批退回，13进行中，14已撤回，15已删除
    private int approveMessageType;
    private int approveUserStatus;
    private String detailId;
    private String approveCommentContent;
    private Long id;
    private String approveUrgeContent;
    private String approveUrgeId;
    private int msgType;                  // 1是日常任务，2是审批消息
    private int msgSubType;           //  1 ：待审批 ，2：待查看， 3：待办理  4 ：进度更新；
    private String msgIcon;
    private String msgTitle;
    private String msgContent;
    private String updateTime;
    private Long userId;
    private Long teamId;
    private String taskId;

    public String getApproveUrgeContent() {
        return approveUrgeContent;
    }

    public long getApproveId() {
        return approveId;
    }

    /**
     * Exposes approveMessageTitle under a shorter name; approveTitle has its own getter further
     * down.
     */
    public String getMessageTitle() {
        return approveMessageTitle;
    }

    public long getApproveType() {
        return approveType;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    /**
     * The status code and its display name are set separately, so nothing here keeps them in step;
     * getShowApproveUserStatus returns whatever name was last set.
     */
    public void setApproveUserStatus(int approveUserStatus) {
        this.approveUserStatus = approveUserStatus;
    }

    public void setApproveUserStatusName(String approveUserStatusName) {
        this.approveUserStatusName = approveUserStatusName;
    }

    public int getApproveUserStatus() {
        return approveUserStatus;
    }

    public String getShowApproveUserStatus() {
        return approveUserStatusName;
    }

    public int getApproveMessageType() {
        return approveMessageType;
    }

    /**
     * Parses approveSynopsis as a JSON array of strings through GsonUtils.toList; for example a
     * stored value of ["a","b"] gives a two-item list.
     */
    public List<String> getApproveSynopsis() {
        // Starts from a new empty list so that any exception thrown while parsing, such as
        // malformed JSON, leaves the caller with an empty list instead of a throw.
        List<String> back = new ArrayList<>();
        try {
            back = GsonUtils.toList(approveSynopsis, String.class);
        } catch (Exception e) {
            // unparsable synopsis yields an empty list
        }
        return back;
    }

    /**
     * Returns approveDataType; the getter name drops the approve prefix.
     */
    public int getDataType() {
        return approveDataType;
    }

    public String getApproveUrgeId() {
        return approveUrgeId;
    }

    public String getApproveTitle() {
        return approveTitle;
    }

    public String getApproveCommentContent() {
        return approveCommentContent;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public Long getId() {
        return id;
    }

    public String getDetailId() {
        return detailId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getMsgSubType() {
        return msgSubType;
    }

    public String getMsgIcon() {
        return msgIcon;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTaskId() {
        return taskId;
    }
}
