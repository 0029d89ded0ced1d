/*
 * Represents one entry in a sectioned list. The header constructor makes a title row and the
 * entity constructor makes a summary-line row.
 */
package com.brarerix.oa.approval.urge.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 催办详情里原审批的分组：头部是审批标题和状态，子项是摘要行
 */
public class UrgeApprovalSection extends SectionEntity<UrgeApprovalEntity> {

    /**
     * No constructor sets this; it stays null until setStatus is called.
     */
    private String status;

    public UrgeApprovalSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public UrgeApprovalSection(UrgeApprovalEntity entity) {
        super(entity);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
