/*
 * Request body for a re-grade that names the assessment, its group and flow step, the assessed
 * user and the user asked to grade again.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class AgainGradeParams {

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
     * 再次评分人id
     */
    private Long againUser;
}
