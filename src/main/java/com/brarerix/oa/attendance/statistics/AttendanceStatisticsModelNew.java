/*
 * Holds a user's personal attendance statistics: the user and attendance group, then items that
 * each have a value with a unit, detail entries and a local expand flag.
 */
package com.brarerix.oa.attendance.statistics;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的考勤统计：人员信息和各统计项（出勤天数、迟到、早退……）及其明细
 */
@Getter
@Setter
public class AttendanceStatisticsModelNew implements Serializable {
    private String userName;
    private String userHeadUrl;
    /**
     * 考勤组
     */
    private String attendanceGroup;
    private List<StatisticsBean> items;

    /**
     * 一个统计项，type 为 StatisticsCode 中的值
     */
    @Getter
    @Setter
    public static class StatisticsBean implements Serializable {
        private int type;
        private String title;
        private Value value;
        private List<Child> timeInfos;
        /**
         * 本地展开状态
         */
        private boolean unfold;

        /**
         * 统计项下的一条明细
         */
        @Getter
        @Setter
        public static class Child implements Serializable {
            private String time;
            private String desc;
            private Value value;
            /**
             * 取所属统计项的 type
             */
            private int type;
        }
    }

    /**
     * 数值和单位，如 8 小时
     */
    @Getter
    @Setter
    public static class Value implements Serializable {
        private String value;
        private String unit;
    }
}
