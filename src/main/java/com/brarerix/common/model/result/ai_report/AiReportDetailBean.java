/*
 * Top-level detail for one AI report: a time cycle, a description, focus text plus a list of focus
 * items, and the list of per-module chart entries.
 */
package com.brarerix.common.model.result.ai_report;

import com.brarerix.common.ai_report.ai_report_new_detail_foreground.AiReportComData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiReportDetailBean implements Serializable {

    private String timeCycle;
    private String desc;
    private String reportFocus;
    private List<AiReportComData> reportFocusList = new ArrayList<>(); // 设置初始值避免判空
    /**
     * Unlike reportFocusList, this list has no initial value, so it is null until populated.
     */
    private List<AiReportDetailChildBean> aiDetailChartList;

    public String getTimeCycle() {
        return timeCycle;
    }

    public String getDesc() {
        return desc;
    }

    public String getReportFocus() {
        return reportFocus;
    }

    public List<AiReportDetailChildBean> getAiDetailChartList() {
        return aiDetailChartList;
    }

    public List<AiReportComData> getReportFocusList() {
        return reportFocusList;
    }
}
