/*
 * Submits grades for one assessment across several assessment groups at once.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import java.util.List;

import lombok.Data;

@Data
public class GradeSubmitParams {

    /**
     * 考核id
     */
    private Long assessId;

    /**
     * 考核组id
     */
    private List<Long> assessGroupIds;
}
