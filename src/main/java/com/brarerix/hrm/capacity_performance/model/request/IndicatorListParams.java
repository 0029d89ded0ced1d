/*
 * Filters for listing indicators: ids to exclude, an indicator type and a name.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import java.util.List;

import lombok.Data;

@Data
public class IndicatorListParams {
    private List<String> excludeNormIds;
    private Integer normType;
    private String normName;
}
