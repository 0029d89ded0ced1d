/*
 * One toggleable option. Its title is fixed at construction, and its checked state starts from the
 * constructor argument and then changes through setChecked.
 */
package com.brarerix.common.model;

/**
 * 编辑名片时可选的公开信息项。
 */
public class EditMyBusinessCardTypeModel {
    private String title;
    private boolean checked;

    public EditMyBusinessCardTypeModel(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
