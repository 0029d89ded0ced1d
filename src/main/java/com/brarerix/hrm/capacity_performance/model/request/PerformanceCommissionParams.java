/*
 * Adds flow and name filters to BaseListParams.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes equals and hashCode also compare the inherited fields.
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class PerformanceCommissionParams extends BaseListParams {
    private String assessFlow;
    private String assessName;
}
