/*
 * Pairs a combo's details with its list of modules as one serializable response. Both fields are
 * plain references that stay null until set, and the list is returned exactly as stored.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;
import java.util.List;

public class HomeCenterRes implements Serializable {
    private ComboObjectEntity comboObjectVO;//套餐详情
    private List<ModuleEntity> comboModule;//模块详情

    public ComboObjectEntity getComboObjectVO() {
        return comboObjectVO;
    }

    public void setComboObjectVO(ComboObjectEntity comboObjectVO) {
        this.comboObjectVO = comboObjectVO;
    }

    public List<ModuleEntity> getComboModule() {
        return comboModule;
    }

    public void setComboModule(List<ModuleEntity> comboModule) {
        this.comboModule = comboModule;
    }
}
