package com.brarerix.dialog;

/**
 * A row of {@link BottomDialog}: its text and its text color (a resolved color value, not a
 * resource id).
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
