/*
 * Paging body for the visitor list: page number and page size.
 */
package com.brarerix.esp.model.request;

import lombok.Data;

/**
 * 访客列表查询参数
 */
@Data
public class VisitorsDTO {
    private int pageNum;
    private int pageSize;
}
