package com.brarerix.common.model.request.data_report;

/**
 * 团队报告列表的查询条件。
 */
public class TeamReportListDTO {
}
