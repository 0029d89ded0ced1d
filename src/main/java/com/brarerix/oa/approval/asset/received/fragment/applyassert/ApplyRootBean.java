/*
 * Holds one page of the user's asset applications: the total page count and that page's items.
 */
package com.brarerix.oa.approval.asset.received.fragment.applyassert;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 我的资产申请一页
 */
@Getter
@Setter
public class ApplyRootBean implements Serializable {
    private int totalPages;
    private List<ApplyItemBean> list;
}
