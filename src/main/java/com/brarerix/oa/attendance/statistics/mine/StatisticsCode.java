package com.brarerix.oa.attendance.statistics.mine;

/**
 * 参数类型 Code
 */
public interface StatisticsCode {
    /**
     * These codes match the type field on statistic items and rows; the detail screens compare
     * against 1 directly.
     */
    int AVERAGE_WORKING_HOURS = 1;  // 平均工时
    int DAYS_ON_DUTY = 2;           // 执勤天数
    int DAYS_OFF = 3;               // 休息天数
    int LATE = 4;                   // 迟到
    int LEAVE_EARLY = 5;            // 早退
    int LACK_OF_CARDS = 6;          // 缺卡
    int NEGLECT_WORK = 7;           // 旷工
    int ASK_FOE_LEAVE = 8;          // 请假
    int ATTENDED = 9;               // 签到
    int UN_ATTENDED = 10;           // 旷勤
}
