/*
 * Pairs a numeric work-notification type with its display name. Implementing IPickerViewData lets
 * a picker widget take its row label straight from the object. Serializable lets instances be
 * written with Java serialization.
 */
package com.brarerix.oa.model.result;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 工作通知的消息类型，-1 为全部通知；在选择器中显示类型名称
 */
public class FiltrateMsgType implements IPickerViewData, Serializable {
    private int msgType;
    private String msgTypeName;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    /**
     * Supplies the picker's row label from msgTypeName, so a type with no name shows a null label.
     */
    @Override
    public String getPickerViewText() {
        return msgTypeName;
    }
}
