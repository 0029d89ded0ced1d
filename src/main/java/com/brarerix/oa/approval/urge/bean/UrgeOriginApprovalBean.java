/*
 * Summarises an approval with a title, a status and a synopsis. approveSynopsis has a getter but
 * no setter, so it can be filled only by reflection-based deserialization.
 */
package com.brarerix.oa.approval.urge.bean;

import java.io.Serializable;

public class UrgeOriginApprovalBean implements Serializable {

    /**
     * approveSynopsis : string
     * approveTitle : 测试
     * approveStatus : 0
     */

    private String approveTitle;
    /**
     * It is a boxed Integer, so an absent status is null, not 0.
     */
    private Integer approveStatus;
    private String approveSynopsis;

    public String getApproveTitle() {
        return approveTitle;
    }

    public void setApproveTitle(String approveTitle) {
        this.approveTitle = approveTitle;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApproveSynopsis() {
        return approveSynopsis;
    }
}
