/*
 * Describes one membership level for display: its number and name, the imgRes and colorRes ints, a
 * price, an open status and a banner image URL. Unlike most neighbouring entities, it does not
 * implement Serializable.
 */
package com.brarerix.common.market.entity;

import java.math.BigDecimal;

public class MemberLevelEntity {

    private int level;
    private String levelName;
    private int imgRes;
    private int colorRes;
    /**
     * price is a BigDecimal, so decimal amounts are held exactly, and it stays null until set.
     */
    private BigDecimal price;
    /**
     * openStatus is an Integer, so an unset status is null rather than 0. This lets callers tell
     * "never set" apart from any real status value.
     */
    private Integer openStatus;//开通状态
    private String bannerImgUrl;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(Integer openStatus) {
        this.openStatus = openStatus;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }
}
