/*
 * Folder edit submission. It identifies the folder by department, id, parent and hierarchy, and
 * carries both the old and the new name plus the permission rows to save.
 */
package com.brarerix.oa.model.request.documents;

import java.util.List;

/**
 * 编辑文件夹：改名（name 为原名，newName 为新名）和权限
 */
public class CompileSubmit {
    private String deptId;
    private String id;
    private String pid;
    private String hierarchy;
    private String name;
    private String newName;
    private List<RequestCreateFolderPermission> permissionList;

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The only getter in the class, so newName is the one field that code can read back from it.
     */
    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    /**
     * Takes RequestCreateFolderPermission rows, not the page-side CreateFolderPermission rows.
     */
    public void setPermissionList(List<RequestCreateFolderPermission> permissionList) {
        this.permissionList = permissionList;
    }
}
