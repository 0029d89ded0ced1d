/*
 * One finished-work row on the report writing page, created either empty or with content,
 * completeness and state.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 写日报/周报/月报页的一项已完成工作
 */
@Getter
@Setter
public class TodayWorkModel implements Serializable {
    private String content;
    /**
     * 完成度，-1 为未填
     */
    private int completeness;
    /**
     * 1 为内容未填（需提示）
     */
    private int state;

    /**
     * Leaves completeness at 0, not -1, so a row meant to be unfilled must set -1 explicitly.
     */
    public TodayWorkModel() {
    }

    public TodayWorkModel(String content, int completeness, int state) {
        this.content = content;
        this.completeness = completeness;
        this.state = state;
    }
}
