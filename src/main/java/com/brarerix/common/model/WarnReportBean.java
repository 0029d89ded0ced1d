/*
 * Read-only alarm report row with id, title, focus, send time, status and processor. No member
 * assigns the fields, so a plain new instance returns null from each String getter and 0 from
 * getStatus.
 */
package com.brarerix.common.model;

/**
 * 告警报表
 */
public class WarnReportBean {

    private String id;
    private String title;
    private String reportFocus;
    private String sendTime;
    private int status;
    private String processor;

    /**
     * 告警uuid
     */
    public String getId() {
        return id;
    }

    /**
     * 告警名称
     */
    public String getTitle() {
        return title;
    }

    /**
     * 告警重点
     */
    public String getReportFocus() {
        return reportFocus;
    }

    /**
     * 推送时间
     */
    public String getSendTime() {
        // The send time is kept as a String, and no parsing or formatting happens here.
        return sendTime;
    }


    /**
     * 推送状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 推送处理人
     */
    public String getProcessor() {
        return processor;
    }
}
