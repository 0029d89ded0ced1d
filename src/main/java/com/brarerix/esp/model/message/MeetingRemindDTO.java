/*
 * Paging body for meeting reminders: page number and page size only.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 会议提醒列表查询参数
 */
@Data
public class MeetingRemindDTO {
    private int page;
    private int pageSize;
}
