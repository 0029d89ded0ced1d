/*
 * Describes one round of an interview arrangement. It holds the round's place in the sequence, the
 * round and format each as a code plus a display name, and the interviewer as an id plus a name.
 * Its timing is kept both as separate date, start and end strings and as one combined string. All
 * fields are independent, so the caller must set each pair and the combined time together to keep
 * them consistent. It is Serializable, so rounds can be written with Java serialization.
 */
package com.brarerix.hrm.model.request;

import java.io.Serializable;

/**
 * 面试安排的一轮
 */
public class InviteInterviewRoundDTO implements Serializable {

    /**
     * 第几轮，从1开始
     */
    private int sort;
    /**
     * 轮次代码
     */
    private String interviewRound;
    /**
     * 轮次名称
     */
    private String interviewRoundName;
    /**
     * 面试形式代码
     */
    private String interviewFormat;
    /**
     * 面试形式名称
     */
    private String interviewFormatName;
    /**
     * 面试官id
     */
    private String interviewerId;
    /**
     * 面试官姓名
     */
    private String interviewerName;
    /**
     * 面试日期
     */
    private String interviewDate;
    /**
     * 开始时间
     */
    private String interviewStartTime;
    /**
     * 结束时间
     */
    private String interviewEndTime;
    /**
     * 日期与时间段，如 2020-01-01 09:00-10:30
     */
    private String interviewDateTime;

    public int getSort() {
        return sort;
    }

    /**
     * sort is a primitive int, so a round built without setting it has sort 0, below the
     * documented range that starts at 1.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getInterviewRound() {
        return interviewRound;
    }

    public void setInterviewRound(String interviewRound) {
        this.interviewRound = interviewRound;
    }

    public String getInterviewRoundName() {
        return interviewRoundName;
    }

    public void setInterviewRoundName(String interviewRoundName) {
        this.interviewRoundName = interviewRoundName;
    }

    public String getInterviewFormat() {
        return interviewFormat;
    }

    public void setInterviewFormat(String interviewFormat) {
        this.interviewFormat = interviewFormat;
    }

    public String getInterviewFormatName() {
        return interviewFormatName;
    }

    public void setInterviewFormatName(String interviewFormatName) {
        this.interviewFormatName = interviewFormatName;
    }

    public String getInterviewerId() {
        return interviewerId;
    }

    /**
     * interviewerId and interviewerName are separate, and the name is not looked up from the id
     * here.
     */
    public void setInterviewerId(String interviewerId) {
        this.interviewerId = interviewerId;
    }

    public String getInterviewerName() {
        return interviewerName;
    }

    public void setInterviewerName(String interviewerName) {
        this.interviewerName = interviewerName;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }

    public String getInterviewStartTime() {
        return interviewStartTime;
    }

    public void setInterviewStartTime(String interviewStartTime) {
        this.interviewStartTime = interviewStartTime;
    }

    public String getInterviewEndTime() {
        return interviewEndTime;
    }

    public void setInterviewEndTime(String interviewEndTime) {
        this.interviewEndTime = interviewEndTime;
    }

    public String getInterviewDateTime() {
        return interviewDateTime;
    }

    /**
     * Setting interviewDateTime never updates interviewDate, interviewStartTime or
     * interviewEndTime, and setting those never rebuilds it; for the example in its comment, the
     * separate fields would need the date, a 09:00 start and a 10:30 end set as well.
     */
    public void setInterviewDateTime(String interviewDateTime) {
        this.interviewDateTime = interviewDateTime;
    }
}
