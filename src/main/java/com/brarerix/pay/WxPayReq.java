/*
 * Holds the signed WeChat Pay parameters as plain string properties, which Gson fills from the
 * server's order data and which are read through the getters. Only packageValue has a Gson naming
 * rule. Every other field takes its JSON key from its own name.
 */
package com.brarerix.pay;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay parameters the server signs for an order; {@link PayUtil#sendWxPay} copies them
 * into the SDK's PayReq.
 */
public class WxPayReq {
    /**
     * Gson leaves a field null when its key is missing from the JSON. No defaults are set here.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * Kept as a String, so the timestamp passes through exactly as signed, with no numeric
     * conversion.
     */
    private String timeStamp;
    /**
     * Gson accepts the JSON key packageValue or package when reading. package is a Java keyword
     * and cannot be a field name. When writing, Gson always uses packageValue.
     */
    @SerializedName(value = "packageValue", alternate = {"package"})
    private String packageValue;
    private String sign;
    private String extData;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
