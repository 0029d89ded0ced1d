package com.brarerix.base.model;

/**
 * One converted page of a previewed file, as HTML.
 */
public class PreviewFile {
    private String fileHtml;

    public String getFileHtml() {
        return fileHtml;
    }

    public void setFileHtml(String fileHtml) {
        this.fileHtml = fileHtml;
    }
}
