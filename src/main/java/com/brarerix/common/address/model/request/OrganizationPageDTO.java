package com.brarerix.common.address.model.request;

import com.brarerix.base.model.PageDTO;

/**
 * @des 组 织 架 构 分页查询
 */
public class OrganizationPageDTO extends PageDTO {

    /**
     * editMode : true
     * deptId : string
     */
    private boolean editMode;
    /**
     * Paging fields come from PageDTO. editMode is false unless set; deptId stays null unless set.
     */
    private String deptId;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
}
