/*
 * Holds one received-goods record as parsed from the page response. The adapter reads its date,
 * name and type, and the fragment reads its id and type to open the detail screen.
 */
package com.brarerix.oa.approval.asset.received.fragment.recipientassert;

import java.io.Serializable;

public class RecipientItemBean implements Serializable {


    /**
     * assetNo : 123456
     * goodsDetailId : 12
     * goodsName : 洗衣机
     * goodsType : 2
     * recipientsTime : 2020-05-28
     * remark : 洗衣机非常好用
     */
    private String id;
    private String assetNo;
    private long goodsDetailId;
    private String goodsName;
    /**
     * 1 marks a consumable in the adapter's tag; any other value is shown as in use.
     */
    private int goodsType;
    /**
     * Expected as yyyy-MM-dd, for example 2020-05-28, which the adapter shows as 2020/05/28.
     */
    private String recipientsTime;
    private String remark;

    public void setAssetNo(String assetNo) {
        this.assetNo = assetNo;
    }

    public String getAssetNo() {
        return assetNo;
    }

    public void setGoodsDetailId(long goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public long getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setRecipientsTime(String recipientsTime) {
        this.recipientsTime = recipientsTime;
    }

    public String getRecipientsTime() {
        return recipientsTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Only accessor for id; there is no setter, so the value comes from parsing the response, and
     * the fragment passes it on as goods_detail_id.
     */
    public String getId() {
        return id;
    }
}
