/*
 * Role-upgrade message registered under tag YC:RUMsg; BaseCustomVideoMessage's constructor decodes
 * the payload.
 */
package com.brarerix.base.model.customMessage;

import io.rong.imlib.MessageTag;

/**
 * 提升角色
 */

@MessageTag(value = "YC:RUMsg", flag = MessageTag.NONE)
public class MeetingUpgradeRole extends BaseCustomVideoMessage {

    public MeetingUpgradeRole(byte[] data) {
        super(data);
    }

}
