/*
 * Serializable value object for one duration option. It holds a type, an amount with its unit, a
 * day count, display text, a default flag and a delDays value. All are nullable boxed fields with
 * getters and setters, and the class has no logic.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import java.io.Serializable;

public class ComboDurationVO implements Serializable{

	/**
	 * Fixed at 1, so serialized copies still read after compatible field changes; an incompatible
	 * change to the fields needs a new value.
	 */
	private static final long serialVersionUID = 1L;
	private Integer durationType;//边界扩展
	private Integer duration; //时长数据
	private Integer unit;//时长单位
	/**
	 * Stored as given; nothing here derives it from duration and unit, so callers must keep the
	 * three consistent.
	 */
	private Integer durationDays;//对应的天数
	private String durationInfo;
	/**
	 * Boxed Integer, so an unset value is null and unboxing it in a comparison throws
	 * NullPointerException.
	 */
	private Integer isDefault;
	private Integer delDays;
	public ComboDurationVO() {
		super();
	}
	public ComboDurationVO(Integer durationType, Integer duration, Integer unit, Integer durationDays,
			String durationInfo,Integer isDefault,Integer delDays) {
		super();
		this.durationType = durationType;
		this.duration = duration;
		this.unit = unit;
		this.durationDays = durationDays;
		this.durationInfo = durationInfo;
		this.isDefault=isDefault;
		this.delDays=delDays;
	}
	
	
	public Integer getDurationType() {
		return durationType;
	}
	public void setDurationType(Integer durationType) {
		this.durationType = durationType;
	}
	public Integer getDuration() {
		return duration;
	}
	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	public Integer getUnit() {
		return unit;
	}
	public void setUnit(Integer unit) {
		this.unit = unit;
	}
	public Integer getDurationDays() {
		return durationDays;
	}
	public void setDurationDays(Integer durationDays) {
		this.durationDays = durationDays;
	}
	public String getDurationInfo() {
		return durationInfo;
	}
	public void setDurationInfo(String durationInfo) {
		this.durationInfo = durationInfo;
	}
	public Integer getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}
	public Integer getDelDays() {
		return delDays;
	}
	public void setDelDays(Integer delDays) {
		this.delDays = delDays;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
