/*
 * Set-as-video-speaker message registered under tag YC:SPMsg; BaseCustomVideoMessage's constructor
 * decodes the payload.
 */
package com.brarerix.base.model.customMessage;

import io.rong.imlib.MessageTag;

/**
 * 设为视频发言人
 */

@MessageTag(value = "YC:SPMsg", flag = MessageTag.NONE)
public class MeetingSetSpeaker extends BaseCustomVideoMessage {

    public MeetingSetSpeaker(byte[] data) {
        super(data);
    }

}
