/*
 * Settings for one data card: which module it is, whether it is shown, and its sort position, all
 * as ints.
 */
package com.brarerix.common.data_home.data_num_center;

/**
 * 数据中心的一个数据卡片：模块 id、是否显示和排序。
 */
public class EditDataListBean {
    private int moduleId;
    private int visible; // 1显示 0隐藏
    private int sort;

    /**
     * The no-argument form leaves all three fields at 0. The one-argument form sets only moduleId,
     * so visible and sort still start at 0.
     */
    public EditDataListBean() {
    }

    public EditDataListBean(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
