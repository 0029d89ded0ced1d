/*
 * The fixed item type lets a multi-type list adapter pick the announcement layout. Each result
 * class returns its own constant, so these numbers must stay distinct.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索到的公告（全局搜索列表的第 5 类行）
 */
@Data
public class AnnouncementVO implements MultiItemEntity, Serializable {
    private Long noticeId;
    private String icon;
    private String noticeTitle;
    private String noticeContent;

    @Override
    public int getItemType() {
        return 5;
    }
}
