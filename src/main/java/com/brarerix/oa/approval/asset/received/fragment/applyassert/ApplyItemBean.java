/*
 * Holds one asset application row from the paged response. approveId and approveType pick the
 * approval opened on tap, applyDescription and applyTime fill the row, and approveStatus selects
 * the adapter's badge. approveStatusName is stored as well, but the adapter shows its own label
 * for each code. applyTime is read by the adapter as a yyyy-MM-dd string. The class is
 * Serializable and has only plain getters and setters.
 */
package com.brarerix.oa.approval.asset.received.fragment.applyassert;

import java.io.Serializable;

public class ApplyItemBean implements Serializable {

    private long approveId;
    private long approveType;
    private String applyDescription;
    private String applyTime;
    private int approveStatus;
    private String approveStatusName;

    public void setApproveId(long approveId) {
        this.approveId = approveId;
    }

    public long getApproveId() {
        return approveId;
    }

    public void setApproveType(long approveType) {
        this.approveType = approveType;
    }

    public long getApproveType() {
        return approveType;
    }

    public void setApplyDescription(String applyDescription) {
        this.applyDescription = applyDescription;
    }

    public String getApplyDescription() {
        return applyDescription;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatusName(String approveStatusName) {
        this.approveStatusName = approveStatusName;
    }

    public String getApproveStatusName() {
        return approveStatusName;
    }
}
