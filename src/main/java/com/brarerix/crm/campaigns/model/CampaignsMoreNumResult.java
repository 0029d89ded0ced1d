/*
 * Counts of items linked to one activity, one per kind.
 */
package com.brarerix.crm.campaigns.model;

public class CampaignsMoreNumResult {
    // 任务数量
    private int activityTaskNumber ;
    // 客户数量
    private int activityCustomerNumber ;
    // 线索数量
    private int activityClueNumber ;
    // 机会数量
    private int activityChanceNumber ;
    // 文件数量
    private int activityFileNumber ;

    /**
     * Getters only; there is no way to set counts from code.
     */
    public int getActivityTaskNumber() {
        return activityTaskNumber;
    }

    public int getActivityCustomerNumber() {
        return activityCustomerNumber;
    }

    public int getActivityClueNumber() {
        return activityClueNumber;
    }

    public int getActivityChanceNumber() {
        return activityChanceNumber;
    }

    public int getActivityFileNumber() {
        return activityFileNumber;
    }
}
