/*
 * Carries every field of a plan node; each is a string except nodeFunctionary, which is a list of
 * strings. Every field has a getter and setter except planId, which is write-only. Codes and
 * display text travel in pairs: nodeType with nodeTypeName, nodeProportion with
 * nodeProportionName, and nodeFunctionary with nodeFunctionaryName. Nothing keeps a pair
 * consistent, so a caller changing one side must set the other too.
 */
package com.brarerix.common.plan.model.request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计划的一个节点。
 */
public class PointAddRequest implements Serializable {
    private String planId;
    private String nodeId;
    private String nodeName;
    private String nodeType;
    private String nodeTypeName;
    /**
     * Held as text; any numeric meaning must be parsed by the reader.
     */
    private String nodeProportion;
    private String nodeProportionName;
    /**
     * Start and end times are free strings; no ordering or format check is done here.
     */
    private String startTime;
    private String endTime;
    /**
     * Declared as ArrayList, so callers must pass that concrete type; a List of another kind has
     * to be copied into an ArrayList first.
     */
    private ArrayList<String> nodeFunctionary;
    private String nodeFunctionaryName;
    private String nodeDescribe;

    /**
     * The only field without a getter.
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeTypeName() {
        return nodeTypeName;
    }

    public void setNodeTypeName(String nodeTypeName) {
        this.nodeTypeName = nodeTypeName;
    }

    public String getNodeProportion() {
        return nodeProportion;
    }

    public void setNodeProportion(String nodeProportion) {
        this.nodeProportion = nodeProportion;
    }

    public String getNodeProportionName() {
        return nodeProportionName;
    }

    public void setNodeProportionName(String nodeProportionName) {
        this.nodeProportionName = nodeProportionName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<String> getNodeFunctionary() {
        return nodeFunctionary;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setNodeFunctionary(ArrayList<String> nodeFunctionary) {
        this.nodeFunctionary = nodeFunctionary;
    }

    public String getNodeFunctionaryName() {
        return nodeFunctionaryName;
    }

    public void setNodeFunctionaryName(String nodeFunctionaryName) {
        this.nodeFunctionaryName = nodeFunctionaryName;
    }

    public String getNodeDescribe() {
        return nodeDescribe;
    }

    public void setNodeDescribe(String nodeDescribe) {
        this.nodeDescribe = nodeDescribe;
    }
}
