/*
 * Permission row sent when a folder is created or edited: who the row applies to plus three int
 * permission flags, all set through setters with no getters.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 提交给服务端的一条文件夹权限：部门（deptId、deptName）或人员（userId）
 */
public class RequestCreateFolderPermission {
    private String userId;
    private String deptId;
    private String deptName;
    /**
     * Each flag stays 0 unless a setter stores another value.
     */
    private int isEdit;
    private int isDownload;
    private int isPreview;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }
}
