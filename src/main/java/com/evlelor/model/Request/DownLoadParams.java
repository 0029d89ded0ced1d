/*
 * Identifies one attachment by its name inside a mail, which is located by folder code and Long
 * id.
 */
package com.evlelor.model.Request;

import lombok.Data;

@Data
public class DownLoadParams {
    /**
     * 下载附件名字
     */
    private String downloadAttachmentName;


    /**
     * 文件夹id
     */
    private Integer emailFolderCode;


    /**
     * 邮件id
     */
    private Long emailId;
}
