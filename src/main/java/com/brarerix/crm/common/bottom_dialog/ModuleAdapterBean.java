package com.brarerix.crm.common.bottom_dialog;

/**
 * One entry of a detail screen's bottom module grid: its icon and its title.
 */
public class ModuleAdapterBean {

    private String title;
    private int drawable;

    public ModuleAdapterBean(int drawable, String title) {
        this.drawable = drawable;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
