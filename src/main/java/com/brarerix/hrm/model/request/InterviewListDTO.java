/*
 * Holds the filters for one page of interview arrangements: paging, a keyword, interviewer ids,
 * status, job, round name, interview format and a time window. Unlike the Data* queries, the
 * window is two strings in yyyy-MM-dd HH:mm:ss rather than millisecond timestamps. Nothing here
 * parses them or checks that the start precedes the end.
 */
package com.brarerix.hrm.model.request;

import java.util.List;

/**
 * 面试安排分页查询
 */
public class InterviewListDTO {

    /**
     * pageNum and pageSize are primitive ints, so an omitted value reads as 0.
     */
    private int pageNum;
    private int pageSize;
    /**
     * 关键字
     */
    private String keyWords;
    /**
     * 面试官id
     */
    private List<String> interviewerIdList;
    /**
     * 面试状态
     */
    private String status;
    /**
     * 职务id
     */
    private String jobId;
    /**
     * 面试轮次名称
     */
    private String interviewRoundName;
    /**
     * 面试形式
     */
    private String interviewFormatId;
    /**
     * 开始时间 yyyy-MM-dd HH:mm:ss
     */
    private String interviewDateStart;
    /**
     * 结束时间 yyyy-MM-dd HH:mm:ss
     */
    private String interviewDateEnd;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The property is keyWords with a capital W, unlike keyword in the other query objects, so a
     * request must use this exact name for the value to land here.
     */
    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public List<String> getInterviewerIdList() {
        return interviewerIdList;
    }

    /**
     * The setter keeps the caller's list reference; null and an empty list are both possible and
     * are not told apart here.
     */
    public void setInterviewerIdList(List<String> interviewerIdList) {
        this.interviewerIdList = interviewerIdList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getInterviewRoundName() {
        return interviewRoundName;
    }

    /**
     * Rounds are filtered by name here, not by the round code that InviteInterviewRoundDTO also
     * carries.
     */
    public void setInterviewRoundName(String interviewRoundName) {
        this.interviewRoundName = interviewRoundName;
    }

    public String getInterviewFormatId() {
        return interviewFormatId;
    }

    public void setInterviewFormatId(String interviewFormatId) {
        this.interviewFormatId = interviewFormatId;
    }

    public String getInterviewDateStart() {
        return interviewDateStart;
    }

    public void setInterviewDateStart(String interviewDateStart) {
        this.interviewDateStart = interviewDateStart;
    }

    public String getInterviewDateEnd() {
        return interviewDateEnd;
    }

    public void setInterviewDateEnd(String interviewDateEnd) {
        this.interviewDateEnd = interviewDateEnd;
    }
}
