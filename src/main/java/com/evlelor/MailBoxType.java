/*
 * Supported mail providers as enum constants, each pairing a numeric code from 30001 to 30008 with
 * a Chinese display name, returned unchanged by getCode and getValue.
 */
package com.evlelor;

public enum MailBoxType {

    NETEASE_163(30001, "网易163"),

    NETEASE_126(30002, "网易126"),

    QQ(30003, "QQ"),

    SINA(30004, "新浪"),

    YAHOO(30005, "雅虎"),

    SOHU(30006, "搜狐"),

    TENCENT_FIRM(30007, "腾讯企业邮箱"),

    ALI_FIRM(30008, "阿里企业邮箱");

    MailBoxType(Integer code, String value) {
        this.code = code;
        this.value = value;
    }

    private Integer code;

    private String value;

    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
