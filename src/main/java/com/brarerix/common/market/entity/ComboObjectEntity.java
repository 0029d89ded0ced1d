/*
 * Wraps a list of ComboEntity items together with account-level values that come with it: an
 * expiry time, a pre-sales telephone, an open-status code with its text, and an unopened-order
 * marker. The marker is an Integer rather than a boolean, so callers must allow for null and
 * compare it against coded values. It is Serializable, and so is ComboEntity.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;
import java.util.List;

public class ComboObjectEntity implements Serializable {

    private List<ComboEntity> comboVO;
    private String expireTime;
    /**
     * Spelled preSalesTelephone here but preSaleTelephone in ComboDetailRes, so the two fields are
     * not interchangeable where names are matched.
     */
    private String preSalesTelephone;
    private Integer memberOpenStatus;
    /**
     * Display text that accompanies the memberOpenStatus code; the two are set separately and
     * nothing here keeps them in step.
     */
    private String memberOpenStatusDesc;

    /**
     * 是否有未开通订单
     */
    private Integer isHaveUnenabledOrder;


    public List<ComboEntity> getComboVO() {
        return comboVO;
    }

    public void setComboVO(List<ComboEntity> comboVO) {
        this.comboVO = comboVO;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPreSalesTelephone() {
        return preSalesTelephone;
    }

    public void setPreSalesTelephone(String preSalesTelephone) {
        this.preSalesTelephone = preSalesTelephone;
    }

    public Integer getMemberOpenStatus() {
        return memberOpenStatus;
    }

    public void setMemberOpenStatus(Integer memberOpenStatus) {
        this.memberOpenStatus = memberOpenStatus;
    }

    public String getMemberOpenStatusDesc() {
        return memberOpenStatusDesc;
    }

    public void setMemberOpenStatusDesc(String memberOpenStatusDesc) {
        this.memberOpenStatusDesc = memberOpenStatusDesc;
    }

    public Integer getIsHaveUnenabledOrder() {
        return isHaveUnenabledOrder;
    }

    public void setIsHaveUnenabledOrder(Integer isHaveUnenabledOrder) {
        this.isHaveUnenabledOrder = isHaveUnenabledOrder;
    }
}
