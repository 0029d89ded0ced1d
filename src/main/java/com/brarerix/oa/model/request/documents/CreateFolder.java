/*
 * Holds the fields of a folder-creation request as plain mutable state, with one getter and one
 * setter per field. No method checks, derives or relates any value, so whatever a caller sets is
 * exactly what the matching getter returns.
 */
package com.brarerix.oa.model.request.documents;

import java.util.List;

public class CreateFolder {
    private String companyId;
    private String folderName;
    /**
     * isRoot is a primitive int, so an instance that never had it set reads 0 rather than null.
     */
    private int isRoot;
    private String hierarchy;
    /**
     * pid and pname are independent fields, and nothing here keeps them consistent with each other
     * or with isRoot.
     */
    private String pid;
    private String pname;
    private String createById;
    private String createByName;
    private List<RequestCreateFolderPermission> permissionList;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(int isRoot) {
        this.isRoot = isRoot;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<RequestCreateFolderPermission> getPermissionList() {
        return permissionList;
    }

    /**
     * The list reference is stored and returned as given, so changes made through it after this
     * call are visible from getPermissionList.
     */
    public void setPermissionList(List<RequestCreateFolderPermission> permissionList) {
        this.permissionList = permissionList;
    }

    public String getCreateById() {
        return createById;
    }

    public void setCreateById(String createById) {
        this.createById = createById;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }
}
