/*
 * A Lombok data holder. The module is keyed by the moduleCode string, and getItemType returns the
 * fixed type 4.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索到的功能模块（全局搜索列表的第 4 类行）
 */
@Data
public class FunctionModuleVo implements MultiItemEntity, Serializable {
    private String moduleCode;
    private String menuName;
    private String icon;

    @Override
    public int getItemType() {
        return 4;
    }
}
