/*
 * Holds one growth entry (a time, a description and a user id) exposed by getters only; unlike its
 * neighbours, it is not Serializable.
 */
package com.brarerix.hrm.model;

public class UserGrowthRecord {

    /**
     * 发展时间
     */
    private String growthTime;
    /**
     * 发展描述
     */
    private String growthDesc;

    private String userId;


    public String getGrowthDesc() {
        return growthDesc;
    }

    public String getGrowthTime() {
        return growthTime;
    }

    public String getUserId() {
        return userId;
    }
}
