/*
 * One industry option. It is Serializable, so it can be put into an Intent or Bundle whole.
 */
package com.brarerix.common.address.select_single_industry;

import java.io.Serializable;

/**
 * 行业（单选）。
 */
public class IndustryModel implements Serializable {
    /**
     * This is boxed, so an industry with no id reads as null rather than 0.
     */
    private Integer id;
    private String industryName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
