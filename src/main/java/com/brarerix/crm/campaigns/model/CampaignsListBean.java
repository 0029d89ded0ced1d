/*
 * One campaign row in a list, filled from response data and read through getters. It is
 * Serializable so a row can travel in an Intent or Bundle. isChecked and resId are the only fields
 * with setters, so they serve as UI state.
 */
package com.brarerix.crm.campaigns.model;

import java.io.Serializable;

/**
 * 活动列表
 */
public class CampaignsListBean implements Serializable {

    /**
     * Responsible-person id, kept beside its display name in activityFunctionaryName.
     */
    private String activityFunctionary;
    private String activityFunctionaryName; //活动负责人名称
    private String activityId;
    /**
     * Start and end times are Strings here, unlike the Long times in the create and list requests.
     */
    private String activityStartTime;
    private String activityEndTime;
    private String activityTitle;
    private String activityStatus; //活动状态
    private String activityStatusName; //活动状态名称
    private String activityTypeName; // 活动形式名称
    private String coverUrl;
    private String coverId;

    /**
     * A primitive boolean, so every row starts unchecked.
     */
    private boolean isChecked;

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getActivityFunctionary() {
        return activityFunctionary;
    }

    public String getActivityFunctionaryName() {
        return activityFunctionaryName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActivityStatusName() {
        return activityStatusName;
    }

    /**
     * Defaults to 0 until setResId is called.
     */
    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }
}
