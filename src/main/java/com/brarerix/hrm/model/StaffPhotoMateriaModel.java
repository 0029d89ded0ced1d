/*
 * Holds one photo item for editing as a title, a show flag and a picture path; the constructor
 * sets all three together and setters change them later.
 */
package com.brarerix.hrm.model;

/**
 * 编辑员工档案时的一项照片材料：标题、是否已有照片、照片地址（网络地址或本地文件路径）。
 */
public class StaffPhotoMateriaModel {

    private String title;
    /**
     * Kept apart from picPath and not tied to it, so show can be true while picPath is null or
     * empty.
     */
    private boolean show;
    private String picPath;

    public StaffPhotoMateriaModel(String title, boolean show, String picPath) {
        this.title = title;
        this.show = show;
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
