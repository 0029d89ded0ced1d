/*
 * Carries an asset-collection request made of a free-text reason and a list of goods lines, on top
 * of what BaseAddApproveDTO holds. It is Serializable and exposes getters as well as setters for
 * both of its fields.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.model.result.approval.GoodsRecipientsDetail;

import java.io.Serializable;
import java.util.List;

public class AddAssetCollectionDTO extends BaseAddApproveDTO implements Serializable {

    /**
     * Fixed serialization version: changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = -4626595753955351199L;

    //领用原因
    private String recipientsReason;

    private List<GoodsRecipientsDetail> goodsRecipientsDetailList;

    public String getRecipientsReason() {
        return recipientsReason;
    }

    public void setRecipientsReason(String recipientsReason) {
        this.recipientsReason = recipientsReason;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * request.
     */
    public List<GoodsRecipientsDetail> getGoodsRecipientsDetailList() {
        return goodsRecipientsDetailList;
    }

    public void setGoodsRecipientsDetailList(List<GoodsRecipientsDetail> goodsRecipientsDetailList) {
        this.goodsRecipientsDetailList = goodsRecipientsDetailList;
    }
}
