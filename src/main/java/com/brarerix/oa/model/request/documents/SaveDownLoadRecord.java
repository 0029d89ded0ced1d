/*
 * Records a download by file name only, set through its single setter.
 */
package com.brarerix.oa.model.request.documents;

/**
 * 记录一次文件下载
 */
public class SaveDownLoadRecord {
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
