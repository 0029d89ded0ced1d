/*
 * Integer and string codes grouped by name prefix: DATA_TYPE_ codes in two ranges (201 to 208, and
 * 1 to 7), one message-type string, and MESSAGE_REMIND_TYPE_ codes for reminder categories and
 * their sub-events. Several reminder codes share a value: 1 is used by NUM_CENTER, DEPEND_WARN and
 * PLAN, and 2 by DEPEND_PROBLEM, OA and TASK. Because of this, these names cannot be separate case
 * labels in one switch, and a received value cannot tell them apart.
 */
package com.brarerix.esp;

public class AppConstant {
    /**
     * 目标绩效
     */
    public static final int DATA_TYPE_TARGET_PERFORMANCE = 201;
    /**
     * 订单金额
     */
    public static final int DATA_TYPE_ORDER_AMOUNT = 202;
    /**
     * 回款金额
     */
    public static final int DATA_TYPE_RETURN_MONEY_AMOUNT = 203;
    /**
     * 新增消费
     */
    public static final int DATA_TYPE_CONSUMER_ADD = 204;
    /**
     * 新增商机
     */
    public static final int DATA_TYPE_CHANCE_ADD = 205;
    /**
     * 潜在绩效
     */
    public static final int DATA_TYPE_POTENTIAL_PERFORMANCE = 206;
    /**
     * 调研消费
     */
    public static final int DATA_TYPE_CONSUMER_COST = 207;
    /**
     * 跟进
     */
    public static final int DATA_TYPE_FOLLOW = 208;
    /**
     * These codes reuse the values 1 to 7, which overlap the MESSAGE_REMIND_TYPE_ values, so the
     * meaning of a value depends on which group is being read.
     */
    public static final int DATA_TYPE_PLAN_ING = 1;
    public static final int DATA_TYPE_TASK_ING = 2;
    public static final int DATA_TYPE_TASK_LAST = 3;
    public static final int DATA_TYPE_ATTENDANCE = 4;
    public static final int DATA_TYPE_APPROVAL_WAIT = 5;
    public static final int DATA_TYPE_APPROVAL_DONE = 6;
    public static final int DATA_TYPE_MEETING = 7;

    /**
     * This code is a string rather than an int, so compare it with equals.
     */
    public static final String MSG_TYPE_JOIN_TEAM_REMIND = "|0x09";

    /**
     * 消息提醒类型:消息中心
     */
    public static final int MESSAGE_REMIND_TYPE_NUM_CENTER = 1;
    /**
     * 消息提醒类型:通知公告
     */
    public static final int MESSAGE_REMIND_TYPE_NOTICE = 3;
    /**
     * 问题跟进
     */
    public static final int MESSAGE_REMIND_TYPE_DEPEND_PROBLEM = 2;
    /**
     * 经销预警
     */
    public static final int MESSAGE_REMIND_TYPE_DEPEND_WARN = 1;
    /**
     * 打卡
     */
    public static final int MESSAGE_REMIND_TYPE_CLOCK_IN = 5;
    /**
     * 审批
     */
    public static final int MESSAGE_REMIND_TYPE_APPROVE = 7;
    /**
     * 专题论坛
     */
    public static final int MESSAGE_REMIND_TYPE_FORUM = 8;
    /**
     * 特殊专题
     */
    public static final int MESSAGE_REMIND_TYPE_SPECIAL_TOPIC = 9;
    /**
     * 消息提醒类型:OA办公
     */
    public static final int MESSAGE_REMIND_TYPE_OA = 2;
    /**
     * 消息提醒类型:待办任务
     */
    public static final int MESSAGE_REMIND_TYPE_TASK = 2;
    /**
     * 消息提醒类型:外勤签到
     */
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD = 4;
    /**
     * 消息提醒类型:周报填写
     */
    public static final int MESSAGE_REMIND_TYPE_REPORT = 6;
    /**
     * 消息提醒类型:计划填写
     */
    public static final int MESSAGE_REMIND_TYPE_PLAN = 1;
    /**
     * 外勤签到评论点赞消费
     */
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD_NORMAL = 401;
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD_COMMENT = 402;
    public static final int MESSAGE_REMIND_TYPE_SIGN_FIELD_LAUD = 403;
    /**
     * 周报评论点赞消费
     */
    public static final int MESSAGE_REMIND_TYPE_REPORT_WRITE = 601;
    /**
     * The report sub-events (601 to 603) follow the same layout as the sign-in ones (401 to 403),
     * and each group's hundreds digit matches its parent code, 6 or 4.
     */
    public static final int MESSAGE_REMIND_TYPE_REPORT_COMMENT = 602;
    public static final int MESSAGE_REMIND_TYPE_REPORT_LAUD = 603;
}
