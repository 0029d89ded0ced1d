package com.brarerix.hrm.event;

/**
 * Posted to refresh the contract lists; key is the search keyword, empty for no keyword.
 */
public class KeyEventBus {

    private String key = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
