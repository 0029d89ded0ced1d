/*
 * Paged query body for CRM reminders; team and user ids travel as strings here, not numbers.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 平台计划/平台任务/团队认证等 CRM 消息提醒列表查询参数
 */
@Data
public class CRMMsgRemindDTO {
    private int page;
    private int pageSize;
    private String teamId;
    private String userId;
    /**
     * 消息类型（TypeCode.CRM_MESSAGE_PUSH_*），null 为不限
     */
    private Integer msgType;
}
