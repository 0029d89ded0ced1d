/*
 * Holds int codes for push reminder types (1–7), their sub-types, and the data ids used by the
 * digital center (1–7 and 201–208). The reminder codes and the data ids reuse the same small
 * numbers, so they form separate numberings and must not be mixed.
 */
package com.brarerix.common.data_home.pes_data;

public class AppConstant {
    /**
     * 推送类型，type字段为int
     */
    public static final int MESSAGE_REMIND_TYPE_PLAN = 1;   //计划类提醒
    public static final int MESSAGE_REMIND_TYPE_TASK = 2;   //任务类提醒
    public static final int MESSAGE_REMIND_TYPE_NOTICE = 3; //公告类提醒
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD = 4; //外勤签到类提醒
    public static final int MESSAGE_REMIND_TYPE_CLOCK_IN = 5;   //OA考勤类型打卡提醒
    public static final int MESSAGE_REMIND_TYPE_REPORT = 6;   //日报类型提醒
    public static final int MESSAGE_REMIND_TYPE_APPROVE = 7;  //OA审批类型提醒
    /**
     * Has the same value as MESSAGE_REMIND_TYPE_PLAN (1), so the two cannot appear as case labels
     * in one switch, and a value of 1 cannot tell them apart.
     */
    public static final int MESSAGE_REMIND_TYPE_NUM_CENTER = 1;  //数字中心推送

    //外勤签到 子类型
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD_NORMAL = 401;   //外勤普通签到
    /**
     * With these values, a sub-type divided by 100 gives its parent type; for example, 402 / 100 =
     * 4 (sign field) and 603 / 100 = 6 (report).
     */
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD_COMMENT = 402;  //外勤签到评论
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD_LAUD = 403;     //外勤签到点赞

    //日报 子类型
    public static final int MESSAGE_REMIND_TYPE_REPORT_WRITE = 601;   //日报撰写
    public static final int MESSAGE_REMIND_TYPE_REPORT_COMMENT = 602; //日报评论
    public static final int MESSAGE_REMIND_TYPE_REPORT_LAUD = 603;    //日报点赞

    /**
     * 加入团队提醒
     */
    public static final String MSG_TYPE_JOIN_TEAM_REMIND = "|0x09";

    /**
     * 数字中心 数据id
     */
    /**
     * ----计划执行类----
     */
    public static final int DATA_TYPE_PLAN_ING = 1;  //进行中的计划
    /**
     * Values 1–7 here overlap the reminder type codes above but are a separate numbering.
     */
    public static final int DATA_TYPE_TASK_ING = 2;   //未完成任务
    public static final int DATA_TYPE_TASK_LAST = 3;   //截至今晚

    /**
     * ----考勤类----
     */
    public static final int DATA_TYPE_ATTENDANCE = 4;  //考勤类
    /**
     * ----审批类----
     */
    public static final int DATA_TYPE_APPROVAL_WAIT = 5;  //待审批
    public static final int DATA_TYPE_APPROVAL_DONE = 6;  //已审批
    /**
     * ----会议类----
     */
    public static final int DATA_TYPE_MEETING = 7;  //会议
    /**
     * ----目标类----
     */
    public static final int DATA_TYPE_TARGET_PERFORMANCE = 201;  //目标业绩
    /**
     * The target ids 201–203 continue into the customer dashboard ids 204–208, forming one run
     * after the 1–7 block.
     */
    public static final int DATA_TYPE_ORDER_AMOUNT = 202;        //签单金额
    public static final int DATA_TYPE_RETURN_MONEY_AMOUNT = 203; //回款金额
    /**
     * ----客户仪表盘----
     */
    public static final int DATA_TYPE_CONSUMER_ADD = 204;  //新增客户
    public static final int DATA_TYPE_CHANCE_ADD = 205;   //新增机会
    public static final int DATA_TYPE_POTENTIAL_PERFORMANCE = 206;   //潜在业绩
    public static final int DATA_TYPE_CONSUMER_COST = 207;   //跟进花费
    public static final int DATA_TYPE_FOLLOW = 208;   //跟进
}
