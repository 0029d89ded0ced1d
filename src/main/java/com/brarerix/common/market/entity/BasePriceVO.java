/*
 * Carries a price breakdown. The price, the needed price and the deduction amount are Doubles. The
 * coin total and the counts of needed, held and used coins are Integers. It implements
 * Serializable, so it can be written out with the objects that hold it.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;

public class BasePriceVO implements Serializable {

    /**
     * All fields are boxed and start null, so unboxing a getter result before the value is set
     * throws NullPointerException.
     */
    private Double price;
    private Integer yunCoin;
    /**
     * 抵扣金额
     */
    private Double yunCoinPrice;
    private Double needPrice;
    /**
     * 云币对应的数量
     */
    private Integer needYunCoin;

    /**
     * Held coin count; unlike the needed and used counts beside it, it has no existing note.
     */
    private Integer hasYunCoin;

    /**
     * 使用的云币数
     */
    private Integer useYunCoin;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getYunCoin() {
        return yunCoin;
    }

    public void setYunCoin(Integer yunCoin) {
        this.yunCoin = yunCoin;
    }

    public Double getYunCoinPrice() {
        return yunCoinPrice;
    }

    public void setYunCoinPrice(Double yunCoinPrice) {
        this.yunCoinPrice = yunCoinPrice;
    }

    public Double getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(Double needPrice) {
        this.needPrice = needPrice;
    }

    public Integer getNeedYunCoin() {
        return needYunCoin;
    }

    public void setNeedYunCoin(Integer needYunCoin) {
        this.needYunCoin = needYunCoin;
    }

    public Integer getHasYunCoin() {
        return hasYunCoin;
    }

    public void setHasYunCoin(Integer hasYunCoin) {
        this.hasYunCoin = hasYunCoin;
    }

    public Integer getUseYunCoin() {
        return useYunCoin;
    }

    public void setUseYunCoin(Integer useYunCoin) {
        this.useYunCoin = useYunCoin;
    }
}
