/*
 * Filters firms the user created by name with page number and size; a null name is stored as is,
 * since the setter does no check.
 */
package com.brarerix.common.model.request.firm;

/**
 * 我创建的公司号列表的查询条件。
 */
public class FirmMyCreateListDTO {
    private String firmName;
    private int pageNum;
    private int pageSize;

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
