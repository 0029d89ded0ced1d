/*
 * List query request adding an assessment id and a participant-name filter to BaseListParams.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class QueryCheckParams extends BaseListParams {


    /**
     * 绩效考核id
     */
    private Long assessId;

    /**
     * 查询人员参数
     */
    private String joinUserName;

}
