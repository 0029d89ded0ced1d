/*
 * Forwarding request: the source mail is located by folder code and id, and the new message has a
 * title, a body and To, Cc and Bcc lists of ReceiptParams entries.
 */
package com.evlelor.model.Request;

import java.util.List;

import lombok.Data;

@Data
public class TransmitParams {
    /**
     * 密件收件人集合
     */
    private List<ReceiptParams> bccColl;
    /**
     * 抄送接收者集合
     */
    private List<ReceiptParams> ccColl;

    /**
     * 收件人集合
     */
    private List<ReceiptParams> receiptColl;


    /**
     * 邮件内容
     */
    private String emailContent;

    /**
     * 邮件标题
     */
    private String emailTitle;

    /**
     * 文件夹id
     */
    private Integer emailFolderCode;


    /**
     * 邮件id
     */
    private Long emailId;
}
