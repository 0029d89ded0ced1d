/*
 * Holds the fields of a collect item: text, source id, link, coordinates, title, type code and a
 * voice value. Every field is an object type that stays null until set, and the accessors store
 * and return values with no checks.
 */
package com.brarerix.base.model;

public class CollectParams {

    /*
    收藏内容
     */
    private String collectDescribe;
    /*
    来源
     */
    private Long collectFrom;
    /*
    链接地址
     */
    private String collectLink;
    /*
    纬度
     */
    private String collectLocationLatitude;
    /*
    经度
     */
    private String collectLocationLongitude;
    /*
    收藏标题
     */
    private String collectName;

    /*
    收藏类型
     */
    private Integer collectType;

    /**
     * Stored and returned exactly as given, with no format enforced here.
     */
    private String collectVoice;

    public String getCollectDescribe() {
        return collectDescribe;
    }

    /**
     * A Long that may be null; unboxing it to long without a check would throw
     * NullPointerException.
     */
    public Long getCollectFrom() {
        return collectFrom;
    }

    public String getCollectLink() {
        return collectLink;
    }

    /**
     * Latitude and longitude are kept as strings, so no numeric parsing or range check happens
     * here.
     */
    public String getCollectLocationLatitude() {
        return collectLocationLatitude;
    }

    public String getCollectLocationLongitude() {
        return collectLocationLongitude;
    }

    public String getCollectName() {
        return collectName;
    }

    public Integer getCollectType() {
        return collectType;
    }

    public void setCollectDescribe(String collectDescribe) {
        this.collectDescribe = collectDescribe;
    }

    public void setCollectFrom(Long collectFrom) {
        this.collectFrom = collectFrom;
    }

    public void setCollectLink(String collectLink) {
        this.collectLink = collectLink;
    }

    public void setCollectLocationLatitude(String collectLocationLatitude) {
        this.collectLocationLatitude = collectLocationLatitude;
    }

    public void setCollectLocationLongitude(String collectLocationLongitude) {
        this.collectLocationLongitude = collectLocationLongitude;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public void setCollectType(Integer collectType) {
        this.collectType = collectType;
    }

    public String getCollectVoice() {
        return collectVoice;
    }

    public void setCollectVoice(String collectVoice) {
        this.collectVoice = collectVoice;
    }
}
