/*
 * One norm's entered result within a dimension: norm and dimension ids, result, evaluation value,
 * grade, weight, type and formula. BigDecimal keeps values exact. ResultEnteringParams carries a
 * list of these in normValueColl.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class ResultEnteringList {
    /**
     * 纬度id
     */
    private Long dimensionId;
    /**
     * 规范id
     */
    private Long normId;
    /**
     * 结果值
     */
    private BigDecimal resultValue;
    /**
     * 评估值
     */
    private BigDecimal evaluationValue;
    /**
     * 等级说明
     */
    private String gradeExplain;
    /**
     * 规范等级类型
     */
    private Integer normGradeType;
    /**
     * 规范权重
     */
    private BigDecimal normWeight;
    private Integer normType;
    private String normFormula;
}
