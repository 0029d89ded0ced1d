/*
 * Serializable data holder for one entry of a catalog listing, which by its type field can be a
 * directory or a file, with plain getters and setters and no logic or validation. Every reference
 * field starts as null until set, while the one primitive field, type, starts at 0.
 */
package com.brarerix.base.pdf;

import java.io.Serializable;

/**
 * Implements Serializable so an entry can travel through Java serialization; every field is a
 * Long, String, Integer or int, and all of these are serializable.
 */
public class CatalogList implements Serializable {
    private Long createBy;
    /*目录id*/
    private String         id;
    /*目录名称*/
    private String         name;
    /*创建人名称*/
    private String         userName;
    /*创建时间*/
    private String         createTime;
    /*上级目录id*/
    private String         pid;
    /**
     * A nullable Integer, like isDownload and isPreview, so an unset flag reads as null rather
     * than 0; unboxing it into an int throws NullPointerException.
     */
    private Integer        isEdit;
    /*下载权限*/
    private Integer        isDownload;
    /*预览*/
    private Integer        isPreview;
    /*层级关系*/
    private String         hierarchy;
    /*是否是文件*/
    private int            type;
    /*文件别名*/
    private String         fileAliName;
    /*文件简介*/
    private Long           fileSynopsis;
    /*文件地址*/
    private String         fileUrl;

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public String getId() {
        return id;
    }

    /**
     * Ids, including pid, are Strings, so compare them with equals rather than ==.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPid() {
        return pid;
    }

    /**
     * pid holds the parent directory's id as a String; nothing here checks that it names an
     * existing entry or differs from id.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public Integer getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(Integer isDownload) {
        this.isDownload = isDownload;
    }

    public Integer getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(Integer isPreview) {
        this.isPreview = isPreview;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    /**
     * Returns the primitive type, so it is never null and reads 0 when setType was never called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileAliName() {
        return fileAliName;
    }

    public void setFileAliName(String fileAliName) {
        this.fileAliName = fileAliName;
    }

    public Long getFileSynopsis() {
        return fileSynopsis;
    }

    public void setFileSynopsis(Long fileSynopsis) {
        this.fileSynopsis = fileSynopsis;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
