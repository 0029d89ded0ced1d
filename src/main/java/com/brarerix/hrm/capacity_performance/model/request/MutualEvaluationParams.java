/*
 * Identifies one participant's peer-evaluation step by flow stage, assessment group, assessment
 * and user, with checkFlow narrowing the evaluator list.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class MutualEvaluationParams {
    //考核流程
    private Integer assessFlowCurrent;
    //考核组ID
    private Long assessGroupId;
    //考核ID
    private Long assessId;
    //参加人员
    private Long joinUser;
    //互评人列表查询条件
    private Integer checkFlow;

}
