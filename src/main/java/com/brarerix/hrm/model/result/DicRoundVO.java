/*
 * Holds one interview-round option as a code and name pair plus a checked flag that a filter
 * screen can toggle per option.
 */
package com.brarerix.hrm.model.result;

/**
 * 面试轮次：代码、名称；checked 是筛选页里的选中状态，只在本地用。
 */
public class DicRoundVO {

    /**
     * 轮次代码
     */
    private String code;
    /**
     * 轮次名称
     */
    private String name;
    /**
     * A primitive boolean, so every new instance starts unchecked until setChecked is called.
     */
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
