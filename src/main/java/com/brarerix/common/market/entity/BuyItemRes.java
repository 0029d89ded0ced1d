/*
 * Describes one purchasable quantity: a nullable number and an int default marker that reads 0
 * when never set.
 */
package com.brarerix.common.market.entity;

public class BuyItemRes {

    private int isDefault;
    private Integer num;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
