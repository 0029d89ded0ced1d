/*
 * Filters for an indicator list query; Lombok generates the accessors, and page and pageSize
 * default to 0 when unset.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class IndicatorManagementParams {
    private Integer normType;
    private Integer normClassifyId;
    private String normName;
    private int page;
    private int pageSize;

}
