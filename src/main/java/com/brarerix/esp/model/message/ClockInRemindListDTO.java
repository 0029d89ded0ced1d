/*
 * Paging body for clock-in reminders: page number and page size only.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 打卡提醒列表查询参数
 */
@Data
public class ClockInRemindListDTO {
    private int page;
    private int pageSize;
}
