/*
 * Request carrying only the assessment task id; Lombok generates its accessors.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class StartGradeCheckGroupParams {

    /**
     * 考核任务id
     */
    private Long assessId;
}
