/*
 * Describes one background layout choice. The constructor fixes id, drawable and name, and only
 * checked can change afterwards.
 */
package com.brarerix.pes.model.result;

/**
 * 背景版式: id, the drawable shown, its name and whether it is the checked one.
 */
public class StrategyModuleData {
    private String id;
    private int resId;
    private String name;
    private boolean checked;

    public StrategyModuleData(String id, int resId, String name, boolean checked) {
        this.id = id;
        this.resId = resId;
        this.name = name;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only mutator; nothing here unchecks the other entries, so keeping a single checked one
     * is up to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
