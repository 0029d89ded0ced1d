/*
 * Gathers the fields of one package purchase order through setters, and nothing in this class
 * reads them back. The boxed fields, such as comboId, buyPeople and yunCoin, stay null until set,
 * so an omitted value can be told apart from zero. The primitive ids, buyType, payType,
 * orderAmount and yunClassify read 0 when never set.
 */
package com.brarerix.common.market.entity.req;

import java.util.List;

/**
 * 购买套餐（含加人数、加空间、买云币）的下单内容。
 */
public class BuyComboReq {
    private long userId;
    private long teamId;
    private String companyId;
    private Long comboId;
    private int buyType; // 购买类型
    private int payType; // 支付方式
    private double orderAmount;
    /**
     * These Integer counts accept null, which sets them back to unset; the int fields cannot
     * return to an unset state once assigned.
     */
    private Integer buyPeople;
    private Integer buyDocumentSpace;
    private Integer buyDuration;
    private Integer unitDuration;
    private int yunClassify;
    private Integer yunCoin;
    /**
     * All three lists are stored by reference, not copied, so a caller that later edits its list
     * also changes what this order holds.
     */
    private List<String> moduleCodes;
    private List<Long> moduleIds;
    private List<Long> moduleTreeList;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setBuyPeople(Integer buyPeople) {
        this.buyPeople = buyPeople;
    }

    public void setBuyDocumentSpace(Integer buyDocumentSpace) {
        this.buyDocumentSpace = buyDocumentSpace;
    }

    public void setBuyDuration(Integer buyDuration) {
        this.buyDuration = buyDuration;
    }

    public void setUnitDuration(Integer unitDuration) {
        this.unitDuration = unitDuration;
    }

    public void setYunClassify(int yunClassify) {
        this.yunClassify = yunClassify;
    }

    public void setYunCoin(Integer yunCoin) {
        this.yunCoin = yunCoin;
    }

    public void setModuleCodes(List<String> moduleCodes) {
        this.moduleCodes = moduleCodes;
    }

    public void setModuleIds(List<Long> moduleIds) {
        this.moduleIds = moduleIds;
    }

    public void setModuleTreeList(List<Long> moduleTreeList) {
        this.moduleTreeList = moduleTreeList;
    }
}
