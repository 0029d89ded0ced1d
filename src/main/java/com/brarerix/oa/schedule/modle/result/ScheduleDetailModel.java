/*
 * Serializable basic detail of one schedule together with the users attached to it. Most fields
 * have a getter and setter pair; createBy has only a getter. scheduleType is an int, so it reads 0
 * when never set, while every other scalar field is a string that reads null. userInfos is the one
 * collection and starts as an empty list rather than null.
 */
package com.brarerix.oa.schedule.modle.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 日程详情-基本信息
 */
public class ScheduleDetailModel implements Serializable {

    private String id;
    private String scheduleTitle;
    /**
     * Primitive int: an absent value cannot be told apart from type 0.
     */
    private int scheduleType;
    private String isProceed;
    private String isAllDay;
    private String beginEndTime;
    private String strRemind;
    private String scheduleAddress;
    private String scheduleRemind;
    private String scheduleDescribe;
    private String scheduleShowTime;
    /**
     * No setter exists, so code using this class can only read it.
     */
    private String createBy;


    /**
     * Created empty at construction and never reassigned by the class, so getUserInfos returns a
     * non-null list unless something replaces the field directly.
     */
    private List<UserInfoModel> userInfos = new ArrayList<>();

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getScheduleShowTime() {
        return scheduleShowTime;
    }

    public void setScheduleShowTime(String scheduleShowTime) {
        this.scheduleShowTime = scheduleShowTime;
    }


    public String getIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(String isAllDay) {
        this.isAllDay = isAllDay;
    }

    public String getScheduleAddress() {
        return scheduleAddress;
    }

    public void setScheduleAddress(String scheduleAddress) {
        this.scheduleAddress = scheduleAddress;
    }

    public String getScheduleRemind() {
        return scheduleRemind;
    }

    public void setScheduleRemind(String scheduleRemind) {
        this.scheduleRemind = scheduleRemind;
    }

    public String getScheduleDescribe() {
        return scheduleDescribe;
    }

    public void setScheduleDescribe(String scheduleDescribe) {
        this.scheduleDescribe = scheduleDescribe;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }


    public String getBeginEndTime() {
        return beginEndTime;
    }

    public void setBeginEndTime(String beginEndTime) {
        this.beginEndTime = beginEndTime;
    }

    public String getIsProceed() {
        return isProceed;
    }

    public void setIsProceed(String isProceed) {
        this.isProceed = isProceed;
    }

    public String getStrRemind() {
        return strRemind;
    }

    public void setStrRemind(String strRemind) {
        this.strRemind = strRemind;
    }

    /**
     * Returns the live list itself, so a caller that adds or removes users changes this model's
     * contents.
     */
    public List<UserInfoModel> getUserInfos() {
        return userInfos;
    }

    public String getCreateBy() {
        return createBy;
    }


    /**
     * One user attached to the schedule: name, avatar URL, department, user and team ids. keyIds
     * has only a getter, so it cannot be set through this class.
     */
    public static class UserInfoModel implements Serializable {
        private String userName;
        private String userHeadUrl;
        private String departmentIdMaster;
        private String userId;
        private String teamId;
        private String keyIds;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public void setDepartmentIdMaster(String departmentIdMaster) {
            this.departmentIdMaster = departmentIdMaster;
        }

        public String getKeyIds() {
            return keyIds;
        }

    }
}
