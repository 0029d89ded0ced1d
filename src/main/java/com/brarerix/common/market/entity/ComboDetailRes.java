/*
 * Holds the two values MemberDetailActivity uses from a combo detail: the introduction, loaded
 * into its WebView as HTML, and the pre-sale phone number for its copy-or-call dialog.
 */
package com.brarerix.common.market.entity;

/**
 * 联系电话
 * 套餐简介（描述）
 */
public class ComboDetailRes {

    private String comboIntroduce;
    private String preSaleTelephone;

    public String getComboIntroduce() {
        return comboIntroduce;
    }

    public void setComboIntroduce(String comboIntroduce) {
        this.comboIntroduce = comboIntroduce;
    }

    public String getPreSaleTelephone() {
        return preSaleTelephone;
    }

    public void setPreSaleTelephone(String preSaleTelephone) {
        this.preSaleTelephone = preSaleTelephone;
    }
}
