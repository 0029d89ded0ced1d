/*
 * Holds a login result: the user id, the login token, the default email address and a flag for
 * whether contacts were uploaded, with getters only.
 */
package com.brarerix.common.model.result;

/**
 * 登录实体Model
 */
public class LoginModel {
    private String userId;              // 用户ID
    private String token;               // 登录成功签名
    private String emailAddress;        // 用户默认首个邮箱地址
    private boolean initializeStatus;   // 上传联系人状态（true=已上传联系人，false=未上传联系人）

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isInitializeStatus() {
        return initializeStatus;
    }
}
