/*
 * Data dictionary entry made of a code and a display name. Through IPickerViewData, a picker shows
 * dataName as the row label. The empty constructor suits deserialization, and the two-argument one
 * suits building local options.
 */
package com.brarerix.oa.model.result.approval;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 数据字典的一项（编码 + 名称），也作为选择器的一项显示名称
 */
public class TypeModel implements IPickerViewData, Serializable {
    private String dataCode;
    private String dataName;

    /**
     * Leaves both fields null until set by a deserializer or the setters.
     */
    public TypeModel() {
    }

    public TypeModel(String dataCode, String dataName) {
        this.dataCode = dataCode;
        this.dataName = dataName;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    /**
     * The picker row label is the name, never the code.
     */
    @Override
    public String getPickerViewText() {
        return dataName;
    }
}
