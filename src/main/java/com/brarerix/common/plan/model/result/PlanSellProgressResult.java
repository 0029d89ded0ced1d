/*
 * Summarises team sales progress: turnover, order quantity and finish progress as text,
 * organization names and IDs, and a per-person turnover list of PlanSellTurnBean entries, all read
 * through getters only.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 团队销售（年计划）
 */
public class PlanSellProgressResult {

    private String performanceTurnover;
    /**
     * Order quantity is a String here, unlike the int used in PersonalDetailsModelBean.
     */
    private String orderQuantity;
    private String finishProgress;
    private List<PlanSellTurnBean> turnoverList;
    /**
     * Organization names come as one string beside the list of numeric IDs; no code here links a
     * name to its ID.
     */
    private String organizationNames;
    private List<Long> organizationList;

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public List<Long> getOrganizationList() {
        return organizationList;
    }

    public String getOrganizationNames() {
        return organizationNames;
    }

    public String getFinishProgress() {
        return finishProgress;
    }

    public String getPerformanceTurnover() {
        return performanceTurnover;
    }

    public List<PlanSellTurnBean> getTurnoverList() {
        return turnoverList;
    }
}
