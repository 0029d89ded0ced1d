/*
 * Speech-request message that reuses the base video payload and its decoding, differing only in
 * its message tag.
 */
package com.brarerix.base.model.customMessage;

import io.rong.imlib.MessageTag;

/**
 * 申请发言消息体
 */
@MessageTag(value = CustomMessageType.MEETING_CUSTOM_MSG_APPLY_SPEECH, flag = MessageTag.NONE)
public class MeetingApplySpeech extends BaseCustomVideoMessage {

    public MeetingApplySpeech(byte[] data) {
        super(data);
    }
}
