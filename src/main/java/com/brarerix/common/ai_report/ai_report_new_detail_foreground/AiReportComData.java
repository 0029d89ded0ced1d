/*
 * One focus item, holding a text description and an integer trend, exposed read-only and
 * Serializable.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_foreground;

import java.io.Serializable;

public class AiReportComData implements Serializable {
    private String desc;
    private int trend;

    public String getDesc() {
        return desc;
    }

    public int getTrend() {
        return trend;
    }
}
