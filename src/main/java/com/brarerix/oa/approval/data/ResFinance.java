/*
 * Holds one page of finance approval data: the total amount as text, the item and page totals, and
 * the approvals on this page.
 */
package com.brarerix.oa.approval.data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 财务审批数据一页：总金额、总条数、总页数和审批列表
 */
@Getter
@Setter
public class ResFinance implements Serializable {
    private String titleMoney;
    private int pageTotal;
    private int pages;
    private List<ListBean> list;

    /**
     * One approval row, with its summary lines kept as a list of strings.
     */
    @Getter
    @Setter
    public static class ListBean implements Serializable {
        private String approveId;
        private String userHeadUrl;
        private String refundName;
        private String createTime;
        private List<String> refundSynopsisList;
    }
}
