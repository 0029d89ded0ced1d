/*
 * Holds one labelled row of an approval detail for a multi-item list adapter: a name, its content,
 * an id for that content and a jump flag, plus the view type the adapter reads through
 * getItemType.
 */
package com.brarerix.oa.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ApprovalCommonDetailBean implements MultiItemEntity {
    private String name ;
    private String content ;
    private String contentId ;
    private boolean isCanJump ;
    /**
     * Starts at 0, so every row shares one view type until setItemType changes it.
     */
    private int itemType = 0 ;

    public ApprovalCommonDetailBean(String name, String content, String contentId,boolean isCanJump) {
        this.name = name;
        this.content = content;
        this.contentId = contentId;
        this.isCanJump=isCanJump ;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public boolean isCanJump() {
        return isCanJump;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
