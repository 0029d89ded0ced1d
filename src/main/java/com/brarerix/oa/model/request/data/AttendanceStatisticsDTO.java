/*
 * Holds company, user, a date range, a scope type with a list of user ids, and the tab and
 * parameter type used by the personal attendance view.
 */
package com.brarerix.oa.model.request.data;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 考勤统计查询参数（我的考勤、团队日统计、团队多日统计）
 */
@Getter
@Setter
public class AttendanceStatisticsDTO {
    private String companyId;
    private String userId;
    /**
     * yyyy-MM-dd
     */
    private String startDate;
    private String endDate;
    /**
     * myTeam 我的团队，userIds 指定人员
     */
    private String type;
    private List<String> userIdArray;
    /**
     * 我的考勤：统计页签和参数类型
     */
    private String tab;
    private String paramType;
}
