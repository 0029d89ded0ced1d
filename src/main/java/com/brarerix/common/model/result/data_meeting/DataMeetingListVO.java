/*
 * Holds one member's meeting data: identity fields, a MeetingNumber count split into value and
 * unit strings, and a list of MeetingItem entries. The member fields and items are read-only. num
 * can be replaced and its value and unit edited, so a caller can adjust the shown count without
 * touching the list.
 */
package com.brarerix.common.model.result.data_meeting;

import java.util.List;

/**
 * 一名成员的会议数据：会议次数和参加的会议。
 */
public class DataMeetingListVO {
    private String userId;
    private String userName;
    private String userHeadUrl;
    private String deptName;
    /**
     * Kept separate from items, and nothing in this class keeps it equal to items.size().
     */
    private MeetingNumber num;
    private List<MeetingItem> items;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getDeptName() {
        return deptName;
    }

    public MeetingNumber getNum() {
        return num;
    }

    public void setNum(MeetingNumber num) {
        this.num = num;
    }

    public List<MeetingItem> getItems() {
        return items;
    }

    public static class MeetingNumber {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * One meeting, with its id, name, type and time held as read-only strings.
     */
    public static class MeetingItem {
        private String meetingId;
        private String meetingName;
        private String meetingType;
        private String time;

        public String getMeetingId() {
            return meetingId;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public String getMeetingType() {
            return meetingType;
        }

        public String getTime() {
            return time;
        }
    }
}
