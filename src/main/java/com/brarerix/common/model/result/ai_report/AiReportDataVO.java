/*
 * Pairs a list of monthly report entries with a list of weekly ones; neither list has an initial
 * value, so either getter can return null.
 */
package com.brarerix.common.model.result.ai_report;

import java.io.Serializable;
import java.util.List;

public class AiReportDataVO implements Serializable {
    private List<AiReportBean> monthReportList;
    private List<AiReportBean> weekReportList;

    public List<AiReportBean> getMonthReportList() {
        return monthReportList;
    }

    public List<AiReportBean> getWeekReportList() {
        return weekReportList;
    }
}
