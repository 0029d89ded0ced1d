/*
 * Carries one agree or reject decision on a custom approval, keyed by approval and task ids, with
 * an opinion and attached files.
 */
package com.brarerix.oa.model.request.approval;

/**
 * des：自定义审批同意或拒绝，status 1 同意、0 拒绝
 */
public class UpdateCustomApproveStatusDTO {
    private String approveId;
    private String taskId;
    private int status;
    /**
     * 审批意见
     */
    private String comment;
    private String file;

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The only getter in the class, so status is the one field that code can read back from it.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 审批意见的附件（JSON）
     */
    public void setFile(String file) {
        this.file = file;
    }
}
