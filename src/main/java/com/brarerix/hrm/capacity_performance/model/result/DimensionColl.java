/*
 * Serializable data holder for one assessment dimension: its name, type, sort order, limits on its
 * norms and the norm list under it, with Lombok-generated accessors and toString.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * 进展填写查询
 */
@Data
@ToString
public class DimensionColl implements Serializable {

    /**
     * The dimension's identifier is a boxed Long, so it stays null until set.
     */
    private Long dimensionId;

    /**
     * 维度名称
     */
    private String dimensionName;

    /**
     * 维度类型:1-360,2-CFLP
     */
    private Integer dimensionType;

    /**
     * 每个维度下指标个数限制:0-不限制，1-1个，2-2个....
     */
    private int normNumLimit;

    /**
     * 维度项下指标的总权重（total_sum_weight大于100时不能继续设置）
     */
    private BigDecimal normSumWeight;

    /**
     * 指标是否允许新增:0-否，1是
     */
    private int customizationAddNormSwitch;

    /**
     * 顺序
     */
    private int dimensionSort;

    //指标
    private List<NormColl> normColl;

}
