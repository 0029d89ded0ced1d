/*
 * Holds the chosen urgency level and a begin and end time string used to filter tasks.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务筛选条件
 */
@Getter
@Setter
public class TaskFilterBean implements Serializable {
    /**
     * 紧急程度：0 全部、1 紧急、2 非常紧急、3 正常
     */
    private int missionExigence;
    private String beginTime;
    private String endTime;
}
