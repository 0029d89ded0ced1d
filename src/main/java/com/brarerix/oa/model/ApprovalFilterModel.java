/*
 * One approval filter option, either a type given by id and name or a status given by name and
 * status code, with a checked flag.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 审批筛选项：审批类型（id + 名称）或审批状态（名称 + 状态值）
 */
@Getter
@Setter
public class ApprovalFilterModel implements Serializable {
    /**
     * 审批类型id
     */
    private String id;
    private String typeName;
    /**
     * 审批状态：0 审批中、1 审批完成、2 已撤销
     */
    private int approvalStatus;
    private boolean checked;

    public ApprovalFilterModel(String id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    /**
     * The status constructor leaves id null. The type constructor leaves approvalStatus at 0,
     * which reads as 审批中 if it is consulted.
     */
    public ApprovalFilterModel(String typeName, int approvalStatus) {
        this.typeName = typeName;
        this.approvalStatus = approvalStatus;
    }
}
