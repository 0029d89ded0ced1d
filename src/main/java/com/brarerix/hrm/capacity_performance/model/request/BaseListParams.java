/*
 * Paging request fields; both are primitive ints, so any value left unset is sent as 0.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class BaseListParams {
    /**
     * 页码
     */
    private int page;
    /**
     * 每页数量
     */
    private int pageSize;
}
