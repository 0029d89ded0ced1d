/*
 * Request body for a company appeal statistic query. Callers fill it only through setters, and
 * since it has no getters, its values are read back only by reflection, for example by a
 * serializer.
 */
package com.brarerix.esp.ui.home_fragment.model.request;

import java.util.List;

public class CompanyAppealStatisticDTO {

    /*
    * 接口参数
    * * {
    *    "beginTime": 0,
    *    "endTime": 0,
    *    "govTeamIdList": [
    *        "string"
    *    ],
    *    "teamAddress": 0,
    *    "timeFlag": 0
    *}
    * */
    private Integer teamAddress;
    /**
     * These boxed fields stay null when unset rather than 0, so an unset value can be told apart
     * from an explicit zero.
     */
    private List<String> govTeamIdList;
    private Integer timeFlag;
    private Long beginTime;
    private Long endTime;

    public void setTeamAddress(Integer teamAddress) {
        this.teamAddress = teamAddress;
    }

    public void setGovTeamIdList(List<String> govTeamIdList) {
        this.govTeamIdList = govTeamIdList;
    }

    public void setTimeFlag(Integer timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
