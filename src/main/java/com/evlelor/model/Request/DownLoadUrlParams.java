/*
 * Holds the same three fields as DownLoadParams: attachment name, Long mail id and folder code.
 */
package com.evlelor.model.Request;

import lombok.Data;

@Data
public class DownLoadUrlParams {
    /**
     * 附件名称
     */
    private String downloadAttachmentName;

    /**
     * 邮件id
     */
    private Long emailId;


    /**
     * 文件夹id
     */
    private Integer emailFolderCode;
}
