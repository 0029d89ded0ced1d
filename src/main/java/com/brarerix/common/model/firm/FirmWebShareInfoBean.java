/*
 * Mutable holder for the content of a web share of a firm: a numeric id, two int classifiers,
 * product and firm identifiers, a title and three URL strings for the link, logo and cover. Every
 * field has a plain getter and setter with no checks, so values pass through unchanged. A field
 * never set reads as 0 for the numeric ones and null for the strings.
 */
package com.brarerix.common.model.firm;

/**
 * 公司号分享（网页）的内容。
 */
public class FirmWebShareInfoBean {
    /**
     * Primitive long, so an unset id reads as 0 rather than null and cannot be told apart from a
     * real zero id.
     */
    private long id;
    private int type;
    private int idType;
    private String productId;
    private String firmName;
    private String title;
    private String url;
    private String logoUrl;
    private String coverUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
