/*
 * One page of plan reports: the page count and a list of PlanReportVO, both read-only.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 计划汇报的分页列表。
 */
public class PlanReportResult {
    private int pages;
    private List<PlanReportVO> list;

    public int getPages() {
        return pages;
    }

    public List<PlanReportVO> getList() {
        return list;
    }
}
