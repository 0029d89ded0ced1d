/*
 * One item in a goods requisition. The id is a primitive that defaults to 0. The requested
 * quantity and total stock are boxed, so either can stay null when not filled in or not provided.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;

/**
 * 领用物品：物品、领用数量和库存总数（数量未填时为 null）
 */
public class GoodsRecipientsDetail implements Serializable {
    private long goodsId;
    private String goodsName;
    /**
     * Boxed Integer, so "not entered" (null) stays distinct from an entered 0.
     */
    private Integer goodsNumber;
    /**
     * Also boxed. A caller comparing goodsNumber against it must handle null before unboxing.
     */
    private Integer totalCount;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
