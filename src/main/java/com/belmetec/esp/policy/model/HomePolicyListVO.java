/*
 * Groups policy list entries under one option type, with its id and display text. There are no
 * setters, so the values are filled from outside.
 */
package com.belmetec.esp.policy.model;

import java.util.List;

public class HomePolicyListVO {

    private Long optionTypeId;

    private String optionTypeStr;

    private List<PolicyListChildBean> list;


    public Long getOptionTypeId() {
        return optionTypeId;
    }

    public String getOptionTypeStr() {
        return optionTypeStr;
    }

    public List<PolicyListChildBean> getList() {
        return list;
    }
}
