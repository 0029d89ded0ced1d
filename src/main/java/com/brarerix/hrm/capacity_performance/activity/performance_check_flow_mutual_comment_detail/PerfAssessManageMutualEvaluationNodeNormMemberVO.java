/*
 * Holds one member's evaluation for one norm in a mutual-evaluation node: who is assessed, who
 * evaluates, which dimension and norm, and the score with its explanation. Lombok's @Data
 * generates the accessors.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_mutual_comment_detail;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PerfAssessManageMutualEvaluationNodeNormMemberVO implements Serializable {
    private Long assessId;//考核ID
    private Long assessGroupId;//考核组
    private Long joinUser;//考核者
    private Long executeUser;//执行者
    private String executeUserName;//执行者
    private Long dimensionId;//维度ID
    private Integer node;//流程节点
    private Long normId;//考核标准
    private BigDecimal evaluationValue;//测评值
    private String evaluationExplain;//测评说明
}
