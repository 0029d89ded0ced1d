/*
 * Folder move request. The old parent in pid is sent alongside the new one in newPid, together
 * with the names of the folder and its destination.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 移动文件夹：id、folderName、pid 为被移动的文件夹，newPid、pfolderName 为目标文件夹
 */
public class FolderRemovable {
    private String deptId;
    private String id;
    private String folderName;
    private String pid;
    private String newPid;
    private String pfolderName;

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setNewPid(String newPid) {
        this.newPid = newPid;
    }

    public void setPfolderName(String pfolderName) {
        this.pfolderName = pfolderName;
    }
}
