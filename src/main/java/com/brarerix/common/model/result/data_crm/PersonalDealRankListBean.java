/*
 * Describes one row of a personal deal ranking, with its rank position, user and department ids
 * and names, and the deal amount, order count and product count. Only getters exist, so within
 * this class the fields keep their defaults of 0 or null.
 */
package com.brarerix.common.model.result.data_crm;

public class PersonalDealRankListBean {


    /**
     * rowNum : 1
     * userId : 105
     * deptId : 1000000000000000011
     * deptName : 长宁部门
     * dealAmount : 90001.00
     * dealOrderNum : 1
     * dealProductNum : 3
     */

    private int rowNum;
    private long userId;
    private String userName;
    /**
     * Held as a primitive long, so a missing department reads as 0 rather than null.
     */
    private long deptId;
    private String deptName;
    private String dealAmount;
    private String dealOrderNum;
    private String dealProductNum;

    public int getRowNum() {
        return rowNum;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealOrderNum() {
        return dealOrderNum;
    }

    public String getDealProductNum() {
        return dealProductNum;
    }
}
