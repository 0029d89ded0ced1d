/*
 * Holds an overtime request. It has start and end times, the hours as text and as display text, a
 * reason, a statutory-holiday flag, and a list of DaysData entries.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.approval.over_time.DaysData;

import java.util.ArrayList;
import java.util.List;

public class AddOverTimeDTO extends BaseAddApproveDTO {

    // 加班起始时间
    private Long beginTime;
    // 加班结束时间
    private Long endTime;
    // 加班时间(小时)
    private String extraworkHours;
    // 加班理由
    private String extraworkReason;
    // 是否法定节假日
    private int isStatutoryHoliday;
    // 加班时间(天，时，分)描述
    private String displayExtraworkHours;
    /**
     * Starts as an empty list, so it is never null unless setExtraworkInfos is given null.
     */
    private List<DaysData> extraworkInfos = new ArrayList<>();

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setDisplayExtraworkHours(String displayExtraworkHours) {
        this.displayExtraworkHours = displayExtraworkHours;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setExtraworkHours(String extraworkHours) {
        this.extraworkHours = extraworkHours;
    }

    public void setExtraworkReason(String extraworkReason) {
        this.extraworkReason = extraworkReason;
    }

    /**
     * A primitive int flag that reads 0 when unset; no range of values is enforced here.
     */
    public void setIsStatutoryHoliday(int isStatutoryHoliday) {
        this.isStatutoryHoliday = isStatutoryHoliday;
    }

    /**
     * Replaces the default empty list with the caller's reference rather than copying it.
     */
    public void setExtraworkInfos(List<DaysData> extraworkInfos) {
        this.extraworkInfos = extraworkInfos;
    }
}
