/*
 * A selectable reason text with its checked state. The text is fixed at construction, and only the
 * flag changes afterwards.
 */
package com.brarerix.common.firm.firm_appeal;

/**
 * 申诉原因选项。
 */
public class FirmSelectModel {
    private String text;
    private boolean checked;

    public FirmSelectModel(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
