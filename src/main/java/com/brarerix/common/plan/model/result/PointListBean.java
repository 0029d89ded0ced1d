/*
 * Describes one node row in a node list, a lighter form of the node detail that drops the plan
 * name, the raw proportion and the list of people in charge but keeps their display strings. Every
 * field is read through a getter only.
 */
package com.brarerix.common.plan.model.result;

public class PointListBean {

    private String nodeId;
    private String planId;
    private String nodeName;
    private String startTime;
    private String endTime;
    private String nodeDescribe;
    private String nodeType;
    private String nodeTypeName;
    private String nodeStatus;
    private String nodeStatusDesc;

    public String getNodeType() {
        return nodeType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeDescribe() {
        return nodeDescribe;
    }

    public String getNodeTypeName() {
        return nodeTypeName;
    }

    public String getNodeFunctionaryName() {
        return nodeFunctionaryName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * These four fields sit between getters; their position has no effect on how Java treats them.
     */
    private String createTime;
    private String nodeFunctionaryName;
    private String nodeProportionName;
    /**
     * Completion is a String, as in PointDetailResult.
     */
    private String nodeCompletion;

    public String getNodeStatus() {
        return nodeStatus;
    }

    public String getNodeStatusDesc() {
        return nodeStatusDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNodeProportionName() {
        return nodeProportionName;
    }

    public String getNodeCompletion() {
        return nodeCompletion;
    }
}
