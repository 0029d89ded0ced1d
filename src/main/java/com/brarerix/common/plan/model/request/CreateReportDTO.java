/*
 * Carries the fields for creating a report as a mutable bean: callers fill it through setters,
 * each of which stores its argument as given, with no checks or conversion.
 */
package com.brarerix.common.plan.model.request;

public class CreateReportDTO
{

    private String completion;

    private String content;

    private String nodeId;

    private String planId;

    private String fileInfo;

    private String imagesInfo;

    /**
     * A primitive int, so scope reads 0 when setScope is never called, while the String fields
     * stay null.
     */
    private int scope;

    public void setCompletion(String completion)
    {
        this.completion = completion;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setNodeId(String nodeId)
    {
        this.nodeId = nodeId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public void setFileInfo(String fileInfo)
    {
        this.fileInfo = fileInfo;
    }

    public void setImagesInfo(String imagesInfo)
    {
        this.imagesInfo = imagesInfo;
    }

    public void setScope(int scope)
    {
        this.scope = scope;
    }
}
