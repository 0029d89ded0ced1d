/*
 * Integer constants for assessment stages, numbered consecutively from 90001 to 90009, from target
 * formulation through to the end.
 */
package com.brarerix.hrm.capacity_performance;

public interface CheckStatus {

    Integer TARGET_FORMULATE = 90001;

    Integer TARGET_AFFIRM = 90002;

    Integer EXECUTE = 90003;

    Integer RESULT_INPUT = 90004;

    Integer SELF_EVALUATION = 90005;

    Integer MUTUAL_EVALUATION = 90006;

    Integer SUPERIOR_EVALUATION = 90007;

    Integer APPROVE = 90008;

    Integer END = 90009;
}
