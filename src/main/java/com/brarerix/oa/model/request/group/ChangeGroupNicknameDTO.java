package com.brarerix.oa.model.request.group;

/**
 * Pairs a group id with a member nickname string; only setters are defined, and neither value is
 * checked.
 */
public class ChangeGroupNicknameDTO {
    private String groupId;
    private String memberNickname;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }
}
