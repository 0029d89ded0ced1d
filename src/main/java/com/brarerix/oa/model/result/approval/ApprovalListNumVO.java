/*
 * Carries three approval list counters, each set and read on its own with no validation.
 */
package com.brarerix.oa.model.result.approval;

/**
 * 3个审批数量
 * 待办
 * 已办
 * 抄送
 */

public class ApprovalListNumVO {
    private int approveRecipientsUnreadCount;    //抄送/未读/草稿
    private int approveMyWaitCount;     //待办
    /**
     * Declared as Integer, unlike the other two counters, so it can hold null when nothing has
     * been set. Unboxing it to int in that state throws a NullPointerException.
     */
    private Integer approveFinishedCount;   //已办

    public void setApproveRecipientsUnreadCount(int approveRecipientsUnreadCount) {
        this.approveRecipientsUnreadCount = approveRecipientsUnreadCount;
    }

    public void setApproveMyWaitCount(int approveMyWaitCount) {
        this.approveMyWaitCount = approveMyWaitCount;
    }

    public void setApproveFinishedCount(Integer approveFinishedCount) {
        this.approveFinishedCount = approveFinishedCount;
    }

    public int getApproveRecipientsUnreadCount() {
        return approveRecipientsUnreadCount;
    }

    public int getApproveMyWaitCount() {
        return approveMyWaitCount;
    }
}
