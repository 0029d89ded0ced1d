/*
 * Integer outcomes 201 to 204 for a mutual-evaluation step: no operation, affirm, reject or skip.
 */
package com.brarerix.hrm.capacity_performance;

public interface MutualEvaluationType {
    /**
     * 无操作
     */
    Integer NO_OPERATION = 201;

    /**
     * 确认
     */
    Integer AFFIRM = 202;

    /**
     * 驳回
     */
    Integer REFUSE = 203;

    /**
     * 跳过
     */
    Integer SKIP = 204;
}
