/*
 * Home-page totals of experts by level: overall, middle and primary head counts as long values,
 * each read through a getter, with no setters declared.
 */
package com.belmetec.esp.expert.model;

/**
 *  首页-专家级别
 */
public class GovExpertLevelStatisticVO {
    /**
     * 专家总人数
     */
    private long expertNumber;
    /**
     * 中级专家总人数
     */
    private long middleNumber;
    /**
     * 初级专家总人数
     */
    private long primaryNumber;

    public long getExpertNumber() {
        return expertNumber;
    }

    public long getMiddleNumber() {
        return middleNumber;
    }

    public long getPrimaryNumber() {
        return primaryNumber;
    }
}
