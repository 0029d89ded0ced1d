/*
 * Getter-only draft of a leave request: leave type code and name, the balance text, start and end
 * times each with an AM/PM marker, and the days both raw and for display.
 */
package com.brarerix.oa.model.result.approval;

import lombok.Getter;

/**
 * holidayUnitCode and isEnabledHolidayBalance are int primitives, so an unset value reads as 0
 * rather than null.
 */
@Getter
public class DraftLeaveVO extends BaseDraftVO {
	/**
	 * 请假类型
	 */
	private String leaveType;

	/**
	 * 请假类型名称
	 */
	private String leaveTypeName;

	/**
	 * 假期单位类型
	 */
	private int holidayUnitCode;

	/**
	 * 员工当前休假余额
	 */
	private String holidaySpellName;

	/**
	 * 是否启用假期余额提醒
	 */
	private int isEnabledHolidayBalance;

	/**
	 * 开始时间
	 */
	private String beginTime;

	/**
	 * 开始时间标识
	 */
	private String beginPmAm;

	/**
	 * 结束时间
	 */
	private String endTime;

	/**
	 * 展示的请假天数
	 */
	private String displayLeave;

	/**
	 * 请假天数
	 */
	private String leaveDays;

	/**
	 * 请假原因
	 */
	private String leaveReason;

	/**
	 * 结束时间标识
	 */
	private String endPmAm;

	/**
	 * 请假日期单位数
	 */
	private String days;

}
