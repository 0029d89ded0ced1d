/*
 * Holds one customer contact as a plain bean with getters and setters; its getters are what get
 * turned into JSON.
 */
package com.brarerix.common.address.address_book_new.my_customer_fragment;

/**
 * 加客户联系人为好友时带到好友申请页的联系人（以 JSON 传递，按 getter 序列化）。
 */
public class CustomerBean {
    /**
     * This is a primitive, so an id that was never set reads as 0, never null.
     */
    private long userId;
    private String userName;
    private String phone;
    /**
     * This is boxed, unlike userId, so a contact with no team keeps null here.
     */
    private Long teamId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
