/*
 * One work-plan row on the report page; unlike the finished-work row, it has no completeness
 * value.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 写日报/周报/月报页的一项工作计划
 */
@Getter
@Setter
public class TomorrowWorkModel implements Serializable {
    private String content;
    /**
     * 1 为内容未填（需提示）
     */
    private int state;
}
