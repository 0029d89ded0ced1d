/*
 * One page of contracts with totals. Only getters exist, so the values come from outside this
 * class's methods.
 */
package com.brarerix.hrm.model;

import java.util.List;

/**
 * 合同列表的一页
 */
public class PageUtilOfStaffContractVO {

    private int totalCount;
    private int totalPages;
    private List<ContractData> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ContractData> getList() {
        return list;
    }
}
