/*
 * Only paging: page number and page size, both primitive ints that read 0 when not set.
 */
package com.brarerix.common.model.request.firm;

/**
 * 公司号资讯列表的分页条件。
 */
public class FirmMessageListDTO {
    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
