/*
 * Response from creating a payment order, carrying an aliAPP string and a WxPayReq object. Each
 * stays null unless set, so a caller can test which one is present.
 */
package com.brarerix.common.market.entity.req;

import com.brarerix.pay.WxPayReq;

public class CreatePayOrderRes {

    private String aliAPP;
    private WxPayReq wxAPP;

    public String getAliAPP() {
        return aliAPP;
    }

    public void setAliAPP(String aliAPP) {
        this.aliAPP = aliAPP;
    }

    public WxPayReq getWxAPP() {
        return wxAPP;
    }

    public void setWxAPP(WxPayReq wxAPP) {
        this.wxAPP = wxAPP;
    }
}
