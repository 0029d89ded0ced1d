/*
 * Rename request for a folder or a file. It carries ids, the hierarchy, the old and new names, the
 * containing folder name and an int type, and only name can be read back.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 重命名文件夹或文件，rawName 为原名称
 */
public class ReName {
    /**
     * deptId is a long here, so it stays 0 when unset.
     */
    private long deptId;
    private String id;
    private String documentId;
    private String hierarchy;
    private String rawName;
    private String name;
    private String folderName;
    private int type;

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setRawName(String rawName) {
        this.rawName = rawName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
