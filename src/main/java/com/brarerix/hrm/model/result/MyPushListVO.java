/*
 * Holds one page of referral records and the total page count, both exposed through getters only.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

/**
 * 我的内推的一页
 */
public class MyPushListVO {

    private int pages;
    private List<MyPushListBean> list;

    public int getPages() {
        return pages;
    }

    public List<MyPushListBean> getList() {
        return list;
    }
}
