/*
 * Names one member of one group, by a boxed Long id and a display name, together with an int
 * permission value to apply.
 */
package com.brarerix.common.model.request;

/**
 * 设置群成员权限的参数。
 */
public class SelectGroupMember {
    private String groupId;
    private Long memberId;
    private String memberName;
    /**
     * Primitive int, so leaving it unset sends 0.
     */
    private int managerPermission;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setManagerPermission(int managerPermission) {
        this.managerPermission = managerPermission;
    }
}
