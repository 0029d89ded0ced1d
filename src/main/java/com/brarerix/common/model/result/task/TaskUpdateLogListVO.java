/*
 * Holds one entry of a task's update log: the author and their label, head image, display time,
 * content, and the log type code with its text.
 */
package com.brarerix.common.model.result.task;

public class TaskUpdateLogListVO {
    /**
     * createBy : 1208770600301342723
     * createTime : 今天 15:23
     * userHeadUrl :
     * createByDesc : 审核人
     * content :
     * taskLogType : 4
     */

    private String createBy;
    /**
     * createTime is display text, such as 今天 15:23 in the sample, relative and not parseable as a
     * timestamp.
     */
    private String createTime;
    private String userHeadUrl;
    private String createByDesc;
    private String content;
    /**
     * taskLogType is a primitive int, so a missing value reads 0, the same as the create type;
     * taskLogTypeDesc carries ready-made text.
     */
    private int taskLogType; //*日志（审核）类型，0-创建，1-修改，2-追加执行人，3-追加负责人，4-审核，5-进度更新，6-收到审核，7-发送审核，8-发起沟通，9-提交审核，10-完成  11-审核完成（26-审核失败，27-审核拒绝）12-子任务添加 13-子事务完成 14-子事务流转 15子事务提交审核,16-转移负责人，17-批量收到任务，18-关联事务 19-停止当前事务，20-打回当前事务，21-事务日志回复
    // 22-修改,23-负责人/执行人添加，24-附件，25-协作发送
    private String taskLogTypeDesc;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getTaskLogType() {
        return taskLogType;
    }

    public String getTaskLogTypeDesc() {
        return taskLogTypeDesc;
    }

    public String getContent() {
        return content;
    }

}
