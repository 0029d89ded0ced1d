/*
 * Describes one module's chart entry within a report detail: chart type and title, module code and
 * name, money and count marks, AI commentary and focus text, and the chart payload. The payload
 * may be a bar chart, a line chart, summary item groups or funnel stages.
 */
package com.brarerix.common.model.result.ai_report;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AiReportDetailChildBean implements Serializable {

    /**
     * 图表类型
     */
    private int chartType;
    private String chartTitle;
    private int moduleType;
    private String moduleName;
    private String markMoney;
    private String markNumber;
    /**
     * AI分析和建议
     */
    private String aiDesc;
    /**
     * 聚焦分析
     */
    private String reportFocus;
    /**
     * These two chart objects have no initial value and stay null when absent, unlike the two
     * lists below, which start empty.
     */
    private AiReportDetailBarChartBean histogram; // 柱状图
    private AiReportDetailLineChartBean lineChart; // 曲线图
    /**
     * 设置初始值避免判空
     */
    private List<AiReportComChildData> itemVOList = new ArrayList<>();
    /**
     * 设置初始值避免判空
     */
    private List<AiReportFunnelBean> funnelChart = new ArrayList<>();

    public int getChartType() {
        return chartType;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getAiDesc() {
        return aiDesc;
    }

    public String getReportFocus() {
        return reportFocus;
    }

    public AiReportDetailLineChartBean getLineChart() {
        return lineChart;
    }

    public AiReportDetailBarChartBean getHistogram() {
        return histogram;
    }

    public List<AiReportComChildData> getItemVOList() {
        return itemVOList;
    }

    public List<AiReportFunnelBean> getFunnelChart() {
        return funnelChart;
    }

    public String getMarkMoney() {
        return markMoney;
    }

    public String getMarkNumber() {
        return markNumber;
    }
}
