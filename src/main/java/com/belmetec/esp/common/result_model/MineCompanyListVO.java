/*
 * Carries one page of the user's companies: an int page count that defaults to 0, and a list of
 * CompanyBean that stays null until setList is called.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的企业分页结果。
 */
public class MineCompanyListVO implements Serializable {
    private int pages;
    private List<CompanyBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<CompanyBean> getList() {
        return list;
    }

    public void setList(List<CompanyBean> list) {
        this.list = list;
    }
}
