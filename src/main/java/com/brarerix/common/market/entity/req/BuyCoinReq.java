/*
 * Request body for buying coins, holding the company, payment type, coin classification, coin
 * count and order amount.
 */
package com.brarerix.common.market.entity.req;

public class BuyCoinReq {

    /**
     * companyId is a String here, while TeamMessageBean keeps it as a Long, so a Long id has to be
     * turned into text before it is set.
     */
    private String companyId;
    /**
     * The int fields default to 0 and orderAmount defaults to 0.0 when not set, so an unfilled
     * request still carries numbers rather than nulls.
     */
    private int payType;
    private int yunClassify;
    private int yunCoin;//购买数量
    private double orderAmount;//价值金额

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getYunClassify() {
        return yunClassify;
    }

    public void setYunClassify(int yunClassify) {
        this.yunClassify = yunClassify;
    }

    public int getYunCoin() {
        return yunCoin;
    }

    public void setYunCoin(int yunCoin) {
        this.yunCoin = yunCoin;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }
}
