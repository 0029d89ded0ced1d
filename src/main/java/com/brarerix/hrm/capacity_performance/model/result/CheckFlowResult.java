/*
 * Serializable result for one executor's assessment flow: the publicity flag, the score and
 * performance level, and the scoring rules. It also holds the task and target ids, the executor's
 * profile, the flow nodes with the current one, the dimensions, the button codes and the logs.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * isPublicity is a primitive int, so it reads 0 when unset, while the Integer rule fields and the
 * current node stay null.
 */
@Data
public class CheckFlowResult implements Serializable {

    /**
     * 是否公示
     */
    private int isPublicity;

    /**
     * 考核结果
     */
    private BigDecimal assessResult;

    /**
     * 绩效等级
     */
    private String assessPerfLevel;

    /**
     * 自评分权重
     */
    private BigDecimal selfScoreWeight;

    /**
     * 等级计算规则
     */
    private Integer gradeComputationRule;

    /**
     * 上级评分规则
     */
    private Integer superiorEvaluationRule;

    /**
     * 考核任务id
     */
    private Long assessId;

    /**
     * 考核对象id
     */
    private Long assessGroupId;

    /**
     * 执行人id
     */
    private Long joinUser;

    /**
     * 执行人名称
     */
    private String joinUserName;

    /**
     * 执行人职位
     */
    private String joinUserJob;

    /**
     * 执行人头像地址
     */
    private String joinUserHeadUrl;

    /**
     * 流程节点
     */
    private List<FlowInfo> flowInfo;

    /**
     * 当前流程节点
     */
    private Integer assessFlowCurrent;

    /**
     * 维度
     */
    private List<DimensionColl> dimensionColl;

    /**
     * 按钮编码
     */
    private List<Integer> buttonCode;

    /**
     * 日志
     */
    private List<LogColl> logColl;
}
