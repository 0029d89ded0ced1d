/*
 * One member given when creating a group or adding people, with a boxed member id that may be null
 * and an int manager permission value that defaults to 0.
 */
package com.brarerix.oa.model.request.group;

import java.io.Serializable;

/**
 * 建群/加人时的一个成员及其管理权限
 */
public class CreateGroupMember implements Serializable {
    private Long memberId;
    private int managerPermission;

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public int getManagerPermission() {
        return managerPermission;
    }

    public void setManagerPermission(int managerPermission) {
        this.managerPermission = managerPermission;
    }
}
