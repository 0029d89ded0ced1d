/*
 * Summarizes one mail with its sender, receivers, send date as text, and read and status flags.
 */
package com.evlelor.model.Result;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MailboxResult implements Serializable {
    private Long emailId;
    private String emailSubject;
    private String content;
    private UserInfo from;
    private List<UserInfo> receive;
    private String sentDate;
    private int isSeen;//是否阅读
    /**
     * Being an Integer, emailType may be null, while the int fields default to zero.
     */
    private Integer emailType;
    private int status;
}
