/*
 * Page-side collaborator row for folder permissions; one class holds either a person or a
 * department. Unlike RequestCreateFolderPermission, it keeps a display name, an avatar path and a
 * keyIndex, and it has a getter and a setter for every field. Its three permission ints have the
 * same names and type as the fields in that class.
 */
package com.brarerix.oa.model.request.documents;

import java.io.Serializable;

/**
 * 新建/编辑文件夹页的一行协作者（人员或部门）及其权限。
 * isEdit、isDownload、isPreview 为 1 表示有该权限。
 */
public class CreateFolderPermission implements Serializable {
    private String userId;
    private String deptId;
    /**
     * 人员名或部门名
     */
    private String name;
    private String userLogoPath;
    /**
     * 组织架构中的唯一标识
     */
    private String keyIndex;
    /**
     * True marks a department row; false marks a person row.
     */
    private boolean dept;
    /**
     * Each permission int starts at 0, so a new row grants none of the three permissions until a
     * setter stores 1.
     */
    private int isEdit;
    private int isDownload;
    private int isPreview;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserLogoPath() {
        return userLogoPath;
    }

    public void setUserLogoPath(String userLogoPath) {
        this.userLogoPath = userLogoPath;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public boolean isDept() {
        return dept;
    }

    public void setDept(boolean dept) {
        this.dept = dept;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }
}
