/*
 * One option with a fixed name, a String id and a mutable selected flag; selecting one option does
 * not clear the others, so the code holding the list keeps the choice single.
 */
package com.brarerix.common.model;

/**
 * 单选项（名称和取值）。
 */
public class SelectionModel {
    private String name;
    private String id;
    private boolean selected;

    public SelectionModel(String name, String id, boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
