/*
 * Request item that gives one data item's module ID, its sort position and a visibility flag,
 * where 0 hides the item and 1 shows it; the class has setters but no getters.
 */
package com.brarerix.esp.model.request.work_latest;

public class EditNumCenterDataCenterChildDTO {

    /**
     * 数据项ID
     */
    private int moduleId;
    /**
     * 排序
     */
    private int sort;
    /**
     * 是否展示(0:否,1:是)
     */
    private int visible;

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
