/*
 * One entry on the create-approval page.
 */
package com.brarerix.oa.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 创建审批页的一个入口：固定审批用本地图标，自定义审批用流程图标和模板id
 */
@Getter
@Setter
public class ApprovalListChildModel implements Serializable {
    /**
     * 本地图标资源id
     */
    private int resId;
    private String title;
    /**
     * 以下为自定义审批
     */
    private boolean custom;
    private String moduleId;
    private String flowImg;
    private boolean enable;
    /**
     * 1 为管理员
     */
    private int isAdmin;

    public ApprovalListChildModel() {
    }

    /**
     * Sets only the local icon and the title, leaving custom and enable false and isAdmin 0. The
     * empty constructor leaves every field at its default for the setters to fill.
     */
    public ApprovalListChildModel(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }
}
