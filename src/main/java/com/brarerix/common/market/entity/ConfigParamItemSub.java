/*
 * Holds one configuration choice: its parameter, current price, compare value and a selection
 * flag. It has the same fields as AddPeopleEntity minus the editable flag, and it is Serializable
 * while AddPeopleEntity is not.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;

public class ConfigParamItemSub implements Serializable {

    private Integer compareConfig;
    private Integer configParam;
    private Integer currentPrice;
    /**
     * Primitive, so false until setSelect is called; the three Integer fields start null.
     */
    private boolean isSelect;


    public Integer getCompareConfig() {
        return compareConfig;
    }

    public void setCompareConfig(Integer compareConfig) {
        this.compareConfig = compareConfig;
    }

    public Integer getConfigParam() {
        return configParam;
    }

    public void setConfigParam(Integer configParam) {
        this.configParam = configParam;
    }

    public Integer getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Integer currentPrice) {
        this.currentPrice = currentPrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
