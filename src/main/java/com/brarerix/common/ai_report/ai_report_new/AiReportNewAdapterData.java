/*
 * One titled group of AI reports. The title and time type are fixed when it is built; the date and
 * the report list are filled in later through setters.
 */
package com.brarerix.common.ai_report.ai_report_new;

import com.brarerix.common.model.result.ai_report.AiReportBean;
import java.util.List;

/**
 * AI 报告首页的一组报告（按时间类型分组），date 为该组显示的日期。
 */
public class AiReportNewAdapterData {
    private String title;
    private int timeType;
    private String date;
    /**
     * Stays null until setListItem is called, so readers must handle a group that has no list yet.
     */
    private List<AiReportBean> listItem;

    public AiReportNewAdapterData(String title, int timeType) {
        this.title = title;
        this.timeType = timeType;
    }

    public String getTitle() {
        return title;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<AiReportBean> getListItem() {
        return listItem;
    }

    public void setListItem(List<AiReportBean> listItem) {
        this.listItem = listItem;
    }
}
