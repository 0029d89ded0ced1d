/*
 * Device-open message registered under tag YC:DNMsg; BaseCustomVideoMessage's constructor decodes
 * the payload.
 */
package com.brarerix.base.model.customMessage;

import io.rong.imlib.MessageTag;

@MessageTag(value = "YC:DNMsg", flag = MessageTag.NONE)
public class MeetingOpenDevice extends BaseCustomVideoMessage {

    public MeetingOpenDevice(byte[] data) {
        super(data);

    }

}
