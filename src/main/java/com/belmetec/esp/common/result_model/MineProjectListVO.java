/*
 * Wraps one page of ProjectBean items with its page count. The count defaults to 0 and the list
 * stays null until setList is called.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的项目分页结果。
 */
public class MineProjectListVO implements Serializable {
    private int pages;
    private List<ProjectBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ProjectBean> getList() {
        return list;
    }

    public void setList(List<ProjectBean> list) {
        this.list = list;
    }
}
