/*
 * Carries the interview filter chosen on the filter screen: position, interview method, state,
 * round, a date range and interviewers. It is Serializable so it can be put whole into an Intent
 * extra. Every field's runtime type, including the list and its QueryTeamOrgEmpTreeResult
 * elements, must be serializable as well, or writing the extra fails.
 */
package com.brarerix.hrm.recruitment_management.Interview_management.filter;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import java.io.Serializable;
import java.util.List;

/**
 * 面试筛选条件（筛选页经 Intent 传回）；title 是已选条件的摘要。
 */
public class InterviewFilterModel implements Serializable {

    /**
     * title is stored on its own and is never rebuilt from the other fields, so whoever changes a
     * criterion has to update the summary too.
     */
    private String title;
    /**
     * 职务id
     */
    private String jobId;
    /**
     * 职务名称
     */
    private String jobName;
    /**
     * 面试形式代码
     */
    private String interviewMethod;
    /**
     * 面试状态代码
     */
    private String selectState;
    /**
     * 面试轮次名称
     */
    private String interviewRound;
    /**
     * 开始日期 yyyy-MM-dd
     */
    private String startTime;
    /**
     * 结束日期 yyyy-MM-dd
     */
    private String endTime;
    /**
     * 面试官
     */
    private List<QueryTeamOrgEmpTreeResult> interviewerIdList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getInterviewMethod() {
        return interviewMethod;
    }

    public void setInterviewMethod(String interviewMethod) {
        this.interviewMethod = interviewMethod;
    }

    public String getSelectState() {
        return selectState;
    }

    public void setSelectState(String selectState) {
        this.selectState = selectState;
    }

    /**
     * interviewRound holds the round's name, while interviewMethod and selectState hold codes, so
     * match it against DicRoundVO.getName rather than getCode.
     */
    public String getInterviewRound() {
        return interviewRound;
    }

    public void setInterviewRound(String interviewRound) {
        this.interviewRound = interviewRound;
    }

    /**
     * startTime and endTime are plain yyyy-MM-dd strings; nothing here checks that the start comes
     * before the end.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this filter.
     */
    public List<QueryTeamOrgEmpTreeResult> getInterviewerIdList() {
        return interviewerIdList;
    }

    public void setInterviewerIdList(List<QueryTeamOrgEmpTreeResult> interviewerIdList) {
        this.interviewerIdList = interviewerIdList;
    }
}
