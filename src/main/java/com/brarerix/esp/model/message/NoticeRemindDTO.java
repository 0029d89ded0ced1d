/*
 * Paging body for notice reminders: page number and page size only.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 公告提醒列表查询参数
 */
@Data
public class NoticeRemindDTO {
    private int pageNo;
    private int pageSize;
}
