/*
 * A titled group of approval filter options, identified by groupId, with each option an
 * ApprovalFilterModel.
 */
package com.brarerix.oa.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 审批筛选的一组类型（出勤请假、财务审批……）
 */
@Getter
@Setter
public class ApprovalFilterTypeModel implements Serializable {
    /**
     * ApprovalGroupTypeEnum 的 code
     */
    private int groupId;
    private String title;
    private List<ApprovalFilterModel> typeList;
}
