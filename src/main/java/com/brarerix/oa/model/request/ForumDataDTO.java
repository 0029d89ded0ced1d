/*
 * Builds a forum section list query through setters alone; the class declares no getters.
 */
package com.brarerix.oa.model.request;

/**
 * 版块列表查询参数。isClose：0 开启、1 关闭，为空时不限；日期为 yyyy-MM-dd
 */
public class ForumDataDTO {
    private int pageNum;
    private int pageSize;
    private String keyWords;
    private String teamId;
    /**
     * Boxed so it can stay null to mean no filter; a primitive int would default to 0, which means
     * open.
     */
    private Integer isClose;
    private String beginTime;
    private String endTime;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
