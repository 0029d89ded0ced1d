/*
 * One department row in a sales plan: a Long id, a name, and target and finished performance held
 * as strings. All fields are read-only, and the two amounts must be parsed before they can be
 * compared or subtracted.
 */
package com.brarerix.common.plan.model.result;

/**
 * 销售计划中一个部门的目标与完成。
 */
public class OrganizationListBean {
    private Long organizationId;
    private String organizationName;
    private String targetPerformance;
    private String finishPerformance;

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getTargetPerformance() {
        return targetPerformance;
    }

    public String getFinishPerformance() {
        return finishPerformance;
    }
}
