/*
 * Serializable request body for feedback, pairing the text with the list of image models; the
 * presenter builds it with the two-argument constructor.
 */
package com.brarerix.esp.ui.setting.feedback;

import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

public class FeedBackModel implements Serializable {
    private String content;
    /**
     * Holds the list returned by the upload step in the activity.
     */
    private List<ImageResultModel> fileList;

    public FeedBackModel() {
    }

    public FeedBackModel(String content, List<ImageResultModel> fileList) {
        this.content = content;
        this.fileList = fileList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String title) {
        this.content = title;
    }

    public List<ImageResultModel> getFileList() {
        return fileList;
    }

    public void setFileList(List<ImageResultModel> fileList) {
        this.fileList = fileList;
    }
}
