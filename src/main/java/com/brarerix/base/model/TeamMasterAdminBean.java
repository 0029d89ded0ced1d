/*
 * Read-only pairing of a user id with that user's base info, offered through getters only.
 */
package com.brarerix.base.model;

public class TeamMasterAdminBean {
    private String userId;
    private UserBaseInfoBean userBaseInfo;

    public String getUserId() {
        return userId;
    }

    public UserBaseInfoBean getUserBaseInfo() {
        return userBaseInfo;
    }

}
