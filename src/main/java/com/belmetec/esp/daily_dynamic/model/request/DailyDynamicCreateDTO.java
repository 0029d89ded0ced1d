/*
 * Groups the editable fields of a daily update into one serializable object. Image and file are
 * single strings, the same shape DailyDynamicDetailVO uses, which the detail screen parses as JSON
 * lists of FileModel.
 */
package com.belmetec.esp.daily_dynamic.model.request;

import java.io.Serializable;

/**
 * 新建或修改每日动态。
 */
public class DailyDynamicCreateDTO implements Serializable {
    /**
     * Null until setId is called; this class does not check whether it is set.
     */
    private String id;
    private String title;
    private String content;
    private String image;
    private String file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
