/*
 * Holds one function-configuration payload: a combo id, an isFree flag, a list of
 * ConfigFunctionModelListModel entries and a list of ComboEntity entries, exposed through plain
 * getters and setters with no checks.
 */
package com.brarerix.common.market.config_function_model.adapter;

import com.brarerix.common.market.entity.ComboEntity;

import java.util.List;

public class ConfigFunctionModel {

    /**
     * Every field is a boxed value or a reference and stays null until set, so callers must handle
     * null.
     */
    private Long comboId;
    private Integer isFree;
    private List<ConfigFunctionModelListModel> moduleTreePaterList;
    private List<ComboEntity> comboList;

    public Long getComboId() {
        return comboId;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public List<ConfigFunctionModelListModel> getModuleTreePaterList() {
        return moduleTreePaterList;
    }

    public void setModuleTreePaterList(List<ConfigFunctionModelListModel> moduleTreePaterList) {
        this.moduleTreePaterList = moduleTreePaterList;
    }

    public List<ComboEntity> getComboList() {
        return comboList;
    }

    public void setComboList(List<ComboEntity> comboList) {
        this.comboList = comboList;
    }

}
