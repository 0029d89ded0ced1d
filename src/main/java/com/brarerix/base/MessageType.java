package com.brarerix.base;

/**
 * Package: com.brarerix.base
 * FileName: MessageType
 * Description: 消息类型
 */

public interface MessageType {
    // 系统消息
    /**
     * 推送消息
     */
    String SYSTEM_MESSAGE = "|0x11";
    /**
     * 通知
     */
    String NOTICE = "|0x06";
    /**
     * 审批
     */
    String APPROVAL = "|0x03";
    /**
     * 汇报
     */
    String REPORT = "|0x04";
    /**
     * 日程
     */
    String SCHEDULE = "|0x21";
    /**
     * 任务
     */
    String TASK = "|0x13";
    /**
     * 日程提醒
     */
    String SCHEDULE_REMIND = "|0x29";
    /**
     * 群成员修改请求
     */
    String GROUP_INFORM = "|0x26";
    /**
     * 好友请求
     */
    String FRIENDS_APPLY = "|0x31";
    /**
     * CRM 提醒
     */
    String CRM = "|0x22";
    /**
     * 名片操作通知
     */
    String BUSINESS_CARD = "|0x25";

    /**
     * 业绩提成
     */
    String COMMISSION = "|0x16";
    /**
     * 邮件
     */
    String MAILBOX = "|0x44";

    // ----------部门相关消息类型-------------
    /**
     * 部门根据申请通知
     */
    String INVITE_JOIN_TEAM = "|0x08";
    /**
     * 审批通过 用户自己通知
     */
    String JOIN_TEAM = "|0x07";
    /**
     * 审批通过 部门通知
     */
    String JOIN_REMIND = "|0x09";
    /**
     * 加入部门成功 新同事通知
     */
    String JOIN_TEAM_SUCCESS = "|0x10";

    // 判断项目 消息类型
    /**
     * 项目判断
     * 任务
     */
    String CM_TASK = "|0x28";

    /**
     * 自己项目或者部门项目员工判断
     */
    String CM_PLAN = "|0x37";

    /**
     * 是否接收到项目报告
     */
    String CM_AI_REPORT = "|0x36";

    /**
     * 外勤签到
     */
    String FIELD_SIGN_IN = "|0x35";

    /**
     * 关注行业动态  平台推送
     */
    String FIRM_DYNAMIC = "|0x38";

    /**
     * 游客消息
     */
    String VISITORS = "|0x39";

    /**
     * 膨胀圈数量
     */
    String CIRCLE_FANS_NUM = "|0x32";

    /**
     * 膨胀圈评论
     */
    String CIRCLE_MESSAGE = "|0x33";

    /**
     * 打卡
     */
    String CLOCK_IN = "|0x41";

    /**
     * 日程待处理
     */
    String SCHEDULE_WAIT_HANDLE = "|0x40";

    /**
     * 社交 所有
     */
    String SOCIAL_ALL = "|0x42";

    /**
     * 产能绩效类型
     */
    String CAPACITY_PERFORMANCE = "|0x43";

    /**
     * 关联团队类型
     */
    String RELEVANCE_TEAM_APPLY_FOR = "|0x101"; //关联团队申请加入

    /**
     * "|0x101" and "|0x102" begin with JOIN_TEAM_SUCCESS's "|0x10", and SALARY_PAY_SLIP's "|0x381"
     * begins with FIRM_DYNAMIC's "|0x38". A type must be matched on the whole string, because a
     * prefix test would mix these up. All values in this interface are distinct.
     */
    String RELEVANCE_TEAM_INFORM = "|0x102"; //关联团队请求处理通知

    /**
     * 云城金宝消息类型
     */
    String YC_SYSTEM_MSG = "|0x27";

    /**
     * HRM消息
     */
    String HRM_OKR = "|0x001"; //okr

    String HRM_OFFER = "|0x50"; //offer

    /**
     * Like HRM_OKR, these use three digits after "0x". "|0x002" is a different string from
     * "|0x02", so the leading zeros must be kept as written.
     */
    String PES = "|0x002"; //绩效通知

    String OA = "|0x003"; // 员工信息

    String DEPEND = "|0x004"; //依赖

    String GREEN_THROUGH_TRAIN = "|0x005"; //绿色通道

    String WARN_REPORT = "|0x52"; //预警报告

    String SALARY_PAY_SLIP = "|0x381";//工资条

    String FORUM = "|0x53";//评论点赞 消息

    String SPECIAL_TOPIC = "|0x54";// 专题

}
