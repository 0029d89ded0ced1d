/*
 * Holds an expiry time and a maximum people value, both kept as strings that are never parsed or
 * checked here; it is Serializable.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;

public class ComboExt implements Serializable {

    private String expireTime;
    private String maxPeople;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getMaxPeople() {
        return maxPeople;
    }

    public void setMaxPeople(String maxPeople) {
        this.maxPeople = maxPeople;
    }
}
