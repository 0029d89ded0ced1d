/*
 * Serializable data holder for one assessment result with its flow position, score, level, cycle
 * and batch; Lombok generates accessors, equals, hashCode and toString, so it carries no logic.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Setter
@Data
@ToString
public class MineResult implements Serializable {
    //流程节点位置
    private Integer assessFlowCurrent;

    /**
     * Held apart from assessFlowCurrent; nothing here keeps the two in step.
     */
    private String  viewAssessFlowCurrent;

    //评估结果
    private BigDecimal assessResult;

    //评估等级
    private String assessPerfLevel;

    //关联考核主键
    private Long assessId;

    //考核名称
    private String assessName;

    //评估周期
    private String assessCycle;

    //评估批次主键ID
    private Long assessGroupId;

}
