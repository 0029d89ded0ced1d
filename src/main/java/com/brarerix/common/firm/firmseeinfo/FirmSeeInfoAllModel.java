/*
 * One page of followed-company news: pages is the total page count and list holds the page's
 * items. Both have getters only.
 */
package com.brarerix.common.firm.firmseeinfo;

import java.util.List;

/**
 * 关注公司号动态的分页列表。
 */
public class FirmSeeInfoAllModel {
    private int pages;
    private List<FirmSeeInfoModel> list;

    public int getPages() {
        return pages;
    }

    public List<FirmSeeInfoModel> getList() {
        return list;
    }
}
