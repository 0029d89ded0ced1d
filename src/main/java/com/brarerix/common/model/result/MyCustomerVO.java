/*
 * Groups a list of customer entries under a type string; both are read through getters only.
 */
package com.brarerix.common.model.result;

import java.util.List;

/**
 * 我的客户联系人列表。
 */
public class MyCustomerVO {
    private String type;
    private List<MyCustomerBean> list;

    public String getType() {
        return type;
    }

    public List<MyCustomerBean> getList() {
        return list;
    }
}
