/*
 * Models one person's attendance summary and builds it from JSON with Gson. objectFromData on the
 * outer class, and on each of the five nested record classes, parses a JSON string into that type.
 * Gson fills each field by matching a JSON key to the Java field name, so renaming a field stops
 * its key from being read. The summary figures are all kept as strings, and five lists hold
 * per-day records that share one four-field shape. Apart from parsing, the class has only getters
 * and setters.
 */
package com.brarerix.pes.model.result;

import com.google.gson.Gson;

import java.util.List;

public class WorkLengthVO {

    /**
     * Every summary field is a String, so any numeric figure stays as text, and callers must parse
     * it before doing arithmetic.
     */
    private String attendanceGroup;
    private String averageWorkweek;
    /**
     * Filled only from a JSON key spelled exactly datyDays, because Gson uses the field name as
     * the key.
     */
    private String datyDays;
    private String deptName;
    private String employeeNo;
    private String job;
    private String lackCard;
    private String late;
    private String leaveDays;
    private String offDays;
    private String offWork;
    private String stayAway;
    private String teamId;
    /**
     * Stored exactly as received; nothing here checks or loads it.
     */
    private String userHeadUrl;
    private String userId;
    private String userName;
    /**
     * The element type is a wildcard, so Gson builds its generic values here (maps for JSON
     * objects, Double for numbers, strings for text), and readers must cast each element
     * themselves.
     */
    private List<?> items;
    /**
     * Typed lists, so Gson builds a bean of the named class for each JSON object in the array. A
     * missing key leaves the list null, not empty.
     */
    private List<LackCardListBean> lackCardList;
    private List<LateListBean> lateList;
    private List<LeaveDaysListBean> leaveDaysList;
    private List<OffWorkListBean> offWorkList;
    private List<StayAwayListBean> stayAwayList;
    /**
     * Like items, holds Gson's generic values because no element type is declared.
     */
    private List<?> workTime;

    /**
     * Creates a new Gson on each call and maps the JSON object's keys onto the fields. A null
     * argument returns null, malformed JSON throws a JsonSyntaxException, keys with no matching
     * field are ignored, and fields with no key stay null. For example,
     * {"userName":"A","late":"2"} gives getUserName() "A" and getLate() "2", and every other field
     * and list is null.
     */
    public static WorkLengthVO objectFromData(String str) {

        return new Gson().fromJson(str, WorkLengthVO.class);
    }

    public String getAttendanceGroup() {
        return attendanceGroup;
    }

    public void setAttendanceGroup(String attendanceGroup) {
        this.attendanceGroup = attendanceGroup;
    }

    public String getAverageWorkweek() {
        return averageWorkweek;
    }

    public void setAverageWorkweek(String averageWorkweek) {
        this.averageWorkweek = averageWorkweek;
    }

    public String getDatyDays() {
        return datyDays;
    }

