/*
 * Paging request for one company account's articles. page, pageSize and firmId are set by the
 * caller, and each stays 0 if left unset.
 */
package com.brarerix.common.firm.firm_newsmanage;

/**
 * 公司号资讯列表（按公司号）的分页条件。
 */
public class FirmInfoListModel {
    private int page;
    private int pageSize;
    private long firmId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }
}
