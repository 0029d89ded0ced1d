/*
 * Paged query body; reportType is a boxed Integer so that null can select intelligent reports.
 */
package com.brarerix.esp.model.message;

import lombok.Data;

/**
 * 平台预警（reportType 1）/ 智能报告（reportType null）消息列表查询参数
 */
@Data
public class ReportMsgRemindDTO {
    private int page;
    private int pageSize;
    private Integer reportType;
    private String teamId;
    private String userId;
}
