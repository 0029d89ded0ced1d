/*
 * Holds one report row. id, content, type, dateScope and startDate are read-only, while title,
 * timeType, read and empty can be changed after creation.
 */
package com.brarerix.common.model.result.ai_report;

/**
 * AI 报告列表中的一份报告；empty 为 true 时是“暂无报告”的占位行。
 */
public class AiReportBean {
    private String id;
    private String title;
    private String content;
    private int type; // 报告类型，打开详情时传递
    private int timeType; // 时间类型：1日 2周 3月 4其他
    private String dateScope;
    private String startDate;
    /**
     * Has a setter, so a row can be flagged as read in place without reloading it; defaults to
     * false.
     */
    private boolean read;
    /**
     * Defaults to false, so a row is treated as a placeholder only after setEmpty(true) has been
     * called on it.
     */
    private boolean empty;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getDateScope() {
        return dateScope;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
