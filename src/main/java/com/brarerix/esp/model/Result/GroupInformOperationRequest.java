/*
 * Collects the group, member and join ids and an audit status for one operation. The three ids are
 * write-only, and auditStatus alone has a getter.
 */
package com.brarerix.esp.model.Result;

public class GroupInformOperationRequest {

    /**
     * groupId : 1424221908720828673
     * auditStatus : 1
     * memberId : 1427978579991011330
     * joinId : 1427993344591048705
     */


    private Long groupId;
    /**
     * auditStatus is a primitive int, so an unset status reads as 0, while the Long ids stay null
     * until set.
     */
    private int auditStatus;
    private Long memberId;
    private Long joinId;

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setJoinId(Long joinId) {
        this.joinId = joinId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }
}
