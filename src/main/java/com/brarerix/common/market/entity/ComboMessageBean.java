/*
 * Groups a combo id with its service titles and module tree. Unlike ComboEntity, it keeps the
 * services as a List rather than an array.
 */
package com.brarerix.common.market.entity;

import java.util.List;

/**
 * 套餐Id
 * 标题服务
 * 模块: 树状结构
 */
public class ComboMessageBean {
    /**
     * Boxed Long, null until set; the two lists are also null until set.
     */
    private Long id;
    private List<String> vipServices;
    private List<ModuleEntity> moduleTreeList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<String> getVipServices() {
        return vipServices;
    }

    public void setVipServices(List<String> vipServices) {
        this.vipServices = vipServices;
    }

    public List<ModuleEntity> getModuleTreeList() {
        return moduleTreeList;
    }

    public void setModuleTreeList(List<ModuleEntity> moduleTreeList) {
        this.moduleTreeList = moduleTreeList;
    }
}
