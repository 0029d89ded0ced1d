/*
 * Card details for one user: name, head image, phone, team name and site, job and public
 * information, readable through getters. createBy and state have setters only, so they are the two
 * values a caller can change on a received result. The owner's id is a boxed Long that is null
 * when unset.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;

/**
 * 名片信息。
 */
public class QueryCardMessageAndByUserIdResult implements Serializable {
    private Long userId;
    private String userName;
    private String userHead;
    private String userPhone;
    private String teamName;
    private String teamSite;
    private String employeeJob;
    private String publicInformation;
    private String createBy;
    private int state;
    private int isMyCardData; // 是否是本人的名片：1是

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamSite() {
        return teamSite;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getPublicInformation() {
        return publicInformation;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsMyCardData() {
        return isMyCardData;
    }
}
