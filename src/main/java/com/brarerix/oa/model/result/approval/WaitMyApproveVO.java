/*
 * One page of approval items for the approval list tabs. Each ListBean holds id, type, applicant
 * name and avatar, time, summary lines, numeric and display status, and button visibility. It also
 * carries the custom-approval flag with its own id and a task id.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 审批列表一页（待我审批、我已审批、抄送我、我发起的）
 */
@Getter
@Setter
public class WaitMyApproveVO implements Serializable {
    /**
     * 总条数
     */
    private int total;
    /**
     * 总页数
     */
    private int pages;
    private List<ListBean> list;

    @Getter
    @Setter
    public static class ListBean implements Serializable {
        /**
         * A boxed Long, so an item without an id stays null.
         */
        private Long approveId;
        /**
         * 审批类型id，自定义审批为 "0"
         */
        private String approveTypeId;
        private String approveName;
        private String userHeadUrl;
        private String displayTime;
        /**
         * 审批摘要，每行一条
         */
        private List<String> approveSynopsis;
        /**
         * 1 待审批、2 审批中、3 通过、4 拒绝、5 已撤销
         */
        private int approveStatus;
        /**
         * The status text shown to the user, kept next to the numeric approveStatus that drives
         * the logic.
         */
        private String displayStatus;
        /**
         * 0 不显示同意/拒绝按钮
         */
        private int showButton;
        /**
         * 1 为自定义审批
         */
        private int isCustomApprove;
        /**
         * customApproveId is filled for custom approvals (isCustomApprove 1). taskId identifies
         * the item's approval task.
         */
        private String customApproveId;
        private String taskId;
    }
}
