package com.brarerix.crm.model;

import java.io.Serializable;

/**
 * A user as lists of people show them: id, name and head picture.
 */
public class UserInfoModel implements Serializable {

    private String userHeadUrl;
    private String userName;
    private Long userId;

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public Long getUserId() {
        return userId;
    }
}
