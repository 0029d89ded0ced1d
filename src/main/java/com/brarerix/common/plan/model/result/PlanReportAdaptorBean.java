/*
 * Pairs a createTime label with the PlanReportVO entries under it. Both fields have setters, so a
 * caller can assemble the groups.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 按日期分组的计划汇报。
 */
public class PlanReportAdaptorBean {
    private String createTime;
    private List<PlanReportVO> childList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<PlanReportVO> getChildList() {
        return childList;
    }

    /**
     * Stores the given reference without copying; later edits to that list appear here.
     */
    public void setChildList(List<PlanReportVO> childList) {
        this.childList = childList;
    }
}
