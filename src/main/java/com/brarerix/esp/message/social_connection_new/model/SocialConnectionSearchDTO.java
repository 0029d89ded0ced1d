/*
 * Search criteria for the contacts query, posted by
 * SocialConnectionNearPresenter.queryContactsRecommend. It is filled only through setters;
 * isNearPeople is the only getter.
 */
package com.brarerix.esp.message.social_connection_new.model;

import java.util.List;

public class SocialConnectionSearchDTO {
	private boolean isFlushData;//是否是刷新更多数据
	private boolean isNearPeople;//是否是刷新附近人的数据
	/**
	 * This is 1-based as sent by SocialConnectionNearFragment: a refresh sends 1, and each
	 * load-more sends the next page.
	 */
	private int pageNo;
	/**
	 * SocialConnectionNearFragment always sends 10 here.
	 */
	private int pageSize;
	/**
	 * The fragment builds this by string concatenation of a double, so 31.5 becomes "31.5". Before
	 * the first location fix it becomes "0.0".
	 */
	private String userLatitude;//纬度 lat
	private String userLongitude;//经度 lng
	/**
	 * The list setters keep the caller's list reference; they do not copy it.
	 */
	private List<String> teamIndustryList;
	private List<String> cityIdList;
	private List<String> employeeJobList;
	private String gender; //性別
	/**
	 * This is a single city, set separately from cityIdList.
	 */
	private String cityId;

	private int nearRange;//附近的范围

	public SocialConnectionSearchDTO() {
	}

	public void setNearRange(int nearRange) {
		this.nearRange = nearRange;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setFlushData(boolean flushData) {
		isFlushData = flushData;
	}

	public void setNearPeople(boolean nearPeople) {
		isNearPeople = nearPeople;
	}

	public boolean isNearPeople() {
		return isNearPeople;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserLatitude(String userLatitude) {
		this.userLatitude = userLatitude;
	}

	public void setUserLongitude(String userLongitude) {
		this.userLongitude = userLongitude;
	}

	public void setTeamIndustryList(List<String> teamIndustryList) {
		this.teamIndustryList = teamIndustryList;
	}

	public void setCityIdList(List<String> cityIdList) {
		this.cityIdList = cityIdList;
	}

	public void setEmployeeJobList(List<String> employeeJobList) {
		this.employeeJobList = employeeJobList;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
