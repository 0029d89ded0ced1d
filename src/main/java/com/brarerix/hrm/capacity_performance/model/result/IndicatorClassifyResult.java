/*
 * Holds one indicator category's id, name and count, and lets a picker view list it by its name.
 */
package com.brarerix.hrm.capacity_performance.model.result;

import com.contrarywind.interfaces.IPickerViewData;

import lombok.Data;

@Data
public class IndicatorClassifyResult implements IPickerViewData {
    /**
     * 指标分类id
     */
    private Long normClassifyId;
    /**
     * 指标分类名称
     */
    private String normClassifyName;
    /**
     * 指标数量
     */
    private int num;
    /**
     * A null category name gives the picker a null label.
     */
    @Override
    public String getPickerViewText() {
        return normClassifyName;
    }
}
