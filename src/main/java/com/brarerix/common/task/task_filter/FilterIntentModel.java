/*
 * Holds the task filter choices as one Serializable object so they can be passed between screens:
 * task degrees, selected people or departments, a creation time range and show options. The degree
 * list and the show list each have a separate flag for the all choice. Each also has a String
 * setter that appends and a List setter that replaces.
 */
package com.brarerix.common.task.task_filter;

import com.brarerix.base.model.PersonOrDepartmentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterIntentModel implements Serializable {

    /**
     * The getter returns this live list, so changes a caller makes to it also change the model.
     */
    private List<String> taskDegree = new ArrayList<>();
    private boolean taskDegreeIsAll;
    private List<PersonOrDepartmentBean> userIds = new ArrayList<>();
    private String createStartTime;
    private String createEndTime;
    private List<String> show = new ArrayList<>();
    private boolean showIsAll;


    public List<String> getTaskDegree() {
        return taskDegree;
    }

    /**
     * Appends rather than replaces: calling it with "a" and then with "b" leaves [a, b].
     */
    public void setTaskDegree(String taskDegree) {
        this.taskDegree.add(taskDegree);
    }

    public void setTaskDegree(List<String> taskDegree) {
        this.taskDegree = taskDegree;
    }

    public boolean isTaskDegreeIsAll() {
        return taskDegreeIsAll;
    }

    public void setTaskDegreeIsAll(boolean taskDegreeIsAll) {
        this.taskDegreeIsAll = taskDegreeIsAll;
    }

    public List<PersonOrDepartmentBean> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<PersonOrDepartmentBean> userIds) {
        this.userIds = userIds;
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCreateEndTime() {
        return createEndTime;
    }

    public void setCreateEndTime(String createEndTime) {
        this.createEndTime = createEndTime;
    }

    public List<String> getShow() {
        return show;
    }

    public void setShow(List<String> show) {
        this.show = show;
    }

    public void setShow(String show) {
        this.show.add(show);
    }

    public boolean isShowIsAll() {
        return showIsAll;
    }

    public void setShowIsAll(boolean showIsAll) {
        this.showIsAll = showIsAll;
    }
}
