/*
 * One page of plan progress entries: the page count and a list of ProgressListBean, both
 * read-only.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 计划进展的分页列表。
 */
public class ProgressListResult {
    private int pages;
    private List<ProgressListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ProgressListBean> getList() {
        return list;
    }
}
