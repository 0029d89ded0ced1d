/*
 * Holds one page of resume delivery records together with the total number of pages, both exposed
 * through getters only.
 */
package com.brarerix.hrm.model.result;

import java.util.List;

/**
 * 投递记录的一页
 */
public class ResumeDeliveryRecordVO {

    private int pages;
    private List<ResumeDeliveryRecordBean> list;

    public int getPages() {
        return pages;
    }

    public List<ResumeDeliveryRecordBean> getList() {
        return list;
    }
}
