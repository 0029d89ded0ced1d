/*
 * A Lombok data holder for a department row. Its item type, 3, is what a multi-type adapter
 * switches on to pick the layout.
 */
package com.brarerix.esp.global_search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索到的部门（全局搜索列表的第 3 类行）
 */
@Data
public class DepartmentVo implements MultiItemEntity, Serializable {
    private Long companyId;
    private Long deptId;
    private String deptName;

    @Override
    public int getItemType() {
        return 3;
    }
}
