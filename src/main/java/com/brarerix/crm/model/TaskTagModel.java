/*
 * Pairs a tag color string with a checked flag; the constructor fixes the color, and the flag
 * starts false until setCheck is called.
 */
package com.brarerix.crm.model;

public class TaskTagModel {

    private boolean isCheck;
    private String taskTagColor;

    public TaskTagModel(String taskTagColor) {
        this.taskTagColor = taskTagColor;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getTaskTagColor() {
        return taskTagColor;
    }

    public void setTaskTagColor(String taskTagColor) {
        this.taskTagColor = taskTagColor;
    }
}
