/*
 * One approver or copied person: id, name and avatar, plus optional node position data. index and
 * nodeLast are boxed so that nulling them drops them from a serialized request. Their getters
 * convert null to 0 and false so layout code can read them directly.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * 审批人/抄送人。index 和 nodeLast 只在本地排列审批节点时使用，发送前可置为 null 使其不随请求发出。
 */
public class UserInfoVO implements Serializable {
    private String userId;
    private String userName;
    private String userHeadUrl;
    /**
     * 所在审批节点的序号
     */
    private Integer index;
    /**
     * 是否为所在节点的最后一人
     */
    private Boolean nodeLast;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 选人和清空审批人时写入的 employeeId 就是 userId
     */
    public void setEmployeeId(String employeeId) {
        this.userId = employeeId;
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

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * 未设置时为 0
     */
    public int getIndex() {
        return index == null ? 0 : index;
    }

    /**
     * Accepts null, which clears the index so it is left out of the request.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * A null or false flag both give false, so only an explicit true marks the last person in a
     * node.
     */
    public boolean isNodeLast() {
        return nodeLast != null && nodeLast;
    }

    public void setNodeLast(Boolean nodeLast) {
        this.nodeLast = nodeLast;
    }
}
