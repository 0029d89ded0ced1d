/*
 * A titled group of ConfigParamItem entries. The setters replace title and list whole, and the
 * list is stored as given, not copied.
 */
package com.brarerix.common.market.entity;

import java.util.List;

/**
 * 套餐配置参数的一组（标题和参数项）。
 */
public class ConfigParamEntity {
    private String title;
    private List<ConfigParamItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ConfigParamItem> getList() {
        return list;
    }

    public void setList(List<ConfigParamItem> list) {
        this.list = list;
    }
}
