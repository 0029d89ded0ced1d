/*
 * Holds a comment and a file string for one custom approval instance, filled only through setters.
 */
package com.brarerix.oa.model.request.approval;

/**
 * des：自定义审批批注
 */
public class CustomApprovalCommentDTO {
    private String comment;
    private String file;
    private String instanceId;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
