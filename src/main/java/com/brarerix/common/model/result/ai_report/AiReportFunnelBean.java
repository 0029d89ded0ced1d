/*
 * One funnel stage: a title, a count and a percentage, all kept as strings, so the percentage
 * needs parsing before any calculation.
 */
package com.brarerix.common.model.result.ai_report;

import java.io.Serializable;

public class AiReportFunnelBean implements Serializable {

    /**
     * percent : 70.71
     * num : 0
     * title : 初步沟通
     */

    private String title;

    private String num;
    private String percent;

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getPercent() {
        return percent;
    }
}
