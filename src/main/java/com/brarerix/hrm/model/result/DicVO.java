/*
 * Holds one recruitment dictionary option as a dataCode and dataName pair, with a checked flag for
 * selection on a filter screen.
 */
package com.brarerix.hrm.model.result;

/**
 * 招聘字典项：代码、名称；checked 是筛选页里的选中状态，只在本地用。
 */
public class DicVO {

    /**
     * 字典代码
     */
    private String dataCode;
    /**
     * 字典名称
     */
    private String dataName;
    /**
     * Defaults to false as a primitive, so a freshly parsed or newly created option starts
     * unselected.
     */
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
