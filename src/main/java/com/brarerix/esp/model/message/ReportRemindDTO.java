/*
 * Paging body for report reminders: page number and page size only.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 汇报提醒列表查询参数
 */
@Data
public class ReportRemindDTO {
    private int pageNo;
    private int pageSize;
}
