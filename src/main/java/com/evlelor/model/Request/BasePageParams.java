/*
 * Paging fields shared by list requests; both are boxed Integers, so either is null when unset.
 */
package com.evlelor.model.Request;

import lombok.Data;

@Data
public class BasePageParams {
    /**
     * 第几页
     */
    private Integer page;
    /**
     * 显示多少条
     */
    private Integer pageSize;
}
