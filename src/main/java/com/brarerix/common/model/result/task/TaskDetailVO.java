/*
 * Holds the detail of one task for display: identity and title, degree, schedule, attachments, the
 * linked business record, reminder and status, audit fields and the parent task id. Coded values
 * come in pairs, a code field plus a Desc field with its display text, so screens can show the
 * text without mapping codes themselves. Only userCompletionDegree has a setter; every other field
 * is read through getters alone.
 */
package com.brarerix.common.model.result.task;

import java.util.List;

/**
 *   任务详情
 */
public class TaskDetailVO {
    //协作子任务个数，任务ID（用于子任务前置）
    private String taskHiddenId;
    private String taskId;// ---可枚举---
    private String taskTitle;
    private String taskTarget; //任务目标
    /**
     * taskDegree is a primitive int, so a missing value reads 0, the same as the ordinary degree;
     * taskDegreeDesc gives the label.
     */
    private int taskDegree; // 任务程度 0普通，1紧急--》显示展示效果用 --》枚举接口 任务程度：单选;接口：/client/dict/queryDictDtoByDictName?dictName=automaticTaskDegree; 后台：可枚举的值完成度、紧急、模式
    private String taskDegreeDesc;

    /**
     * Start and end times are held as Strings, so any range check or ordering has to parse them
     * first.
     */
    private String taskStartTime; //预计开始时间
    private String taskEndTime; //预计结束时间

    /**
     * Splitting taskPicture or taskEnclosure on commas yields the links; "".split(",") returns one
     * empty string, so check for empty text before splitting.
     */
    private String taskPicture;//图片链接逗号分割
    private String taskEnclosure;//附件链接逗号分割
    private String taskRemark; //备注描述
    //业务信息----公共方法
    private String businessCode; //对应业务类型标识code： 线索：Guestlead，合同：Guesttheconcract， 商机：Guestopportunity  公司：GuestFirm

    /**
     * businessName is display text only; finding the linked record takes businessCode together
     * with businessId.
     */
    private String businessName; //业务类型-展示类型字段：从业务返回的值
    private String businessId; //业务ID ，根据businessType匹配返回的业务ID必填
    private String taskRemindType; //任务提醒方式 0无，1当天，2前一天，3前3天，4前1周，5前1月，6自定义--》枚举接口：任务提醒方式:单选;接口：/client/dict/queryDictDtoByDictName?dictName=taskRomindType; 后台：可枚举
    private String taskRemindTypeDesc;

    private String taskStatusDesc; //任务状态描述
    /**
     * taskStatus is a primitive int, so a missing value reads 0, which is outside the listed
     * states 2 to 6 and matches none of them.
     */
    private int taskStatus;//状态;// 2进行中   3停止  4完成   5延期  6延期过期 （状态怎么判断通知判断） -->
    /**
     * teamId, organizationId, createBy and updateBy are boxed Longs and read null when absent, so
     * unboxing them without a check throws NullPointerException.
     */
    private Long teamId;
    private Long organizationId;
    private Long createBy;
    private Long updateBy;
    private String createTime;
    private String updateTime;
    /**
     * A boxed Integer, so null can stand for no value, distinct from a degree of 0.
     */
    private Integer userCompletionDegree;

    /**
     * parentTaskId is kept as a String, like taskId, so the two compare with equals.
     */
    private String parentTaskId;

    public String getParentTaskId() {
        return parentTaskId;
    }

    public void setUserCompletionDegree(Integer userCompletionDegree) {
        this.userCompletionDegree = userCompletionDegree;
    }

    public Integer getUserCompletionDegree() {
        return userCompletionDegree;
    }

    public String getTaskRemindType() {
        return taskRemindType;
    }

    public String getTaskRemindTypeDesc() {
        return taskRemindTypeDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public Long getUpdateBy() {
        return updateBy;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    /**
     * Declared after its getter, which Java allows; as an int it reads 0, meaning not deleted,
     * when absent.
     */
    private int isDeleted; //#是否删除（0-否，1-是）

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskTarget() {
        return taskTarget;
    }

    public int getTaskDegree() {
        return taskDegree;
    }

    public String getTaskDegreeDesc() {
        return taskDegreeDesc;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public String getTaskPicture() {
        return taskPicture;
    }

    public String getTaskEnclosure() {
        return taskEnclosure;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskStatusDesc() {
        return taskStatusDesc;
    }

    private List<TaskDetailTakerBean> responsibleUser;///停用
    private List<TaskDetailTakerBean> implementUser;///停用
    private List<TaskDetailTakerBean> sendUser;///停用
    private List<TaskDetailTakerBean> supervisionUser;///停用


    public List<TaskDetailTakerBean> getResponsibleUser() {
        return responsibleUser;
    }

    public List<TaskDetailTakerBean> getImplementUser() {
        return implementUser;
    }

    public List<TaskDetailTakerBean> getSendUser() {
        return sendUser;
    }

    public List<TaskDetailTakerBean> getSupervisionUser() {
        return supervisionUser;
    }

    public String getTaskHiddenId() {
        return taskHiddenId;
    }

}
