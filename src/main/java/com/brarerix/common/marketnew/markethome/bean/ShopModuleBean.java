/*
 * One module with its list of ShopItemBean functions; the on and unfold flags change through
 * setters, and every other field is only read.
 */
package com.brarerix.common.marketnew.markethome.bean;

import java.util.List;

/**
 * 行业方案中的一个功能模块及其功能。
 */
public class ShopModuleBean {
    /**
     * id and moduleId are two separate values; nothing here derives one from the other.
     */
    private Long id;
    private Long moduleId;
    private String moduleCode;
    private String menuName;
    private String icon;
    private int isOn;
    private int isUnfold;
    private List<ShopItemBean> children;

    public Long getId() {
        return id;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsOn() {
        return isOn;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }

    public int getIsUnfold() {
        return isUnfold;
    }

    public void setIsUnfold(int isUnfold) {
        this.isUnfold = isUnfold;
    }

    /**
     * Returns the held list itself, so changes made to it change this module's children.
     */
    public List<ShopItemBean> getChildren() {
        return children;
    }
}
