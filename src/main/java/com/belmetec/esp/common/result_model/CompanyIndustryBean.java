/*
 * Holds one industry as an id and a name, both strings that default to null; equals is not
 * overridden, so compare ids directly.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;

/**
 * 企业所属行业。
 */
public class CompanyIndustryBean implements Serializable {
    private String id;
    private String industryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
