/*
 * Maps each local file category to the subfolder name that FileUtils.getFilePath adds under the
 * app's storage root.
 */
package com.brarerix.base.utils;

/**
 * 本地文件的分类，每类存放在 FileUtils.getFilePath 给出的单独目录中。
 */
public enum FileType {
    /**
     * 下载的文件
     */
    FILE("file"),
    /**
     * 图片（拍照、截图、地图快照等）
     */
    IMG("img"),
    /**
     * 录音
     */
    AUDIO("audio");

    private final String folder;

    FileType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
