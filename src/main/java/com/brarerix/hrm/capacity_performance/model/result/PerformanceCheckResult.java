/*
 * Summarises one assessment by id, name and cycle; the primitive assessNum defaults to 0, never
 * null.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import lombok.Data;

@Data
public class PerformanceCheckResult {
    //考核id
    private Long assessId;
    //考核名称
    private String assessName;
    //考核周期名称
    private String assessCycleValue;
    //考核组下考核人数量
    private int assessNum;
}
