/*
 * Write-only holder of device identifiers (imei, realImei, oaid, androidid) and an int type. The
 * strings stay null until set, while type defaults to 0.
 */
package com.brarerix.common.model.request;

public class SendHeadLineDTO {
    private int type;

    private String imei;
    private String realImei;
    private String oaid;
    private String androidid;

    public void setRealImei(String realImei) {
        this.realImei = realImei;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
