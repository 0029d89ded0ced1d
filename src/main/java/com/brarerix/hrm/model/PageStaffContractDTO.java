/*
 * Paged contract-list query with a name keyword and a status code.
 */
package com.brarerix.hrm.model;

/**
 * 合同列表的分页查询
 */
public class PageStaffContractDTO {

    /**
     * Primitive ints, so unset paging values read as 0.
     */
    private int pageNo;
    private int pageSize;
    /**
     * 姓名关键字，空为不过滤
     */
    private String keyword;
    /**
     * 合同状态（RosterConstant.ContractStatusEnum 的 code）
     */
    private int contractStatus;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Reads 0 when never set; an int has no separate unset value.
     */
    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }
}
