/*
 * Holds a company id, a user id and start and end date strings for report statistics.
 */
package com.brarerix.oa.model.request;

import lombok.Getter;
import lombok.Setter;

/**
 * 汇报中的统计数据查询
 */
@Getter
@Setter
public class ReportDataDTO {
    private String companyId;
    private String userId;
    private String startDate;
    private String endDate;
}
