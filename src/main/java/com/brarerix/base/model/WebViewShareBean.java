package com.brarerix.base.model;

import java.io.Serializable;

/**
 * What a web page shares: title, summary, logo and link. idType tells the kind of page shared (3 a moment).
 */
public class WebViewShareBean implements Serializable {
    private String title;
    private String content;
    private String logo;
    private String url;
    private int idType;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }
}
