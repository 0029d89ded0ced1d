/*
 * Holds the lower and upper amount bounds for the related-project list as strings, stored
 * unchanged.
 */
package com.belmetec.esp.common.related_project;

import java.io.Serializable;

/**
 * 关联项目列表的金额筛选。
 */
public class RelatedProjectListFilterModel implements Serializable {
    /**
     * Because these are strings, "9" sorts after "10", so parse both to numbers before comparing
     * the bounds.
     */
    private String startAmount;
    private String endAmount;

    public String getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(String startAmount) {
        this.startAmount = startAmount;
    }

    public String getEndAmount() {
        return endAmount;
    }

    public void setEndAmount(String endAmount) {
        this.endAmount = endAmount;
    }
}
