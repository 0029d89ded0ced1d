/*
 * A coin package offer. yunCoin and price have getters only, while select can be toggled, so a
 * list of packages can track the chosen one.
 */
package com.brarerix.common.market.entity;

/**
 * 可购买的云币套餐。
 */
public class BuyCoinEntity {
    private int yunCoin;
    private int price;
    private boolean select;

    public int getYunCoin() {
        return yunCoin;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
