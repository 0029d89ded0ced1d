/*
 * Query body for approval reminders; teamId and userId are boxed Longs and may be null.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 审批提醒列表查询参数
 */
@Data
public class ApproveRemindDTO {
    private Long teamId;
    private Long userId;
    private int page;
    private int pageSize;
    /**
     * 审批类型，null 为全部
     */
    private Long approveType;
}
