/*
 * Write-only pair of a password and a boxed timestamp, which stays null rather than 0 when not
 * set.
 */
package com.brarerix.common.model.request;

public class SetPassWordBean {
    private String plainPassword;

    private Long timestamp;

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
