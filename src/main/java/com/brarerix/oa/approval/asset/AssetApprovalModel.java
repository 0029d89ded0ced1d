/*
 * Immutable pair of a row title and an icon resource id, set by the constructor and only read
 * afterwards.
 */
package com.brarerix.oa.approval.asset;

/**
 * 资产申请入口的一行：标题和图标资源id
 */
public class AssetApprovalModel {

    private String title;
    /**
     * drawable 资源id
     */
    private int image;

    public AssetApprovalModel(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
