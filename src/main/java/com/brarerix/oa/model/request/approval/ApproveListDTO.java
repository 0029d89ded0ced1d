/*
 * Carries the filters and paging for an approval list query: a free-text term, approval type ids,
 * status, read flag, submit date range, and the ids of the creator, team, auditor and recipient.
 * Each field is set through its own setter, and none is derived from another.
 */
package com.brarerix.oa.model.request.approval;

import java.util.List;

/**
 * des：审批列表请求参数
 */
public class ApproveListDTO {
    /**
     * Primitive int, so a page that is never set is 0 rather than null.
     */
    private int page;
    /**
     * Defaults to 10 rows per page when the caller never calls setPageSize.
     */
    private int pageSize = 10;
    /**
     * 搜索词
     */
    private String queryWhere;
    /**
     * 审批类型ID
     */
    private List<Long> approveTypeIds;
    /**
     * 审批状态（0：待审批，1：已同意，2：已驳回 3：审批撤回，4:撤销）
     */
    private String approveStatus;
    private String createBy;
    private String teamId;
    private String auditId;
    /**
     * 接收人id
     */
    private String recipientId;
    /**
     * 是否已读(0:未阅读,1:已阅读)
     */
    private String isRead;
    /**
     * 申请开始日期
     */
    private String submitStartTime;
    /**
     * 申请结束日期
     */
    private String submitEndTime;

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryWhere(String queryWhere) {
        this.queryWhere = queryWhere;
    }

    public void setApproveTypeIds(List<Long> approveTypeIds) {
        this.approveTypeIds = approveTypeIds;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * The status travels as a string that holds one of the codes 0 to 4 listed on the field, not
     * as a number.
     */
    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setSubmitStartTime(String submitStartTime) {
        this.submitStartTime = submitStartTime;
    }

    public void setSubmitEndTime(String submitEndTime) {
        this.submitEndTime = submitEndTime;
    }
}
