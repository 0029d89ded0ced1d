/*
 * Post list query filled through setters alone. It has the same paging, keyword, closed-state and
 * date fields as the section query, plus a section id and a post type.
 */
package com.brarerix.oa.model.request;

/**
 * 专题/帖子列表查询参数。sectionId 为版块id；postType：0 普通贴、1 系统贴；
 * isClose：0 开启、1 关闭，为空时不限；日期为 yyyy-MM-dd
 */
public class SpecialTopicDTO {
    private int pageNum;
    private int pageSize;
    private String keyWords;
    private String sectionId;
    /**
     * postType is a String, so its 0 or 1 codes are held as text rather than as numbers.
     */
    private String postType;
    /**
     * Boxed so that null means no filter; a value of 0 would mean open.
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

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setPostType(String postType) {
        this.postType = postType;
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
