/*
 * Pairs one UserInfoCardBean with an int flag telling whether the card can be tapped; both values
 * are only readable here.
 */
package com.brarerix.base.model.user_info_card;

import java.io.Serializable;

public class UserInfoCardVO implements Serializable {
    /**
     * 是否可点击
     * 0 - 不可点击
     * 1 - 可点击
     */
    private int isVisible;

    private UserInfoCardBean userInfo;

    public int getIsVisible() {
        return isVisible;
    }

    public UserInfoCardBean getUserInfo() {
        return userInfo;
    }
}
