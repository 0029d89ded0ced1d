/*
 * Generic id-and-name dictionary entry that can be listed in a picker and serialized. The picker
 * reads its label through getPickerViewText, which returns dictionaryName, while isChecked and
 * isShow carry per-entry selection and display state.
 */
package com.brarerix.crm.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * Description: 线索来源 类型对象 等等通用的类型对象
 */

public class TypeModel implements IPickerViewData , Serializable {

    private boolean isChecked;
    private String dictionaryId;
    private String dictionaryName;
    /**
     * An int flag that reads 0 unless set; no values are checked here.
     */
    private int isShow;

    /**
     * Leaves every field at its default, so the picker label stays null until setDictionaryName is
     * called.
     */
    public TypeModel() {
    }

    public TypeModel(String dictionaryId, String dictionaryName) {
        this.dictionaryId = dictionaryId;
        this.dictionaryName = dictionaryName;
    }

    /**
     * 这个用来显示在PickerView上面的字符串,PickerView会通过getPickerViewText方法获取字符串显示出来。
     */
    @Override
    public String getPickerViewText() {
        return dictionaryName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getDictionaryId() {
        return dictionaryId;
    }

    public void setDictionaryId(String dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
