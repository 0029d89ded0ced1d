package com.brarerix.crm.dialog;

/**
 * One line of a bottom menu dialog: its text and its text colour.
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
