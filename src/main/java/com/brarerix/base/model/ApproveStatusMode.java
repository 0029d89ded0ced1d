/*
 * Holds an approval status as a nullable Integer code alongside a separate display string; the
 * accessors neither check nor convert between the two.
 */
package com.brarerix.base.model;

public class ApproveStatusMode {
    private Integer approveStatus;
    private String displayStatus;

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }
}
