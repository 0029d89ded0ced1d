/*
 * Models one node of a custom approval flow. Nodes nest through childNode, so following childNode
 * from the start node walks the whole flow in order.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 自定义审批流程的一个节点，childNode 指向下一个节点，组成一条链。
 * type: start 起始节点、approver 审批人、copy 抄送人
 */
@Getter
@Setter
public class ApprovalCustomProcessData implements Serializable {
    private String type;
    private String content;
    private String nodeId;
    /**
     * 上一个节点的 nodeId
     */
    private String prevId;
    private ApprovalCustomProcessConfigData properties;
    private ApprovalCustomProcessData childNode;

    public ApprovalCustomProcessData() {
    }

    /**
     * Leaves every other field null, childNode included, so a node built this way ends its chain
     * until a child is attached.
     */
    public ApprovalCustomProcessData(String type) {
        this.type = type;
    }
}
