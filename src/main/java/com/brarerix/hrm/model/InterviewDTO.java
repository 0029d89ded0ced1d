/*
 * Filter and paging criteria shared by talent search and job filtering. The filter screen fills
 * this object and returns it through an Intent, which needs it to be Serializable. Fields default
 * to 0 or null until set.
 */
package com.brarerix.hrm.model;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import java.io.Serializable;
import java.util.List;

/**
 * 人才搜索与职务筛选的条件（筛选页经 Intent 传回）。
 */
public class InterviewDTO implements Serializable {

    /**
     * Primitive ints, so unset paging values read as 0 rather than null.
     */
    private int pageNum;
    private int pageSize;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 搜索文字
     */
    private String text;
    /**
     * 筛选页的模式
     */
    private int flag;
    /**
     * ids is a single string, not a list; this class does not fix its format.
     */
    private String ids;
    /**
     * 用工形式
     */
    private String hireTypeId;
    /**
     * 性别
     */
    private String sexId;
    /**
     * 学历
     */
    private String education;
    /**
     * 开始时间
     */
    private String timeBegin;
    /**
     * 结束时间
     */
    private String timeEnd;
    /**
     * 负责人id
     */
    private List<String> chargeIds;
    /**
     * 负责人
     */
    private List<QueryTeamOrgEmpTreeResult> charges;
    /**
     * 职务id
     */
    private String jobId;
    /**
     * 面试形式
     */
    private String interviewModelId;
    /**
     * 面试轮次
     */
    private String interviewRoundsId;
    /**
     * 状态
     */
    private String status;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * flag records which mode the filter screen ran in; its values are not defined in this class.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getHireTypeId() {
        return hireTypeId;
    }

    public void setHireTypeId(String hireTypeId) {
        this.hireTypeId = hireTypeId;
    }

    public String getSexId() {
        return sexId;
    }

    public void setSexId(String sexId) {
        this.sexId = sexId;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Begin and end times are free-form strings; no ordering between them is enforced here.
     */
    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    /**
     * chargeIds and charges are set independently; nothing in this class keeps the id list in step
     * with the person list.
     */
    public List<String> getChargeIds() {
        return chargeIds;
    }

    public void setChargeIds(List<String> chargeIds) {
        this.chargeIds = chargeIds;
    }

    public List<QueryTeamOrgEmpTreeResult> getCharges() {
        return charges;
    }

    /**
     * Serializing this object also serializes this list, so its element type must be serializable
     * for the Intent transfer to succeed.
     */
    public void setCharges(List<QueryTeamOrgEmpTreeResult> charges) {
        this.charges = charges;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getInterviewModelId() {
        return interviewModelId;
    }

    public void setInterviewModelId(String interviewModelId) {
        this.interviewModelId = interviewModelId;
    }

    public String getInterviewRoundsId() {
        return interviewRoundsId;
    }

    public void setInterviewRoundsId(String interviewRoundsId) {
        this.interviewRoundsId = interviewRoundsId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
