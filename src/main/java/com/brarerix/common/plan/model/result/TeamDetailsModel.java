/*
 * Team sales plan detail: target period, source, creator and creation time as strings, plus
 * per-department rows as OrganizationListBean. All fields are read-only, and the department list
 * is null when unset, so check it before iterating.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 团队销售计划的详情：周期、各部门目标与来源。
 */
public class TeamDetailsModel {
    private String targetPeriod;
    private List<OrganizationListBean> organizationList;
    private String sourceStr;
    private String createByDesc;
    private String createTime;

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public List<OrganizationListBean> getOrganizationList() {
        return organizationList;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getCreateTime() {
        return createTime;
    }
}
