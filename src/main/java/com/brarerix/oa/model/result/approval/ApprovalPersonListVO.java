/*
 * One node of an approval flow, identified by its sequence number, with the UserInfoVO approvers
 * assigned to it. Plain getters and setters let it be filled from JSON or built locally.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 审批流程中的一个节点及该节点的审批人
 */
public class ApprovalPersonListVO implements Serializable {
    /**
     * 节点序号
     */
    private int node;
    /**
     * The approvers on this node. Each UserInfoVO can carry its own index and a last-in-node flag.
     */
    private List<UserInfoVO> approvesInfo;

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public List<UserInfoVO> getApprovesInfo() {
        return approvesInfo;
    }

    public void setApprovesInfo(List<UserInfoVO> approvesInfo) {
        this.approvesInfo = approvesInfo;
    }
}
