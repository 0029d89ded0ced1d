/*
 * Read-only study file entry with an id, title, remark and attached file; with no setters or
 * constructor shown, each field stays null unless filled elsewhere.
 */
package com.belmetec.esp.model;

import com.brarerix.base.model.FileModel;

public class StudyFileListBean {

    private String id;
    private String title;
    private String remark;
    private FileModel file;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public FileModel getFile() {
        return file;
    }
}
