/*
 * Holds one page of the reimbursement ranking: a total amount as text, the item and page totals,
 * and one row per person.
 */
package com.brarerix.oa.approval.data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 报销排名一页：总金额、总人数、总页数和排名列表
 */
@Getter
@Setter
public class ResFinanceRank implements Serializable {
    private String titleMoney;
    /**
     * 总条数
     */
    private int sumSizeNumber;
    /**
     * 总页数
     */
    private int sumStripNumber;
    private List<ListBean> list;

    /**
     * One ranked person. The summed amount is a String, so it must be parsed before any arithmetic
     * or numeric comparison.
     */
    @Getter
    @Setter
    public static class ListBean implements Serializable {
        private String userId;
        private String userName;
        private String userHeadUrl;
        private String departmentName;
        private String reimbursementCollectMoney;
    }
}
