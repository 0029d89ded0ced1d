/*
 * One page of plan nodes: the page count and a list of PointListBean, both read-only.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 计划节点的分页列表。
 */
public class PointListResult {
    private int pages;
    private List<PointListBean> list;

    public int getPages() {
        return pages;
    }

    public List<PointListBean> getList() {
        return list;
    }
}
