/*
 * Wraps the list of coin purchase options returned by a query, under the field name yunCoinIfo.
 */
package com.brarerix.common.market.entity;

import java.util.List;

public class QueryCoinRes {
    private List<BuyCoinEntity> yunCoinIfo;

    public List<BuyCoinEntity> getYunCoinIfo() {
        return yunCoinIfo;
    }

    public void setYunCoinIfo(List<BuyCoinEntity> yunCoinIfo) {
        this.yunCoinIfo = yunCoinIfo;
    }
}
