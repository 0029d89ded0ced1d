/*
 * A titled group on the create-approval page together with its entries.
 */
package com.brarerix.oa.model;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 创建审批页的一组（出勤请假、财务审批……）及其下的审批入口
 */
@Getter
@Setter
public class ApprovalListModel implements Serializable {
    /**
     * ApprovalGroupTypeEnum 的 code
     */
    private int groupId;
    private String title;
    private List<ApprovalListChildModel> list;

    /**
     * The passed list is stored by reference, so later changes to it also appear here.
     */
    public ApprovalListModel(int groupId, String title, List<ApprovalListChildModel> list) {
        this.groupId = groupId;
        this.title = title;
        this.list = list;
    }
}
