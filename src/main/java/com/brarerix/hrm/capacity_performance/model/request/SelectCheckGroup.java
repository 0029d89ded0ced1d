/*
 * Request adding an assessment cycle filter to the inherited list-query parameters.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class SelectCheckGroup extends BaseListParams{

    /**
     * 考核周期
     */
    private int assessCycle;
}
