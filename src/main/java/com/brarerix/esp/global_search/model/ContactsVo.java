/*
 * A Lombok data holder for a contact row. getItemType returns the fixed type 1, which a multi-type
 * list adapter uses to choose this row's layout.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索到的联系人（全局搜索列表的第 1 类行）
 */
@Data
public class ContactsVo implements MultiItemEntity, Serializable {
    private Long userId;
    private Long companyId;
    private String userHeadUrl;
    private String deptUserName;
    private String userPhone;

    @Override
    public int getItemType() {
        return 1;
    }
}
