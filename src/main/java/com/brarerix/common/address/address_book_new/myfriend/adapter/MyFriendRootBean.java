/*
 * Holds one page of friend entries and the total page count; both are read-only because there are
 * no setters.
 */
package com.brarerix.common.address.address_book_new.myfriend.adapter;

import java.util.List;

/**
 * 我的好友的分页列表。
 */
public class MyFriendRootBean {
    private int pages;
    private List<MyFriendBean> list;

    public int getPages() {
        return pages;
    }

    public List<MyFriendBean> getList() {
        return list;
    }
}
