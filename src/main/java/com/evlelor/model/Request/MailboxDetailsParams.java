/*
 * Locates a single mail by its folder code and Long id.
 */
package com.evlelor.model.Request;

import lombok.Data;

@Data
public class MailboxDetailsParams {
    /**
     * 文件夹id
     */
    private Integer emailFolderCode;


    /**
     * 邮件id
     */
    private Long emailId;
}
