/*
 * Request naming the flow node, assessment target and task to skip, plus the executing user and
 * the skipping user.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class SkipParams {

    /**
     * 考核流程节点
     */
    private Integer assessFlowCurrent;

    /**
     * 考核对象id
     */
    private Long assessGroupId;

    /**
     * 考核任务id
     */
    private Long assessId;

    /**
     * 首页我的绩效-执行人id
     */
    private Long joinUser;

    /**
     * 跳过者Id
     */
    private Long skipUser;
}
