/*
 * Two-level industry tree: each top-level entry has an id, a name and a list of child industries
 * of the nested type, which holds only an id and a name. Both levels are Serializable. The child
 * list and the nested type expose getters only, with no setters.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 行业（一级），其下为子行业。
 */
public class IndustryModel implements Serializable {
    private Integer id;
    private String industryName;
    private List<ChildrenIndustryBean> childrenIndustry;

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

    public List<ChildrenIndustryBean> getChildrenIndustry() {
        return childrenIndustry;
    }

    public static class ChildrenIndustryBean implements Serializable {
        private Integer id;
        private String industryName;

        public Integer getId() {
            return id;
        }

        public String getIndustryName() {
            return industryName;
        }
    }
}
