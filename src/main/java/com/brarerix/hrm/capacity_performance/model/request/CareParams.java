/*
 * Request body that names an assessment, its group and flow step, the assessed user, the grader
 * being transferred and the second grader.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class CareParams {

    /**
     * 考核流程
     */
    private Integer assessFlowCurrent;

    /**
     * 考核组id
     */
    private Long assessGroupId;

    /**
     * 考核id
     */
    private Long assessId;

    /**
     * 被考核人id
     */
    private Long joinUser;

    /**
     * 转移评分人id
     */
    private Long transferUser;

    /**
     * 二次评分人id
     */
    private Long targetUser;
}
