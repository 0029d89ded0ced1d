/*
 * Bundles one opportunity and one follow-up task into a single request, with a flag for whether
 * the task applies.
 */
package com.brarerix.crm.chance.model.request;

public class ChanceRequest {
    private ChanceBean chance;
    private TaskBean task;
    private boolean isTask;

    public ChanceBean getChance() {
        return chance;
    }

    public void setChance(ChanceBean chance) {
        this.chance = chance;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * The flag is a primitive boolean, so it reads false unless setIsTask is called.
     */
    public boolean isIsTask() {
        return isTask;
    }

    public void setIsTask(boolean isTask) {
        this.isTask = isTask;
    }
}
