/*
 * Holds one team attendance statistic, its value and the people it covers. Each person carries a
 * department, a clock-in place, a description and a value of their own.
 */
package com.brarerix.oa.attendance.statistics.team.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 团队考勤的一个统计项（如迟到、缺卡）及其人员
 */
@Getter
@Setter
public class TeamAttendanceModel implements Serializable {
    private int type;
    private String name;
    private Value value;
    private List<User> users;

    @Getter
    @Setter
    public static class User implements Serializable {
        private String userId;
        private String userName;
        private String userHeadUrl;
        private String deptName;
        /**
         * 打卡地点
         */
        private String site;
        private String desc;
        /**
         * This person's own value, separate from the item-level value field above.
         */
        private Value v;
        /**
         * 取所属统计项的 type
         */
        private int type;
    }

    /**
     * 数值和单位
     */
    @Getter
    @Setter
    public static class Value implements Serializable {
        /**
         * A separate type from the same-shaped Value in the personal statistics model, so one
         * cannot be passed where the other is expected.
         */
        private String value;
        private String unit;
    }
}
