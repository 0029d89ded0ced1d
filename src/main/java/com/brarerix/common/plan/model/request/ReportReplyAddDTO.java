/*
 * Holds a reply to a report: the target report id and the reply text, both set without checks.
 */
package com.brarerix.common.plan.model.request;

public class ReportReplyAddDTO
{

    private String reportId;

    private String content;


    public void setContent(String content)
    {
        this.content = content;
    }

    public void setReportId(String reportId)
    {
        this.reportId = reportId;
    }
}
