/*
 * A type-0 row wrapping one category's results, whose list can hold rows of any of the other
 * types.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 全局搜索“全部”页的一组结果（全局搜索列表的第 0 类行）：type 为分类名（联系人、群聊、部门……），list 为这一类的结果
 */
@Data
public class GlobalAllModel implements MultiItemEntity, Serializable {
    private String type;
    private List<MultiItemEntity> list;

    /**
     * This is the only constructor, since declaring it removes the default one. The list is stored
     * as passed.
     */
    public GlobalAllModel(String type, List<MultiItemEntity> list) {
        this.type = type;
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
