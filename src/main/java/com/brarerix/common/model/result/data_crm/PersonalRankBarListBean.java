/*
 * Holds one row of a target ranking: position, user and department names, and the target amount,
 * deal amount and finish rate as unparsed strings. Any comparison or arithmetic on those strings
 * needs parsing by the caller.
 */
package com.brarerix.common.model.result.data_crm;

/**
 * 业绩目标排行中的一行。
 */
public class PersonalRankBarListBean {
    private int rowNum;
    private String userName;
    private String deptName;
    private String targetAmount;
    private String dealAmount;
    private String finishRate;

    public int getRowNum() {
        return rowNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getFinishRate() {
        return finishRate;
    }
}
