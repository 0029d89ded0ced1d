/*
 * Paging body for schedule reminders: page number and page size only.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 日程提醒列表查询参数
 */
@Data
public class ScheduleRemindDTO {
    private int pageNum;
    private int pageSize;
}
