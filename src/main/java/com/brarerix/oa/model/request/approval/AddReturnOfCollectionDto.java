/*
 * Asset return approval request: the fields of BaseAddApproveDTO plus a return reason and a list
 * of GoodsReturnDetail entries, all assigned through setters.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.model.result.approval.GoodsReturnDetail;

import java.io.Serializable;
import java.util.List;

/**
 * des：添加资产归还审批请求参数
 */
public class AddReturnOfCollectionDto extends BaseAddApproveDTO implements Serializable {

    //归还原因
    private String returnReason;

    private List<GoodsReturnDetail> goodsReturnDetailList;

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    /**
     * Stores the list reference exactly as the caller passes it.
     */
    public void setGoodsReturnDetailList(List<GoodsReturnDetail> goodsReturnDetailList) {
        this.goodsReturnDetailList = goodsReturnDetailList;
    }
}
