/*
 * Holds one person's sales row: user and organization IDs and names, avatar URL, performance
 * target and total order price, all strings read through getters only.
 */
package com.brarerix.common.plan.model.result;

import java.io.Serializable;

public class PlanSellTurnBean implements Serializable {

    private String userId;
    private String employeePerformanceTarget;
    /**
     * Organization ID is a String here while PlanSellProgressResult lists organization IDs as
     * Long, so matching the two needs a conversion.
     */
    private String organizationId;
    /**
     * Total order price is text, so comparing it with the performance target means parsing both
     * first.
     */
    private String orderTotalPrice;
    private String userHeadUrl;
    private String userName;
    private String organizationName;

    public String getUserId() {
        return userId;
    }

    public String getEmployeePerformanceTarget() {
        return employeePerformanceTarget;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }
}
