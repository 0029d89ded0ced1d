/*
 * Holds a leave request. It covers a span given by two Long times with separate morning or
 * afternoon markers, the day count and its display text, the reason, and the leave type as both a
 * code and a name.
 */
package com.brarerix.oa.model.request.approval;

public class AddLeaveDTO extends BaseAddApproveDTO {

    // 开始时间
    private Long beginTime;
    // 结束时间
    private Long endTime;
    // 请假天数
    private String leaveDays;
    // 请假原因
    private String leaveReason;
    // 请假类型
    private String leaveType;
    // 请假类型名称
    private String leaveTypeName;
    // 假期单位代码
    private int holidayUnitCode;
    // 开始时间早上或下午
    private String beginPmAm;
    // 结束时间早上或下午
    private String endPmAm;
    // 显示的假期
    private String displayLeave;

    public void setDisplayLeave(String displayLeave) {
        this.displayLeave = displayLeave;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    /**
     * The half-day markers are set independently of beginTime and endTime, and no fixed set of
     * values is checked.
     */
    public void setBeginPmAm(String beginPmAm) {
        this.beginPmAm = beginPmAm;
    }

    /**
     * holidayUnitCode is a primitive int, so a request that never calls this setter carries 0
     * rather than null, unlike the Long time fields.
     */
    public void setHolidayUnitCode(int holidayUnitCode) {
        this.holidayUnitCode = holidayUnitCode;
    }

    public void setEndPmAm(String endPmAm) {
        this.endPmAm = endPmAm;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * The day count is kept as text and is not derived here from the begin and end times.
     */
    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }
}
