/*
 * One asset in a return application: asset detail id, name and asset number. It uses plain getters
 * and setters.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * 归还的一件资产
 */
public class GoodsReturnDetail implements Serializable {
    /**
     * A boxed Long, so an asset that has not been chosen has a null id.
     */
    private Long assetDetailId;
    private String assetName;
    private String assetNo;

    public Long getAssetDetailId() {
        return assetDetailId;
    }

    public void setAssetDetailId(Long assetDetailId) {
        this.assetDetailId = assetDetailId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetNo() {
        return assetNo;
    }

    public void setAssetNo(String assetNo) {
        this.assetNo = assetNo;
    }
}
