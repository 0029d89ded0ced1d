/*
 * Endpoint constants for the mailbox service, each built from the same host prefix, the shared
 * BASE_URL path and one action name. Utils reads DOWN_LOAD, SEND_EMAIL and IS_MAILBOX_BIND.
 * IS_MAILBOX_BIND is package-private, so only classes in this package can use it.
 */
package com.evlelor;

/**
 * 邮箱路径地址
 */
public class MailboxUrl {

    /**
     * Every field here is a static final String built only from literals and this constant, so
     * each one is a compile-time constant that Java inlines into the classes that read it.
     * Changing BASE_URL therefore means rebuilding those classes.
     */
    private final static String BASE_URL = "/v1/base/email/";

    /**
     * 邮箱绑定地址
     */
    public final static String MAILBOX_BIND = "https://api.example/api-plug" + BASE_URL + "bindingEmail";

    /**
     * 判断邮箱是否绑定
     */
    final static String IS_MAILBOX_BIND = "https://api.example/api-plug" + BASE_URL + "isExistBindingEmail";

    /**
     * 获取邮箱列表
     */
    public final static String MAILBOX_LIST = "https://api.example/api-plug" + BASE_URL + "emailList2";

    /**
     * 修改绑定邮箱
     */
    public final static String CHANGE_MAILBOX = "https://api.example/api-plug" + BASE_URL + "changeBindingEmail";

    /**
     * 删除绑定邮箱
     */
    public final static String DEL_MAILBOX = "https://api.example/api-plug" + BASE_URL + "removeEmail";

    /**
     * 解除绑定
     */
    public final static String RELIEVE_BIND = "https://api.example/api-plug" + BASE_URL + "relieveBindingEmail";

    /**
     * 获取下载路径
     */
    public final static String DOWN_LOAD = "https://api.example/api-plug" + BASE_URL + "downloadAttachment";

    /**
     * 获取草稿箱
     */
    public final static String GET_DRAFT = "https://api.example/api-plug" + BASE_URL +"queryEmailDraft";

    /**
     * 保存草稿箱
     */
    public final static String SAVE_DRAFT = "https://api.example/api-plug" + BASE_URL +"saveEmailDraft";

    /**
     * 发送邮件
     */
    public final static String SEND_EMAIL = "https://api.example/api-plug" + BASE_URL +"sendEmail";

    /**
     * 转发邮件
     */
    public final static String TRANSMIT_EMAIL = "https://api.example/api-plug" + BASE_URL +"forwardEmail";

    /**
     * 获取邮件详情
     */
    public final static String MAILBOX_DETAILS = "https://api.example/api-plug" + BASE_URL +"queryEmailInfo";

    /**
     * 一键置已读
     */
    public final static String SET_READ = "https://api.example/api-plug" + BASE_URL +"emailAllSetRead";
}
