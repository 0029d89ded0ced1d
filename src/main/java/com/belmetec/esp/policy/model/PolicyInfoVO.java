/*
 * Holds one page of policies. total and pages count the results, list holds PolicyListChildBean
 * entries and policyList holds PolicyListFYBean entries, which are two separate lists of different
 * types. The ints read 0 when absent and the lists stay null, so a reader checks for null before
 * iterating.
 */
package com.belmetec.esp.policy.model;

import java.io.Serializable;
import java.util.List;

/**
 * 政策分页结果：list 为政策列表，policyList 为企业适用政策。
 */
public class PolicyInfoVO implements Serializable {
    private int total;
    private int pages;
    private List<PolicyListChildBean> list;
    private List<PolicyListFYBean> policyList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<PolicyListChildBean> getList() {
        return list;
    }

    public void setList(List<PolicyListChildBean> list) {
        this.list = list;
    }

    public List<PolicyListFYBean> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<PolicyListFYBean> policyList) {
        this.policyList = policyList;
    }
}
