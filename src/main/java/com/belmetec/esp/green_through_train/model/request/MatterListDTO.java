/*
 * Query for the through-train matter list: paging by pageNum and pageSize, and optional filters by
 * user, area, question type, keywords, finish state and a time window.
 */
package com.belmetec.esp.green_through_train.model.request;

import java.io.Serializable;

/**
 * 直通车事项列表查询条件。isFinish 为空时不按办结状态筛选。
 */
public class MatterListDTO implements Serializable {
    private int pageNum;
    private int pageSize;
    /**
     * Every string filter is null when not set, while only the two paging ints default to 0.
     */
    private String userId;
    private String areaId;
    private String questionTypeId;
    private String keyWords;
    /**
     * Integer rather than int, so null can be told apart from 0; with an int the filter would
     * always hold 0.
     */
    private Integer isFinish;
    /**
     * startTime and endTime are plain strings; no format is checked here.
     */
    private String startTime;
    private String endTime;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public Integer getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(Integer isFinish) {
        this.isFinish = isFinish;
    }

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
}
