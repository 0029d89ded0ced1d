/*
 * Icon action entry that holds an image resource id, a label and an on/off state.
 */
package com.brarerix.oa.model.request.group;

import java.io.Serializable;

/**
 * 一个带图标的操作入口（发起聊天、会议中的静音/扬声器/视频按钮等）
 */
public class ChatMode implements Serializable {
    private int imgId;
    private String imgName;
    /**
     * 按钮当前是否打开
     */
    private boolean open;

    /**
     * Leaves open false; use the three-argument constructor to create an entry that starts
     * switched on.
     */
    public ChatMode(int imgId, String imgName) {
        this.imgId = imgId;
        this.imgName = imgName;
    }

    public ChatMode(int imgId, String imgName, boolean open) {
        this.imgId = imgId;
        this.imgName = imgName;
        this.open = open;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    /**
     * imgName has a getter but no setter, so the label is fixed once the entry is constructed.
     */
    public String getImgName() {
        return imgName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
