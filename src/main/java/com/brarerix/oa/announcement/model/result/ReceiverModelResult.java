/*
 * Serializable person record of user id, name and icon, with getId exposed as userId.
 */
package com.brarerix.oa.announcement.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告可见人/已读未读人员
 */
@Getter
@Setter
public class ReceiverModelResult implements Serializable {
    private String userId;
    private String userName;
    private String userIcon;

    /**
     * 人员的id即用户id
     */
    public String getId() {
        return userId;
    }
}
