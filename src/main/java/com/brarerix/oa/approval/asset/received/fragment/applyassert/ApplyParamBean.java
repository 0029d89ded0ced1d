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

    public ApplyParamBean(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
