/*
 * Describes a reminder by assessment, group and flow stage, plus the participant and the user
 * being urged.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class PressParams {

    //流程状态
    private Integer assessFlowCurrent;
    //考核组ID
    private Long assessGroupId;
    //考核ID
    private Long assessId;
    //参与人员
    private Long joinUser;
    //被催办人员
    private Long urgedUser;
}