    public void setDatyDays(String datyDays) {
        this.datyDays = datyDays;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLackCard() {
        return lackCard;
    }

    public void setLackCard(String lackCard) {
        this.lackCard = lackCard;
    }

    public String getLate() {
        return late;
    }

    public void setLate(String late) {
        this.late = late;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(String leaveDays) {
        this.leaveDays = leaveDays;
    }

    public String getOffDays() {
        return offDays;
    }

    public void setOffDays(String offDays) {
        this.offDays = offDays;
    }

    public String getOffWork() {
        return offWork;
    }

    public void setOffWork(String offWork) {
        this.offWork = offWork;
    }

    public String getStayAway() {
        return stayAway;
    }

    public void setStayAway(String stayAway) {
        this.stayAway = stayAway;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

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

    /**
     * Returns the stored list itself, so its elements are Gson's generic values and not typed
     * beans.
     */
    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    /**
     * Getters return the stored list reference and setters store the given list without copying,
     * so changes made on either side are shared.
     */
    public List<LackCardListBean> getLackCardList() {
        return lackCardList;
    }

    public void setLackCardList(List<LackCardListBean> lackCardList) {
        this.lackCardList = lackCardList;
    }

    public List<LateListBean> getLateList() {
        return lateList;
    }

    public void setLateList(List<LateListBean> lateList) {
        this.lateList = lateList;
    }

    public List<LeaveDaysListBean> getLeaveDaysList() {
        return leaveDaysList;
    }

    public void setLeaveDaysList(List<LeaveDaysListBean> leaveDaysList) {
        this.leaveDaysList = leaveDaysList;
    }

    public List<OffWorkListBean> getOffWorkList() {
        return offWorkList;
    }

    public void setOffWorkList(List<OffWorkListBean> offWorkList) {
        this.offWorkList = offWorkList;
    }

    public List<StayAwayListBean> getStayAwayList() {
        return stayAwayList;
    }

    public void setStayAwayList(List<StayAwayListBean> stayAwayList) {
        this.stayAwayList = stayAwayList;
    }

    public List<?> getWorkTime() {
        return workTime;
    }

    public void setWorkTime(List<?> workTime) {
        this.workTime = workTime;
    }

    /**
     * One missed-punch record. Date, result, shift and punch time are all strings, and none is
     * parsed into a date or time here.
     */
    public static class LackCardListBean {

        private String attendanceDate;
        private String attendanceResult;
        private String attendanceShift;
        private String punchTime;

        /**
         * Parses a single record object, not an array; the same null and error behavior as the
         * outer objectFromData applies.
         */
        public static LackCardListBean objectFromData(String str) {

            return new Gson().fromJson(str, LackCardListBean.class);
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public String getAttendanceResult() {
            return attendanceResult;
        }

        public void setAttendanceResult(String attendanceResult) {
            this.attendanceResult = attendanceResult;
        }

        public String getAttendanceShift() {
            return attendanceShift;
        }

        public void setAttendanceShift(String attendanceShift) {
            this.attendanceShift = attendanceShift;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }
    }

    /**
     * Same four fields as LackCardListBean, but a separate class, so each list keeps its own
     * element type and changing one record shape leaves the others alone.
     */
    public static class LateListBean {

        private String attendanceDate;
        private String attendanceResult;
        private String attendanceShift;
        private String punchTime;

        /**
         * Parses one JSON object into a LateListBean, matching keys to the four field names.
         */
        public static LateListBean objectFromData(String str) {

            return new Gson().fromJson(str, LateListBean.class);
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public String getAttendanceResult() {
            return attendanceResult;
        }

        public void setAttendanceResult(String attendanceResult) {
            this.attendanceResult = attendanceResult;
        }

        public String getAttendanceShift() {
            return attendanceShift;
        }

        public void setAttendanceShift(String attendanceShift) {
            this.attendanceShift = attendanceShift;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }
    }

    /**
     * Record type for leaveDaysList, with the same four string fields and parsing rules as the
     * other record classes.
     */
    public static class LeaveDaysListBean {

        private String attendanceDate;
        private String attendanceResult;
        private String attendanceShift;
        private String punchTime;

        /**
         * A fresh Gson instance per call, as in the other objectFromData methods; no instance is
         * shared between calls.
         */
        public static LeaveDaysListBean objectFromData(String str) {

            return new Gson().fromJson(str, LeaveDaysListBean.class);
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public String getAttendanceResult() {
            return attendanceResult;
        }

        public void setAttendanceResult(String attendanceResult) {
            this.attendanceResult = attendanceResult;
        }

        public String getAttendanceShift() {
            return attendanceShift;
        }

        public void setAttendanceShift(String attendanceShift) {
            this.attendanceShift = attendanceShift;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }
    }

    /**
     * Record type for offWorkList; its fields are filled only from JSON keys named exactly like
     * them.
     */
    public static class OffWorkListBean {

        private String attendanceDate;
        private String attendanceResult;
        private String attendanceShift;
        private String punchTime;

        /**
         * Returns null for a null argument and throws on malformed JSON.
         */
        public static OffWorkListBean objectFromData(String str) {

            return new Gson().fromJson(str, OffWorkListBean.class);
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public String getAttendanceResult() {
            return attendanceResult;
        }

        public void setAttendanceResult(String attendanceResult) {
            this.attendanceResult = attendanceResult;
        }

        public String getAttendanceShift() {
            return attendanceShift;
        }

        public void setAttendanceShift(String attendanceShift) {
            this.attendanceShift = attendanceShift;
        }

        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }
    }

    /**
     * Record type for stayAwayList, with the same shape as the four record classes above.
     */
    public static class StayAwayListBean {

        private String attendanceDate;
        private String attendanceResult;
        private String attendanceShift;
        private String punchTime;

        /**
         * Parses one JSON object; keys absent from it leave the matching fields null.
         */
        public static StayAwayListBean objectFromData(String str) {

            return new Gson().fromJson(str, StayAwayListBean.class);
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public void setAttendanceDate(String attendanceDate) {
            this.attendanceDate = attendanceDate;
        }

        public String getAttendanceResult() {
            return attendanceResult;
        }

        public void setAttendanceResult(String attendanceResult) {
            this.attendanceResult = attendanceResult;
        }

        public String getAttendanceShift() {
            return attendanceShift;
        }

        public void setAttendanceShift(String attendanceShift) {
            this.attendanceShift = attendanceShift;
        }

        /**
         * Returns the punch time as the raw string from the JSON, or null if the key was absent.
         */
        public String getPunchTime() {
            return punchTime;
        }

        public void setPunchTime(String punchTime) {
            this.punchTime = punchTime;
        }
    }
}
