/*
 * One urgency option in the task filter list. Its single constructor sets the level code, the
 * label and the initial selection.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 任务筛选的一个紧急程度
 */
@Getter
@Setter
public class TaskFilterLevelBean implements Serializable {
    private int missionExigence;
    private String name;
    private boolean select;

    public TaskFilterLevelBean(int missionExigence, String name, boolean select) {
        this.missionExigence = missionExigence;
        this.name = name;
        this.select = select;
    }
}
