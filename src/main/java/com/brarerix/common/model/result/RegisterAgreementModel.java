/*
 * Holds an agreement's name and link as read-only values, exposed through getters with no setters
 * in this class.
 */
package com.brarerix.common.model.result;

/**
 * 注册协议 数据模型
 */
public class RegisterAgreementModel {

    /**
     * 协议名称
     */
    private String agreementName;

    /**
     * 协议链接
     */
    private String agreementLink;

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementLink() {
        return agreementLink;
    }
}
