package com.brarerix.common.plan.model.result;

/**
 * 任务bean
 */
public class TaskListBean {

/**
 "createTime": "2020-09-03 09:00:23",
 "updateTime": "2020-09-03 09:00:23",
 "createBy": 4,
 "updateBy": 1,
 "teamId": 1,
 "organizationId": 1,
 "isDeleted": 0,
 "taskTitle": "撒下面",
 "taskStartTime": "2020-06-21 00:00:00",
 "taskEndTime": "2020-06-21 00:00:00",
 "taskDegree": 3,
 "businessCode": "code_1",
 "businessId": "bid_1",
 "taskTarget": "要达到的明显的效果",
 "taskRemark": "需要说明的重要部分",
 "taskRemindType": 1,
 "taskPicture": [],
 "taskEnclosure": "url1,url2,url3,url4",
 "taskStatus": 2,
 "taskId": 10,
 "relationUser":1,
 "relationUserDutyDesc":"职务描述",
 "taskDegreeDesc": "较高",
 "createByDesc": "张三",
 "taskStatusDesc": "进行中",
 "completionDegree": "80%",
 "parentTaskId":"id",
 "childrenCompletionDegree":"id",
 "taskFinishTime":1602647692,
 */

    //创建时间
    private   String  createTime ;
    //修改时间
    private   String  updateTime ;
    // 创建人
    private   Long    createBy ;
    //修改人
    private   String  updateBy ;
    //团队id
    private   long   teamId ;
    //组织id
    private   long   organizationId ;
    //是否删除0未删除1删除
    private    int   isDeleted ;
    //任务标题
    private   String  taskTitle ;
    //任务开始时间
    private   String  taskStartTime ;
    //任务结束时间
    private   String  taskEndTime ;
    //重要程度 1超低2低3普通4高5超高
    private   int     taskDegree ;
    //业务code
    private   String  businessCode ;
    //业务id
    private   String  businessId ;
    //要达到的明显的效果
    private   String  taskTarget ;
    //需要说明的重要部分
    private   String  taskRemark ;
    //提前提醒天数标签 0-1-2-3 对应 当天-提前1天-提前2天-提前3天
    private   int     taskRemindType ;
    //示例图片 (a list in the sample above, text where the task was saved with its pictures as text)
    private   Object     taskPicture ;
    //拓展资料
    private   String    taskEnclosure ;
    //任务状态1未开始2进行中3暂停4结束
    private   int     taskStatus ;
    //任务id
    private   String  taskId ;
    //盟友负责人
    private String   relationUser ;
    //重要程度描述
     private   String  taskDegreeDesc ;
    //创建人花名
     private   String  createByDesc ;
    //任务状态描述
     private   String  taskStatusDesc ;
     //关系人职务描述
     private   String  relationUserDutyDesc ;
    //进度
    private   String completionDegree ;
    // 0--顶级任务 有数据表示子任务
    private    String    parentTaskId ;
    //子任务完成进度 主任务显示
    private    String    childrenCompletionDegree ;
    //任务目标完成时间
    private    String     taskFinishTime ;

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * createBy is a boxed Long and may be null. updateBy is kept as text.
     */
    public Long getCreateBy() {
        return createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    /**
     * teamId and organizationId are primitive, so an absent value reads as 0.
     */
    public long getTeamId() {
        return teamId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    /**
     * An absent taskDegree reads as 0, which is outside the 1–5 range listed for the field.
     */
    public int getTaskDegree() {
        return taskDegree;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTaskTarget() {
        return taskTarget;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    /**
     * An absent taskRemindType reads as 0, the same value as "remind on the same day".
     */
    public int getTaskRemindType() {
        return taskRemindType;
    }

    public Object getTaskPicture() {
        return  taskPicture;
    }

    /**
     * Per the sample, this is one string holding comma-separated entries, not a list.
     */
    public String getTaskEnclosure() {
        return   taskEnclosure;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getRelationUser() {
        return relationUser;
    }

    public String getTaskDegreeDesc() {
        return taskDegreeDesc;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getTaskStatusDesc() {
        return taskStatusDesc;
    }

    public String getRelationUserDutyDesc() {
        return relationUserDutyDesc;
    }

    /**
     * A preformatted percentage such as "80%", not a number.
     */
    public String getCompletionDegree() {
        return completionDegree;
    }

    public String getParentTaskId() {
        return parentTaskId;
    }

    public String getChildrenCompletionDegree() {
        return childrenCompletionDegree;
    }

    public String getTaskFinishTime() {
        return taskFinishTime;
    }
}
