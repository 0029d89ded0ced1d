/*
 * Holds one file's original and new names, its absolute and relative paths and its size, through
 * plain setters and getters. It is Serializable, so it can be passed as a whole.
 */
package com.brarerix.base.model;

import java.io.Serializable;

public class FileModel implements Serializable {

    /**
     * 文件的原始名称
     */
    private String originalFileName;

    /**
     * 文件的绝对路径
     */
    private String absolutePath;

    /**
     * 文件的新名称
     */
    private String newFileName;

    /**
     * 文件的相对路径
     */
    private String relativePath;

    /**
     * 文件的大小
     */
    private long fileSize;

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    /**
     * The size is a primitive long, so a size that was never set reads as 0 rather than null.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public long getFileSize() {
        return fileSize;
    }

}
