/*
 * Close-room message: it tags the shared video payload with the close-room type and decodes
 * through the base constructor.
 */
package com.brarerix.base.model.customMessage;

import io.rong.imlib.MessageTag;

@MessageTag(value = CustomMessageType.CUSTOM_MSG_COLSE_ROOM, flag = 0)

public class ColseRoomMessage extends BaseCustomVideoMessage {
    public ColseRoomMessage(byte[] data) {
        super(data);
    }
}
