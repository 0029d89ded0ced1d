/*
 * Adds assessment-name and participant filters to the shared paging fields of BaseListParams.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class MineParams extends BaseListParams {
    private String assessName;
    private Long joinUser;
}
