/*
 * Data center approval list query; callers set the page, the team and the approval type ids.
 */
package com.brarerix.oa.model.request.approval;

import java.util.List;

/**
 * des：数据中心审批列表请求参数，审批类型为空时查全部类型
 */
public class DataApproveListDTO {
    private int page;
    /**
     * No setter exists for this field, so code using the class cannot change the page size from
     * 10.
     */
    private int pageSize = 10;
    private String teamId;
    private List<Long> approveTypeIds;

    public void setPage(int page) {
        this.page = page;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setApproveTypeIds(List<Long> approveTypeIds) {
        this.approveTypeIds = approveTypeIds;
    }
}
