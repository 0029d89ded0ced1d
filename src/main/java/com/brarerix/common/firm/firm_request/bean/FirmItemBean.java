/*
 * Immutable entry for the company account application page: a resource id, a feature name and its
 * detail, all fixed in the constructor.
 */
package com.brarerix.common.firm.firm_request.bean;

/**
 * 申请公司号页面的一项功能介绍。
 */
public class FirmItemBean {
    /**
     * Int resource id, stored without any check.
     */
    private int resourceId;
    private String function;
    private String functionDetail;

    public FirmItemBean(int resourceId, String function, String functionDetail) {
        this.resourceId = resourceId;
        this.function = function;
        this.functionDetail = functionDetail;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getFunction() {
        return function;
    }

    public String getFunctionDetail() {
        return functionDetail;
    }
}
