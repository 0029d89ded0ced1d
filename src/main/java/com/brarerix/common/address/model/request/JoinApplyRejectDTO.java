/*
 * Write-only request body for a rejection: the record id and the reason text, both given through
 * setters.
 */
package com.brarerix.common.address.model.request;

/**
 * 拒绝加入团队申请的参数。
 */
public class JoinApplyRejectDTO {
    private String id;
    private String reason;

    public void setId(String id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
