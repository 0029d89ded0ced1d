/*
 * Request body for a recent-trend statistics query. It carries a statistics type, user and team
 * IDs, a time-range flag and whether the current user may see the statistics; per the field notes,
 * userId is required when a personal line chart is requested.
 */
package com.brarerix.esp.model.request.work_latest;

import java.util.List;

public class RecendTrendHrmDTO {

    /**
     * 当前用户是否有指标统计权限
     */
    private Boolean isHaveAuth;

    /**
     * 统计类型
     */
    private String personnelType;
    /**
     * 用户ID，统计个人折线图时必传
     */
    private Long userId;
    /**
     * 团队ID
     */
    private Long teamId;

    /**
     * 查询时间类型
     */
    private Integer timeFlag;

    private List<Long> userIdList;

    public RecendTrendHrmDTO() {
    }

    /**
     * The name drops the field's "is" prefix; the parameter is a nullable Boolean, so null stays
     * distinct from false.
     */
    public void setHaveAuth(Boolean haveAuth) {
        isHaveAuth = haveAuth;
    }

    public void setPersonnelType(String personnelType) {
        this.personnelType = personnelType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTimeFlag(Integer timeFlag) {
        this.timeFlag = timeFlag;
    }
}
