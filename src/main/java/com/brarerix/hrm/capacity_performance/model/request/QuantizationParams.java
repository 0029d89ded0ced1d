/*
 * Lombok data holder for one quantization entry: field type, quantization table id and candidate
 * value, with its only constructor taking them in that order.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;

@Data
@AllArgsConstructor
public class QuantizationParams implements Serializable {

    /**
     * 量化信息字段
     */
    private Integer quantizationFieldType;
    /**
     * 量化表id
     */
    private Long quantizationId;
    /**
     * 量化指标候选值
     */
    private String quantizationValue;
}
