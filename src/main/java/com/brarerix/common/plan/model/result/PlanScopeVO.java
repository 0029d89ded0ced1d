/*
 * Describes one scope entry of a plan: item ID, department ID, name, avatar URL and a display type
 * code, all read through getters, and the class is Serializable.
 */
package com.brarerix.common.plan.model.result;

import java.io.Serializable;

public class PlanScopeVO implements Serializable {

    private String itemId;
    private String deptId;
    private String itemName;
    private String headUrl;
    /**
     * The int default of 0 matches neither listed code, so an unset type falls outside both cases.
     */
    private int type; //1 展示计划范围 2 不展示

    public String getItemId() {
        return itemId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getType() {
        return type;
    }
}
