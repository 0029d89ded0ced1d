/*
 * Request body for one page of received goods: a 1-based page number, a page size and an optional
 * name filter.
 */
package com.brarerix.oa.approval.asset.received.fragment.recipientassert;

import android.text.TextUtils;

import java.io.Serializable;

public class RecipientParamBean implements Serializable {
    private int pageNo;
    private int pageSize;
    private String goodsName;

    public RecipientParamBean() {
    }
    public RecipientParamBean(int pageNo, int pageSize, String goodsName) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        // A null or empty name leaves goodsName null instead of an empty string, so clearing the
        // search removes the filter value.
        if (!TextUtils.isEmpty(goodsName)) {
            this.goodsName = goodsName;
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public double getPageNo() {
        return pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public double getPageSize() {
        return pageSize;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
