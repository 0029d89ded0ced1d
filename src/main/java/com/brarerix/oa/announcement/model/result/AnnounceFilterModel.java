/*
 * Filter option with an id, a display name and a selection flag; the constructor leaves checked
 * false.
 */
package com.brarerix.oa.announcement.model.result;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 公告筛选项（阅读状态或分类），id 为 "all" 时表示全部
 */
@Getter
@Setter
public class AnnounceFilterModel implements Serializable {
    private String id;
    private String typeName;
    private boolean checked;

    public AnnounceFilterModel(String id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }
}
