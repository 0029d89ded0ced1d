/*
 * A second-level module in the member center, with its display data, required level and on state.
 * Only isOn has a setter, so the on state is the one field that can be changed after loading.
 */
package com.brarerix.common.market.entity;

/**
 * 会员中心的一个二级功能模块。
 */
public class ModuleChildEntity {
    /**
     * A boxed Long, the same type used in DeployCompanyDunctionRequest's module id list.
     */
    private Long id;
    private String menuName;
    private String description;
    private String icon;
    private Integer vipGrade; // 需要的会员等级：1 VIP 2 SVIP
    private Integer isOn; // 是否开通：1开通
    private Integer hasParameter;
    /**
     * A String, not a number, so any capacity math needs parsing first.
     */
    private String storageCapacity;

    public Long getId() {
        return id;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getVipGrade() {
        return vipGrade;
    }

    public Integer getIsOn() {
        return isOn;
    }

    public void setIsOn(Integer isOn) {
        this.isOn = isOn;
    }

    public Integer getHasParameter() {
        return hasParameter;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }
}
