/*
 * Holds one area's id, display name and int count, which is 0 when absent.
 */
package com.belmetec.esp.green_through_train.model.result;

public class TrainProblemAreaVO {

    private String areaName;
    private String areaId;
    private int count;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCount() {
        return count;
    }
}
