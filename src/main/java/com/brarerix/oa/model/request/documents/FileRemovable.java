/*
 * Move request for a file, set through setters only. Every id here, deptId included, is a String,
 * unlike the long deptId in Catalog and DelFolder.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 移动文件：id、fileName 为文件，folderName 为原文件夹，documentId/pid、moveFolderName 为目标文件夹
 */
public class FileRemovable {
    private String deptId;
    private String id;
    private String fileName;
    private String folderName;
    private String documentId;
    private String moveFolderName;
    private String pid;

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setMoveFolderName(String moveFolderName) {
        this.moveFolderName = moveFolderName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
