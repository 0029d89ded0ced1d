/*
 * Holds a page count and a list of RepositoryListBean entries; pages reads 0 and list stays null
 * when the data leaves them out.
 */
package com.belmetec.esp.repository.model;

import java.io.Serializable;
import java.util.List;

/**
 * 知识库分页结果或统计列表。
 */
public class RepositoryListVO implements Serializable {
    private int pages;
    private List<RepositoryListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RepositoryListBean> getList() {
        return list;
    }

    public void setList(List<RepositoryListBean> list) {
        this.list = list;
    }
}
