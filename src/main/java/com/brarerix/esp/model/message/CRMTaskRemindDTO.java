/*
 * Paged query body whose team and user ids are kept as strings.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * CRM 任务提醒列表查询参数
 */
@Data
public class CRMTaskRemindDTO {
    private int page;
    private int pageSize;
    private String teamId;
    private String userId;
}
