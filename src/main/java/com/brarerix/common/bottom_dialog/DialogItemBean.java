/*
 * An immutable bottom-dialog option: a label and an int color, both set once in the constructor
 * and only read afterwards.
 */
package com.brarerix.common.bottom_dialog;

/**
 * 底部弹框的一个选项（文字和颜色）。
 */
public class DialogItemBean {
    private String title;
    private int color;

    public DialogItemBean(String title, int color) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
