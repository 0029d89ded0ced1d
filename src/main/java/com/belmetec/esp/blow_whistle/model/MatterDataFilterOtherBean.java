/*
 * Collects the "other" filters for the issue-and-demand data page: five lists of selected string
 * values, creation and finish date ranges kept as strings, and three nullable integer flags. The
 * setters store what they are given without checks, and the getters hand back the same objects.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;
import java.util.List;

/**
 * 问题诉求数据页的“其他”筛选。三个标志为空时不筛选。
 */
public class MatterDataFilterOtherBean implements Serializable {
    /**
     * Each list starts null, which is not the same as an empty list; the setter keeps the caller's
     * list reference, so adding to that list later also changes this filter.
     */
    private List<String> stateList;
    private List<String> typeList;
    private List<String> areaList;
    private List<String> concludeTypeList;
    private List<String> evaluateList;
    /**
     * Dates are plain strings, so ordering them with compareTo matches date order only when both
     * sides use the same fixed-width, zero-padded layout.
     */
    private String createStartDate;
    private String createEndDate;
    /**
     * Nothing ties finishStartDate to finishEndDate; a start later than the end is stored as is.
     */
    private String finishStartDate;
    private String finishEndDate;
    /**
     * Boxed Integer, so the default null stays distinct from 0; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer historyProblem;
    private Integer isValue;
    private Integer serviceResult;

    public List<String> getStateList() {
        return stateList;
    }

    public void setStateList(List<String> stateList) {
        this.stateList = stateList;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public List<String> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<String> areaList) {
        this.areaList = areaList;
    }

    public List<String> getConcludeTypeList() {
        return concludeTypeList;
    }

    public void setConcludeTypeList(List<String> concludeTypeList) {
        this.concludeTypeList = concludeTypeList;
    }

    public List<String> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<String> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public String getCreateStartDate() {
        return createStartDate;
    }

    public void setCreateStartDate(String createStartDate) {
        this.createStartDate = createStartDate;
    }

    public String getCreateEndDate() {
        return createEndDate;
    }

    public void setCreateEndDate(String createEndDate) {
        this.createEndDate = createEndDate;
    }

    public String getFinishStartDate() {
        return finishStartDate;
    }

    public void setFinishStartDate(String finishStartDate) {
        this.finishStartDate = finishStartDate;
    }

    public String getFinishEndDate() {
        return finishEndDate;
    }

    public void setFinishEndDate(String finishEndDate) {
        this.finishEndDate = finishEndDate;
    }

    public Integer getHistoryProblem() {
        return historyProblem;
    }

    public void setHistoryProblem(Integer historyProblem) {
        this.historyProblem = historyProblem;
    }

    public Integer getIsValue() {
        return isValue;
    }

    public void setIsValue(Integer isValue) {
        this.isValue = isValue;
    }

    public Integer getServiceResult() {
        return serviceResult;
    }

    public void setServiceResult(Integer serviceResult) {
        this.serviceResult = serviceResult;
    }
}
