/*
 * Shared integer and string codes, implicitly public static final as interface fields and grouped
 * by name prefix. CommonDataUtils builds its editable-card lists from the EDIT_NUM_CENTER codes,
 * and several of its option lists repeat other values here as string literals.
 */
package com.brarerix.common;

public interface CommonCode {
    int FIRM_MEMBER_SHOW_YES = 1;
    int FIRM_MEMBER_SHOW_NO = 0;

    String DATA_TAB_TITLE_HRM = "人事数据";
    String DATA_TAB_TITLE_PES = "综合数据";
    String DATA_TAB_TITLE_CRM = "销售数据";
    String DATA_TAB_TITLE_OA = "工作数据";

    /**
     * Edit-card codes: the values 5 to 16 and 1 to 4 together form one set with no repeats.
     * CommonDataUtils wraps 5, 6 and 7 as the PES list and 8 through 13 as the OA list, so a new
     * card needs a number not yet taken here.
     */
    int EDIT_NUM_CENTER_PES_FINANCE = 5;//案例编辑 财务
    int EDIT_NUM_CENTER_PES_INCOME = 6;//案例编辑 收入
    int EDIT_NUM_CENTER_PES_OUT = 7;//案例编辑 支出
    int EDIT_NUM_CENTER_OA_ATTENDANCE = 8;//案例编辑 考勤
    int EDIT_NUM_CENTER_OA_REPORT = 9;//案例编辑 报表
    int EDIT_NUM_CENTER_OA_PLAN = 10;//案例编辑 计划
    int EDIT_NUM_CENTER_OA_TASK = 11;//案例编辑 任务
    int EDIT_NUM_CENTER_OA_MEETING = 12;//案例编辑 会议
    int EDIT_NUM_CENTER_OA_APPROVE = 13;//案例编辑 审批
    int EDIT_NUM_CENTER_CRM_PERFORMANCE = 14;//案例编辑 业绩
    int EDIT_NUM_CENTER_CRM_PRESENTER_ADD = 15;//案例编辑 客户添加
    int EDIT_NUM_CENTER_CRM_SALE_FUNNEL = 16;//案例编辑 销售漏斗
    int EDIT_NUM_CENTER_NUM_SALE_PERFORMANCE = 1;//案例编辑 销售业绩
    int EDIT_NUM_CENTER_NUM_FINANCE = 2;//案例编辑 账单金额
    int EDIT_NUM_CENTER_NUM_PLAN_CASE = 3;//案例编辑 计划任务
    int EDIT_NUM_CENTER_NUM_TASK_CASE = 4;//案例编辑 任务

    int FIRM_DETAIL_TYPE_DEFAULT = 0;
    int FIRM_DETAIL_TYPE_NEWS = 1;
    int FIRM_DETAIL_TYPE_PRODUCT = 2;

    int FIRM_COLLECT_YES = 1;
    int FIRM_COLLECT_NO = 0;

    int FIRM_CERTIFICATION_NO = 0;//未认证
    int FIRM_CERTIFICATION_ING = 1;//认证中
    int FIRM_CERTIFICATION_YES = 2;//已认证
    int FIRM_CERTIFICATION_REFUSE = 3;//拒绝
    int FIRM_CERTIFICATION_OVERDUE = 4;//过期

    int FIRM_TYPE_ADD = 0;
    int FIRM_TYPE_UPDATE = 1;

    int FIRM_WEB_VIEW_TYPE_NEWS = 1;
    int FIRM_WEB_VIEW_TYPE_PRODUCT = 2;
    int FIRM_WEB_VIEW_TYPE_RECRUIT = 3;

    int AI_REPORT_NORMAL = 0;
    int AI_REPORT_UP = 1;
    int AI_REPORT_DOWN = 2;

    /**
     * These two strings equal the literals "myTeam" and "oneself" typed directly into the
     * query-type and person-or-team lists of CommonDataUtils, so renaming only one side breaks the
     * match.
     */
    String AI_REPORT_DETAIL_TEAM = "myTeam";
    String AI_REPORT_DETAIL_PERSONAL = "oneself";

    int AI_REPORT_LIST_TYPE_WORK = 1;
    int AI_REPORT_LIST_TYPE_SALE = 2;
    int AI_REPORT_LIST_TYPE_HRM = 3;
    int AI_REPORT_LIST_TYPE_COM = 4;
    int AI_REPORT_LIST_TYPE_WARN = 5;

    /**
     * The week and month values 2 and 3 reappear as the strings "2" and "3" in
     * getAiReportCycleList, and the custom value 4 appears as "4" in getAiReportAllTypeList.
     */
    int AI_REPORT_TYPE_DAY = 1;
    int AI_REPORT_TYPE_WEEK = 2;
    int AI_REPORT_TYPE_MONTH = 3;
    int AI_REPORT_TYPE_CUSTOM = 4;//综合 ，客户自定义

    int EVENT_CODE_TASK_SELECT_TAKER = 1000001;
    int EVENT_CODE_TASK_SELECT_EXECUTOR = 1000002;
    int EVENT_CODE_TASK_SELECT_RECIPIENT = 1000003;
    int EVENT_CODE_TASK_SELECT_HANDLE = 1000004;

    /**
     * Task status codes run from 330001 to 330006, each distinct.
     */
    int TASK_STATUS_GOING = 330001;//进行中
    int TASK_STATUS_UN_START = 330002;//未开始
    int TASK_STATUS_COMPLETE = 330003;//已完成
    int TASK_STATUS_I_CREATE = 330004;//我创建的
    int TASK_STATUS_ALL = 330005;//全部
    int TASK_STATUS_LAST = 330006;//最后修改的

    int HONOUR_TYPE_WORK = 100001;
    int HONOUR_TYPE_SALE = 100002;
    int HONOUR_TYPE_HRM = 100003;
    int HONOUR_TYPE_PES = 100004;

    //预警处理结果
    int WARN_REPORT_HANDLE_RESULT_SOLVE = 1;//解决问题
    int WARN_REPORT_HANDLE_RESULT_PUNISH = 2;//责任人处罚
    int WARN_REPORT_HANDLE_RESULT_PREFECT = 3;//完善制度
    int WARN_REPORT_HANDLE_RESULT_OBJECTIVE = 4;//客观原因

    //预警状态
    int WARN_REPORT_STATE_WAIT = 1;//待处理
    int WARN_REPORT_STATE_CANCEL = 2;//已撤销
    int WARN_REPORT_STATE_HANDLE = 3;//已处理

}
