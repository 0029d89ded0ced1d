/*
 * Represents one collected item with its id, time, type, source, name, link, description, location
 * and voice fields. It serves as a row in a multi-type list adapter: the adapter asks each item
 * for its type number, taken from collectType, and picks a layout by it. Serializable lets the
 * object travel through Java serialization.
 */
package com.brarerix.esp.model.Result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Implementing MultiItemEntity makes getItemType the single value the adapter uses to choose this
 * row's layout.
 */
public class CollectResult implements MultiItemEntity, Serializable {
    /**
     * The ids are boxed Longs, so an absent value stays null rather than becoming 0.
     */
    private Long collectId;
    private String collectTime;
    private Integer collectType;
    private Long collectFrom;
    private String collectFromName;
    private String collectName;
    private String collectLink;
    private String collectDescribe;
    /**
     * Coordinates are kept as unparsed strings, so any numeric use must parse them and handle null
     * or malformed text.
     */
    private String collectLocationLongitude;
    private String collectLocationLatitude;
    private String collectVoice;

    @Override
    public int getItemType() {
        return collectType;
    }


    public Long getCollectId() {
        return collectId;
    }

    public void setCollectId(Long collectId) {
        this.collectId = collectId;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public Integer getCollectType() {
        return collectType;
    }

    /**
     * Changing the type also changes what getItemType returns, and with it the layout chosen for
     * this item.
     */
    public void setCollectType(Integer collectType) {
        this.collectType = collectType;
    }

    public Long getCollectFrom() {
        return collectFrom;
    }

    public void setCollectFrom(Long collectFrom) {
        this.collectFrom = collectFrom;
    }

    public String getCollectFromName() {
        return collectFromName;
    }

    public void setCollectFromName(String collectFromName) {
        this.collectFromName = collectFromName;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public String getCollectLink() {
        return collectLink;
    }

    public void setCollectLink(String collectLink) {
        this.collectLink = collectLink;
    }

    public String getCollectDescribe() {
        return collectDescribe;
    }

    public void setCollectDescribe(String collectDescribe) {
        this.collectDescribe = collectDescribe;
    }

    public String getCollectLocationLongitude() {
        return collectLocationLongitude;
    }

    public void setCollectLocationLongitude(String collectLocationLongitude) {
        this.collectLocationLongitude = collectLocationLongitude;
    }

    public String getCollectLocationLatitude() {
        return collectLocationLatitude;
    }

    public void setCollectLocationLatitude(String collectLocationLatitude) {
        this.collectLocationLatitude = collectLocationLatitude;
    }

    public String getCollectVoice() {
        return collectVoice;
    }

    public void setCollectVoice(String collectVoice) {
        this.collectVoice = collectVoice;
    }
}
