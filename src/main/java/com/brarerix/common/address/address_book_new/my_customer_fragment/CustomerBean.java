package com.brarerix.common.address.address_book_new.my_customer_fragment;

/**
 * 把联系人转为客户时提交的联系人信息。
 */
public class CustomerBean {
    private long userId;
    private String userName;
    private String phone;
    private Long teamId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
