/*
 * One receipt entry for a meeting participant: the user id, name, userHeadUrl, receipt text and an
 * int status that reads 0 until set, exposed through getters only.
 */
package com.brarerix.oa.model.result.meeting;

public class ReceiptListResult {
    private Long joinUser;
    private String userName;
    private String receiptContent;
    private String userHeadUrl;
    private int receiptStatus;

    public Long getJoinUser() {
        return joinUser;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getReceiptStatus() {
        return receiptStatus;
    }

    public String getReceiptContent() {
        return receiptContent;
    }
}
