/*
 * Serializable record of one evaluator's entry on a superior-evaluation node: the assessment,
 * group, dimension and criterion it belongs to, the evaluated and executing users, and the score
 * with its written explanation.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_superior_comment_detail;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PerfAssessManageSuperiorEvaluationNodeNormMemberVO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across changes that would alter
     * the computed one.
     */
    private static final long serialVersionUID = 1L;

    private Long assessId;

    private Long assessGroupId;

    private Long joinUser;

    private Long executeUser;

    private String executeUserName;

    private Long dimensionId;

    private Integer node;

    private Long normId;

    private BigDecimal evaluationValue;

    private String evaluationExplain;
}
