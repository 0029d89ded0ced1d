/*
 * Holds one page of PersonalRankBarListBean rows and the total page count, which reads 0 when
 * absent.
 */
package com.brarerix.common.model.result.data_crm;

import java.util.List;

/**
 * 业绩目标排行的分页列表。
 */
public class PersonalRankListVO {
    private int pages;
    private List<PersonalRankBarListBean> list;

    public int getPages() {
        return pages;
    }

    public List<PersonalRankBarListBean> getList() {
        return list;
    }
}
