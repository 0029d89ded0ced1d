/*
 * Setter-only request carrying the original password, the new password value and a boxed timestamp
 * that stays null until set.
 */
package com.brarerix.common.model.request;

public class ChangePassWordBean {
    /**
     * 原密码
     */
    private String originalPassword;
    private String plainPassword;
    private Long timestamp;

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }
}
