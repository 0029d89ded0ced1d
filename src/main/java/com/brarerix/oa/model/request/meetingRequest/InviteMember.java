package com.brarerix.oa.model.request.meetingRequest;

import java.util.List;

/**
 * Pairs a room id with a list of member key index strings to invite; setters only, and the list is
 * stored as passed.
 */
public class InviteMember {
    private List<String> inviteMembersKeyIndexs;
    private String roomId;

    public void setInviteMembersKeyIndexs(List<String> inviteMembersKeyIndexs) {
        this.inviteMembersKeyIndexs = inviteMembersKeyIndexs;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
