/*
 * Holds one consumable record: name, class id and name, total and available counts, price, reason,
 * remark and the quantity collected. It has only getters and setters, each reading or overwriting
 * one field. The detail screen shows name, class name, goodsNum and reason.
 */
package com.brarerix.oa.approval.asset.assertdetail;

import java.io.Serializable;

public class ConsumeDetailBean implements Serializable {

    private long assetClassId;
    private String assetClassName;
    /**
     * The available and total counts are longs that default to 0 when never set, and no check here
     * keeps available at or below total.
     */
    private long consumablesAvailableNumber;
    private String consumablesName;
    private long consumablesTotalNumber;
    private long id;
    /**
     * The price is a whole-number long, so a fractional amount cannot be held here.
     */
    private long price;
    private String recipientsReason;
    private String remark;
    /**
     * The collected quantity is an int, unlike the long counts. It defaults to 0 when never set,
     * which the detail screen then shows as "0".
     */
    private int goodsNum;

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setAssetClassId(long assetClassId) {
        this.assetClassId = assetClassId;
    }

    public long getAssetClassId() {
        return assetClassId;
    }

    public void setAssetClassName(String assetClassName) {
        this.assetClassName = assetClassName;
    }

    public String getAssetClassName() {
        return assetClassName;
    }

    public void setConsumablesAvailableNumber(long consumablesAvailableNumber) {
        this.consumablesAvailableNumber = consumablesAvailableNumber;
    }

    public long getConsumablesAvailableNumber() {
        return consumablesAvailableNumber;
    }

    public void setConsumablesName(String consumablesName) {
        this.consumablesName = consumablesName;
    }

    public String getConsumablesName() {
        return consumablesName;
    }

    public void setConsumablesTotalNumber(long consumablesTotalNumber) {
        this.consumablesTotalNumber = consumablesTotalNumber;
    }

    public long getConsumablesTotalNumber() {
        return consumablesTotalNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPrice() {
        return price;
    }

    public void setRecipientsReason(String recipientsReason) {
        this.recipientsReason = recipientsReason;
    }

    public String getRecipientsReason() {
        return recipientsReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
