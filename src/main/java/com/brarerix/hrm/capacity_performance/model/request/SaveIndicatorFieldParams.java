/*
 * Toggles for one quantization entry. The primitive isOpen reads 0 when never set, unlike the
 * nullable isFormulaOpen.
 */
package com.brarerix.hrm.capacity_performance.model.request;

import lombok.Data;

@Data
public class SaveIndicatorFieldParams {

    /**
     *  是否使用
     */
    private int isOpen ;

    private Long quantizationId;

    /**
     * 指标字段是否可用
     */
    private Integer isFormulaOpen;


}
