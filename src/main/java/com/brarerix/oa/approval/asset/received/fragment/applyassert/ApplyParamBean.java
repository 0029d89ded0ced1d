/*
 * Carries one page request for the user's asset applications. Page number, page size and
 * goods-name keyword are all set through the single declared constructor.
 */
package com.brarerix.oa.approval.asset.received.fragment.applyassert;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的资产申请分页参数
 */
@Getter
@Setter
public class ApplyParamBean implements Serializable {
    private int pageNo;
    private int pageSize;
    private String goodsName;

    public ApplyParamBean(int pageNo, int pageSize, String goodsName) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.goodsName = goodsName;
    }
}
