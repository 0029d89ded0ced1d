/*
 * Holds one row of expert level statistics as a title, a count and a progress value, built either
 * through the three-argument constructor or through the setters.
 */
package com.belmetec.esp.expert.model;

import java.io.Serializable;

/**
 * 专家等级统计的一行：等级名称、人数和占比进度。
 */
public class ExpertLevelStatisticAdapterBean implements Serializable {
    private String title;
    /**
     * num is a long while progress is an int, and nothing here derives progress from num, so the
     * caller computes it.
     */
    private long num;
    private int progress;
    /**
     * The no-argument constructor leaves title null and both numbers at 0.
     */
    public ExpertLevelStatisticAdapterBean() {
    }
    
    public ExpertLevelStatisticAdapterBean(String title, long num, int progress) {
    this.title = title;
    this.num = num;
    this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
