/*
 * Integer codes 80001 to 80003 that choose grading per indicator, by total, or both.
 */
package com.brarerix.hrm.capacity_performance;

public interface GradeRuleType {

    /**
     * 指标评分
     */
    Integer INDICATOR_GRADE = 80001;

    /**
     * 总评分
     */
    Integer TOTAL_GRADE = 80002;

    /**
     * 指标总评分
     */
    Integer INDICATOR_AND_TOTAL_GRADE = 80003;
}
