/*
 * Request naming one node by id together with a status string, both set through setters.
 */
package com.brarerix.common.plan.model.request;

/**
 * 修改节点状态的参数。
 */
public class PointOperateRequest {
    private String nodeId;
    private String nodeStatus;

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }
}
