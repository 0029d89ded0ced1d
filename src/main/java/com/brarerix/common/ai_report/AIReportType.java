/*
 * String constants naming the three report kinds: work, sale and HR.
 */
package com.brarerix.common.ai_report;

public interface AIReportType {
    /**
     * 工作报告
     */
    String WORK_REPORT = "work";
    /**
     * 销售报告
     */
    String SALE_REPORT = "sale";
    /**
     * 人事报告
     */
    String HR_REPORT = "hr";
}
