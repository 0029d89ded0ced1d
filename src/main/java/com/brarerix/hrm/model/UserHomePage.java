/*
 * Groups growth records, an attendance object and holiday entries for one user's home page.
 */
package com.brarerix.hrm.model;

import java.util.ArrayList;
import java.util.List;

public class UserHomePage {

    /**
     * 工作经历
     */
    private List<UserGrowthRecord> growthRecordList = new ArrayList<UserGrowthRecord>();
    /**
     * 本月打卡
     */
    private PunchInfoVO attendanceInfo;
    /**
     * 本月休假
     */
    private List<HolidayInfoVO> holidayList = new ArrayList<HolidayInfoVO>();

    /**
     * Both lists start empty and have no setter, so this never returns null; it returns the live
     * list for callers to fill.
     */
    public List<UserGrowthRecord> getGrowthRecordList() {
        return growthRecordList;
    }

    public PunchInfoVO getAttendanceInfo() {
        return attendanceInfo;
    }

    public List<HolidayInfoVO> getHolidayList() {
        return holidayList;
    }
}
