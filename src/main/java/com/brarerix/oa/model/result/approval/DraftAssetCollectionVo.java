/*
 * Draft form of a goods-collection request, adding a reason and a list of GoodsRecipientsDetail
 * items to whatever BaseDraftVO holds, with a getter and setter for each.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 领用申请草稿对象
 */
public class DraftAssetCollectionVo extends BaseDraftVO implements Serializable {

    /**
     * Fixed stream version; changing it makes previously serialized drafts fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 7640712055672025341L;

    /**
     * 领用原因
     */
    private String recipientsReason;
    /**
     * 领用物品
     */
    private List<GoodsRecipientsDetail> goodsRecipientsDetailList;

    public String getRecipientsReason() {
        return recipientsReason;
    }

    public void setRecipientsReason(String recipientsReason) {
        this.recipientsReason = recipientsReason;
    }

    public List<GoodsRecipientsDetail> getGoodsRecipientsDetailList() {
        return goodsRecipientsDetailList;
    }

    public void setGoodsRecipientsDetailList(List<GoodsRecipientsDetail> goodsRecipientsDetailList) {
        this.goodsRecipientsDetailList = goodsRecipientsDetailList;
    }
}
