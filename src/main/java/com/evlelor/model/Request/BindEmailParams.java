/*
 * Request for binding an email account: the address, an authorization code, a password and a
 * numeric account type, each nullable, with Lombok accessors.
 */
package com.evlelor.model.Request;

import lombok.Data;

@Data
public class BindEmailParams {
    /**
     * 邮箱地址
     */
    private String emailAddress;


    /**
     * 邮箱授权码
     */
    private String emailAuthCode;

    /**
     * 邮箱密码
     */
    private String emailPassword;

    /**
     * 邮箱类型
     */
    private Integer emailType;
}
