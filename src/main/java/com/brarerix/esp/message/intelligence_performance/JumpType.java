/*
 * Jump type codes that decide where a tapped performance message leads.
 */
package com.brarerix.esp.message.intelligence_performance;

public interface JumpType {
    /**
     * 详情
     */
    Integer JUMP_DETAILS = 24001;

    /**
     * 佣金详情
     */
    Integer JUMP_COMMISSION = 24002;
}
