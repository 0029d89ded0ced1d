/*
 * Holds a target and a finished performance figure, both as strings, exposed through getters only.
 */
package com.brarerix.common.plan.model.result;

public class ChartModelBean {

    private String targetPerformance;
    private String finishPerformance;

    public String getTargetPerformance() {
        return targetPerformance;
    }

    public String getFinishPerformance() {
        return finishPerformance;
    }
}
