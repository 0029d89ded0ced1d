/*
 * Carries the url, title, content and logo of a page to share, plus an int id type, each as a
 * plain get/set pair.
 */
package com.brarerix.common.model.firm;

import java.io.Serializable;

/**
 * 公司号网页分享的内容。
 */
public class FirmChildWebViewShareBean implements Serializable {
    /**
     * Being Serializable, the bean can go whole into an Intent extra or a Bundle; every field is a
     * String or an int, so all of it serializes.
     */
    private String url;
    private String title;
    private String content;
    private String logo;
    private int idType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }
}
