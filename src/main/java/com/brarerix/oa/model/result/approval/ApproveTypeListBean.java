/*
 * One approval type inside an application-type group: server id and name, plus a selection flag
 * that is kept only on the device.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * 申请类型分组下的一种审批类型
 */
public class ApproveTypeListBean implements Serializable {
    private Long id;
    private String typeName;
    /**
     * 本地选中状态
     */
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
