/*
 * Describes one node of a flow, either an approver step or the copy step: its handler type, status
 * code, counter-sign flag, the users on it, a current-node marker and a title. approveUsers starts
 * empty, and setApproveUsers stores the given list as is, so later changes to that list show here
 * too. status and counterSign have getters only, so they stay at 0 and false unless reflection or
 * deserialization fills them.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义审批流程中审批节点的审批人员或抄送人员
 */
public class ApprovalProcessPersonBean implements Serializable {
    private String approveProcessType;//审批节点处理人员类型
    private int status;//审批节点审批状态
    private boolean counterSign;//是否会签
    private List<UserInfoBean> approveUsers = new ArrayList<>();
    private int isCurrentNode;
    private String title;

    public String getApproveProcessType() {
        return approveProcessType;
    }

    public List<UserInfoBean> getApproveUsers() {
        return approveUsers;
    }

    public int getIsCurrentNode() {
        return isCurrentNode;
    }

    public void setApproveProcessType(String approveProcessType) {
        this.approveProcessType = approveProcessType;
    }

    public void setApproveUsers(List<UserInfoBean> approveUsers) {
        this.approveUsers = approveUsers;
    }

    public void setIsCurrentNode(int isCurrentNode) {
        this.isCurrentNode = isCurrentNode;
    }

    public boolean isCounterSign() {
        return counterSign;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
