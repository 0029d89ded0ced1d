/*
 * A Lombok data holder for an institution row. getItemType always returns 6, so the list shows it
 * with the institution layout.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索到的制度（全局搜索列表的第 6 类行）
 */
@Data
public class InstitutionVO implements MultiItemEntity, Serializable {
    private Long institutionId;
    private String icon;
    private String institutionName;
    private String institutionContent;

    @Override
    public int getItemType() {
        return 6;
    }
}
