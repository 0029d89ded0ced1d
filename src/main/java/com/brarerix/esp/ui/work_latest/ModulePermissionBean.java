/*
 * Holds a module's permission result as two nullable Boolean flags and a list of
 * ModuleLoginModel.ModuleBean entries, each read and written through plain getters and setters.
 */
package com.brarerix.esp.ui.work_latest;

import com.brarerix.esp.model.ModuleLoginModel;

import java.util.ArrayList;
import java.util.List;

public class ModulePermissionBean {
    private Boolean isFree;
    private Boolean isHasVipPermission;
    /**
     * Starts as an empty list, so the getter returns non-null until the setter is given null; the
     * setter stores the caller's list itself and does not copy it.
     */
    private List<ModuleLoginModel.ModuleBean> waitHandleList = new ArrayList<>();

    public Boolean getFree() {
        return isFree;
    }

    public void setFree(Boolean free) {
        isFree = free;
    }

    public Boolean getHasVipPermission() {
        return isHasVipPermission;
    }

    public void setHasVipPermission(Boolean hasVipPermission) {
        isHasVipPermission = hasVipPermission;
    }

    public List<ModuleLoginModel.ModuleBean> getWaitHandleList() {
        return waitHandleList;
    }

    public void setWaitHandleList(List<ModuleLoginModel.ModuleBean> waitHandleList) {
        this.waitHandleList = waitHandleList;
    }
}
