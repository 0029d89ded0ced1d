/*
 * Saved draft of an asset return application. It adds a return reason and the list of assets being
 * returned to whatever BaseDraftVO holds. Each returned asset is a GoodsReturnDetail with id, name
 * and number.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 资产归还草稿对象
 */
public class DraftReturnOfAssetVo extends BaseDraftVO implements Serializable {

    /**
     * 归还原因
     */
    private String returnReason;
    /**
     * 归还的资产
     */
    private List<GoodsReturnDetail> goodsReturnDetailList;

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it alter the draft.
     */
    public List<GoodsReturnDetail> getGoodsReturnDetailList() {
        return goodsReturnDetailList;
    }

    public void setGoodsReturnDetailList(List<GoodsReturnDetail> goodsReturnDetailList) {
        this.goodsReturnDetailList = goodsReturnDetailList;
    }
}
