/*
 * Read-only data for one function in a module; only isOn can be changed, through setIsOn.
 */
package com.brarerix.common.marketnew.markethome.bean;

/**
 * 行业方案中的一个功能。
 */
public class ShopItemBean {
    private Long moduleId;
    private String moduleCode;
    private String menuName;
    private String description;
    private String miniatureIcon;
    private int isPayModule;
    private Integer isOn;

    public Long getModuleId() {
        return moduleId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getDescription() {
        return description;
    }

    public String getMiniatureIcon() {
        return miniatureIcon;
    }

    public int getIsPayModule() {
        return isPayModule;
    }

    /**
     * isOn is an Integer and may be null, so unboxing the result into an int throws
     * NullPointerException; the primitive isPayModule reads 0 when absent.
     */
    public Integer getIsOn() {
        return isOn;
    }

    public void setIsOn(Integer isOn) {
        this.isOn = isOn;
    }
}
