/*
 * Request holder naming an assessment, its group and a participant by id.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class QueryCheckFlowParams {

    private Long assessId;
    private Long assessGroupId;
    private Long joinUser;
}
