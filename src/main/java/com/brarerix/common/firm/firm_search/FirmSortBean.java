/*
 * One sort option for company account search. text and id are fixed at construction and only
 * checked can change, so the selection can move between options in a list.
 */
package com.brarerix.common.firm.firm_search;

/**
 * 公司号搜索的排序选项。
 */
public class FirmSortBean {
    private String text;
    private boolean checked;
    private int id;

    public FirmSortBean(String text, boolean checked, int id) {
        this.text = text;
        this.checked = checked;
        this.id = id;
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

    public int getId() {
        return id;
    }
}
