/*
 * Holds one mail message record; Lombok @Data generates getters, setters, equals, hashCode and
 * toString, and sendTime is kept as text.
 */
package com.brarerix.esp.model.Result;

import lombok.Data;

@Data
public class MailboxMsgResult {
    private Long msgId;            //收发id(收发件表关联id)
    private Long joinUser;         //收发件人id
    private Long emailId;          //收发件id
    private String emailSubject;   //邮件标题
    private String emailContent;   //邮件内容
    private String emailFromName;  //发件人名称
    private String emailFromAddress;  //发件人邮箱地址
    private String sendTime;       //发送时间
}
