/*
 * Carries the usage figures of one parameter, read-only. The total is an int while used and
 * remaining are doubles, so usage may be fractional. Remaining is stored as given and is not
 * computed from the total and the used amount.
 */
package com.brarerix.common.marketnew.modelsetting;

/**
 * 功能模块的一项参数用量。
 */
public class ParameterInfoListBean {
    private String parameterName;
    private String parameterUnit;
    private int parameterTotal;
    private double parameterUsed;
    private double parameterRemaining;

    public String getParameterName() {
        return parameterName;
    }

    public String getParameterUnit() {
        return parameterUnit;
    }

    public int getParameterTotal() {
        return parameterTotal;
    }

    public double getParameterUsed() {
        return parameterUsed;
    }

    public double getParameterRemaining() {
        return parameterRemaining;
    }
}
