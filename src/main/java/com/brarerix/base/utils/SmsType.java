package com.brarerix.base.utils;

/**
 * Verification code types. The string values, not the constant names, are the codes; for example,
 * CHANGE_PHONE_NUM carries CHANGE_MOBILE.
 */
public interface SmsType {


    //验证码

    /**
     * 登录注册 LOGIN
     */
    String LOGIN_REGISTER="LOGIN";

    /**
     * 更换手机号 CHANGE_MOBILE
     */
    String CHANGE_PHONE_NUM ="CHANGE_MOBILE";


    /**
     * 忘记密码 FORGET_PASSWORD
     */
    String FORGET_PASSWORD ="FORGET_PASSWORD";


    /**
     * 更换管理员 CHANGE_MASTER_ADMIN
     */
    String CHANGE_ADMINISTRATOR ="CHANGE_MASTER_ADMIN";


    /**
     * 注销更换团队验证码 DISSOLUTION_TEAM
     */
    String DISSOLUTION_TEAM ="DISSOLUTION_TEAM";


}
