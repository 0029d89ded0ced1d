/*
 * Describes one piece of equipment by id and name, with two independent selection markers: an int
 * isCheck and a boolean isSelect. Each marker has its own getter and setter, and setting one never
 * changes the other. The class implements Serializable, and all of its fields are serializable
 * types.
 */
package com.brarerix.oa.meetingroom.entity;

import java.io.Serializable;

public class DeviceBean implements Serializable {

    /**
     * equipmentId : 1
     * isCheck : 1
     */

    private Long equipmentId;
    private String equipmentName;
    /**
     * An int marker; the class doc shows the value 1. It reads 0 when never set.
     */
    private int isCheck;
    /**
     * A separate boolean marker that starts as false. Its accessors are isSelect and setSelect.
     */
    private boolean isSelect;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(Long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
