/*
 * Mail folders as enum constants, each pairing a numeric code from 50001 to 50006 with a Chinese
 * display label, returned unchanged by getCode and getValue.
 */
package com.evlelor;

/**
 * 邮箱文件夹Code
 */
public enum EmailFolderCode {

    INBOX(50001, "收件箱"),

    SENT(50002, "已发送"),

    DELETED(50003, "已删除"),

    DRAFT_BOX(50004, "草稿箱"),

    RUBBISH_BOX(50005, "垃圾邮件"),

    TAKE_BOX(50006, "订阅邮件");

    EmailFolderCode(Integer code, String value) {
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
