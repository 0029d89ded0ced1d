/*
 * Serializable value holding one recipient's email address and display name, used in the recipient
 * lists of TransmitParams.
 */
package com.evlelor.model.Request;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReceiptParams implements Serializable {
    /**
     * 电子邮件地址
     */
    private String receiptEmailAddress;

    /**
     * 收件人姓名
     */
    private String receiptName;
}
