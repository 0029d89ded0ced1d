/*
 * Serializable password-change request holding the old password, the new one and its repeat, plus
 * the record id, the updater's id and a handleToken flag. It keeps each value as given, and no
 * method here relates one value to another.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;

public class UpdateNewPasswordRequest implements Serializable {
    /**
     * Primitive long, like updateBy, so an unset id reads as 0 and never as null.
     */
    private long id;
    private String newUserPassword;
    private String oldUserPassword;
    private String repeatPassword;
    private long updateBy;
    /**
     * Defaults to false and can be set but not read back through this class.
     */
    private boolean handleToken;

    public void setHandleToken(boolean handleToken) {
        this.handleToken = handleToken;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNewUserPassword() {
        return newUserPassword;
    }

    public void setNewUserPassword(String newUserPassword) {
        this.newUserPassword = newUserPassword;
    }

    public String getOldUserPassword() {
        return oldUserPassword;
    }

    public void setOldUserPassword(String oldUserPassword) {
        this.oldUserPassword = oldUserPassword;
    }

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }
}
