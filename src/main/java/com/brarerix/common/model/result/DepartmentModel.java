/*
 * Pairs a department name with a selection flag; the name has only a getter while checked can be
 * changed, so a list of these can track which ones are picked.
 */
package com.brarerix.common.model.result;

/**
 * 数据页可选的部门。
 */
public class DepartmentModel {
    private String departmentName;
    private boolean checked;

    public String getDepartmentName() {
        return departmentName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
