/*
 * Requests one page of a file preview: the file id and type plus page and size numbers, set
 * through setters only.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 分页预览文件
 */
public class FilePreview {
    private String fileId;
    private String fileType;
    private int page;
    private int size;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
