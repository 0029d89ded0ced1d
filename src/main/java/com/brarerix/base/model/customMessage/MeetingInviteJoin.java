/*
 * Invite-to-join message registered under tag YC:IJMsg; BaseCustomVideoMessage's constructor
 * decodes the payload.
 */
package com.brarerix.base.model.customMessage;

import io.rong.imlib.MessageTag;

/**
 * 邀请入会消息
 */

@MessageTag(value = "YC:IJMsg", flag = MessageTag.NONE)
public class MeetingInviteJoin extends BaseCustomVideoMessage {

    public MeetingInviteJoin(byte[] data) {
        super(data);
    }

}
