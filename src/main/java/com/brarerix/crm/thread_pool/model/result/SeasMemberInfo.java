/*
 * A read-only member record with three strings and only getters. userId is text here, not a
 * number.
 */
package com.brarerix.crm.thread_pool.model.result;

/**
 * A member of a clue pool.
 */
public class SeasMemberInfo {

    private String userId;
    private String userHeadUrl;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }
}
