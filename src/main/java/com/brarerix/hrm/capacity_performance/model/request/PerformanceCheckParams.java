/*
 * Adds assessment name and cycle filters to the shared BaseListParams fields.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class PerformanceCheckParams extends BaseListParams {
    private String assessName;
    private Integer assessCycle;
}
