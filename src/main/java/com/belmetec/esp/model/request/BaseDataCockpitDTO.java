/*
 * Holds the query fields shared by the data cockpit requests; DataCockPageDTO extends it to add
 * paging. The times and flag are boxed and the teams are a list, so each field is null, not 0,
 * until it is set.
 */
package com.belmetec.esp.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 数据驾驶舱查询条件：时间段或时间标识，和政府团队。
 */
public class BaseDataCockpitDTO implements Serializable {
    /**
     * This class does not fix the unit of beginTime and endTime; the caller decides what numbers
     * go in.
     */
    private Long beginTime;
    private Long endTime;
    private Integer timeFlag;
    private List<String> govTeamIdList;

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(Integer timeFlag) {
        this.timeFlag = timeFlag;
    }

    public List<String> getGovTeamIdList() {
        return govTeamIdList;
    }

    public void setGovTeamIdList(List<String> govTeamIdList) {
        this.govTeamIdList = govTeamIdList;
    }
}
