/*
 * A Lombok data holder for a culture row. getItemType always returns 7, which matches no other
 * result class in this package.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索到的文化（全局搜索列表的第 7 类行）
 */
@Data
public class CultureVO implements MultiItemEntity, Serializable {
    private Long cultureId;
    private String icon;
    private String cultureName;
    private String cultureContent;

    @Override
    public int getItemType() {
        return 7;
    }
}
