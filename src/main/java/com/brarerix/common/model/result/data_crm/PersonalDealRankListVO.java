/*
 * Holds one page of deal-ranking rows and the total page count; pages reads 0 when absent.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * 成交排行的分页列表。
 */
public class PersonalDealRankListVO {
    private int pages;
    private List<PersonalDealRankListBean> list;

    public int getPages() {
        return pages;
    }

    public List<PersonalDealRankListBean> getList() {
        return list;
    }
}
