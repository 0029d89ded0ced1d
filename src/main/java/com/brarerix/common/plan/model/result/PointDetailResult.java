/*
 * Carries the full detail of one plan node: its ID and owning plan, names, start and end times,
 * proportion, description, type, status, completion, creation time and the people in charge. Codes
 * for proportion, type and status sit beside matching name or description strings, and the people
 * in charge appear both as one display name and as a list. Every field is read through a getter
 * only.
 */
package com.brarerix.common.plan.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 节点详情
 */
public class PointDetailResult implements Serializable {

    private String nodeId;
    private String planId;
    private String planName;
    private String nodeName;
    /**
     * Start and end times are strings, so ordering them or checking a range requires parsing by
     * the caller.
     */
    private String startTime;
    private String endTime;
    /**
     * The proportion is held twice: a raw value here and display text in nodeProportionName.
     */
    private String nodeProportion;
    private String nodeProportionName;
    private String nodeDescribe;
    private String nodeType;
    private String nodeTypeName;
    private String nodeStatus;
    private String createTime;
    /**
     * A single display string, while nodeFunctionary below is a list; both describe who is in
     * charge of the node.
     */
    private String nodeFunctionaryName;
    /**
     * Completion is held as a String, so any numeric use needs parsing first.
     */
    private String nodeCompletion;
    private String nodeStatusDesc;
    /**
     * Stays null until assigned, so callers iterating it need a null check.
     */
    private List<String> nodeFunctionary;

    public String getNodeId() {
        return nodeId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getNodeName() {
        return nodeName;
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

    public String getNodeProportion() {
        return nodeProportion;
    }

    public String getNodeType() {
        return nodeType;
    }

    public List<String> getNodeFunctionary() {
        return nodeFunctionary;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }

    public String getNodeStatusDesc() {
        return nodeStatusDesc;
    }

    public String getNodeCompletion() {
        return nodeCompletion;
    }
}
