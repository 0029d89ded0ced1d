/*
 * Reports a tap on a child row by group index and child index.
 */
package com.brarerix.common.ai_report.ai_report_new;

public interface AiReportDetailListener {
    void onItemClickListener(int position, int childPosition);
}
