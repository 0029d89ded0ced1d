/*
 * Serializable default push recipient for field sign-in, holding user id, name and head picture
 * URL.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_create;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 外勤签到的默认推送人
 */
@Getter
@Setter
public class PushUserModel implements Serializable {
    private Long userId;
    private String userName;
    private String userHeadUrl;
}
