/*
 * Page query parameters from PageDTO, extended with a settable message type string.
 */
package com.brarerix.esp.model.message;

import com.brarerix.base.model.PageDTO;

public class MessageListDTO extends PageDTO {

    private String msgType;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
