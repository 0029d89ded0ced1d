/*
 * Holds one add-people option: a config parameter, a current price and a compare value, plus flags
 * for whether it is selected and editable.
 */
package com.brarerix.common.market.entity;

public class AddPeopleEntity {

    /**
     * Both flags are primitives and start false; the three Integer fields start null until set.
     */
    private boolean isSelect;
    private boolean isEditble;
    private Integer configParam;
    private Integer currentPrice;
    private Integer compareConfig;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEditble() {
        return isEditble;
    }

    public void setEditble(boolean editble) {
        isEditble = editble;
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

    public Integer getCompareConfig() {
        return compareConfig;
    }

    public void setCompareConfig(Integer compareConfig) {
        this.compareConfig = compareConfig;
    }
}
