/*
 * One request shape for deleting either a folder or a file. Fields that do not apply to the chosen
 * kind stay null, and deptId stays 0 if it is never set.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 删除文件夹（folderId、folderName）或文件（fileId、fileName，folderId 为所在文件夹）
 */
public class DelFolder {
    private long deptId;
    private String folderId;
    private String folderName;
    private String fileId;
    private String fileName;
    private String hierarchy;

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }
}
