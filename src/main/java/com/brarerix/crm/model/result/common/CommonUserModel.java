/*
 * Holds a user's id, name and avatar URL, and is Serializable.
 */
package com.brarerix.crm.model.result.common;

import java.io.Serializable;

/**
 * @description 公共用户类
 */
public class CommonUserModel implements Serializable {

    /**
     * 人员id
     */
    private Long id;
    /**
     * 人员名称
     */
    private String userName;
    /**
     * 人员头像
     */
    private String userHeadUrl;

    /**
     * Returns the field id, since there is no getId, and the Long may be null.
     */
    public Long getUserId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }
}
