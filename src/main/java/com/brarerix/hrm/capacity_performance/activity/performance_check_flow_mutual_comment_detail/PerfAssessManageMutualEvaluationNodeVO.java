/*
 * Describes one mutual-evaluation node of an assessment group, with its design and handling types,
 * score weight and anonymity switch, and lists the per-member evaluations under it.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow_mutual_comment_detail;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class PerfAssessManageMutualEvaluationNodeVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long assessId;//考核ID
    private Long assessGroupId;//考核组
    private Integer mutualEvaluationNode;//流程节点
    private Integer designerType;//设计类型
    private Integer disposeType;//处理类型
    private BigDecimal scoreWeight;//评分权重
    private Integer anonymitySwitch;//是否匿名
    private List<PerfAssessManageMutualEvaluationNodeNormMemberVO> nodeNormMemberVOS;


}
