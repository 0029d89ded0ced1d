/*
 * Carries what a combo purchase needs as one serializable value: what is bought, for whom and for
 * how long, which modules and VIP services, the coin choice and the resulting prices. It holds no
 * logic. Each field is read and written only through its own getter and setter. The list fields
 * are stored and returned by reference, so a caller that edits a returned list also edits this
 * object.
 */
package com.brarerix.common.market.entity;

import com.brarerix.common.marketnew.configure.mockbean.ModuleTreeListBean;

import java.io.Serializable;
import java.util.List;

public class GoBuyComboParam implements Serializable {
    private String comboName;//套餐名
    private String companyName;//企业名
    /**
     * Wrapper Integer fields such as this one stay null until set. The primitive fields below
     * (grade, memberType, finalPrice, memberPrice) read as 0 when never set, so a 0 there cannot
     * be told apart from an explicit 0.
     */
    private Integer buyDuration;//服务期限
    private Integer maxPeople;//使用上限
    private List<VipExclusiveEntity> vipServices;
    private List<ModuleTreeListBean> moduleTreeList;

    /**
     * useYunCoin and isUseCoin are set independently and nothing here keeps them consistent; for
     * example, useYunCoin may be 50 while isUseCoin is false.
     */
    private Integer useYunCoin;//使用云币
    private boolean isUseCoin; //是否使用云币
    /**
     * finalPrice and memberPrice are double, unlike the BigDecimal price in MemberLevelEntity, so
     * they hold binary approximations of decimal amounts.
     */
    private double finalPrice;//最终价格
    private double memberPrice;
    private Long comboId;
    private Integer buyDoc;
    private int grade;//会员等级
    private int memberType;//会员类型
    private Integer unitDuration;//单位价格时长

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Integer getBuyDuration() {
        return buyDuration;
    }

    public void setBuyDuration(Integer buyDuration) {
        this.buyDuration = buyDuration;
    }

    public Integer getMaxPeople() {
        return maxPeople;
    }

    public void setMaxPeople(Integer maxPeople) {
        this.maxPeople = maxPeople;
    }

    public List<VipExclusiveEntity> getVipServices() {
        return vipServices;
    }

    public void setVipServices(List<VipExclusiveEntity> vipServices) {
        this.vipServices = vipServices;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes this parameter object.
     */
    public List<ModuleTreeListBean> getModuleTreeList() {
        return moduleTreeList;
    }

    public void setModuleTreeList(List<ModuleTreeListBean> moduleTreeList) {
        this.moduleTreeList = moduleTreeList;
    }

    public Integer getUseYunCoin() {
        return useYunCoin;
    }

    public void setUseYunCoin(Integer useYunCoin) {
        this.useYunCoin = useYunCoin;
    }

    /**
     * With getter isUseCoin() and setter setUseCoin(), bean introspection names this property
     * useCoin, not isUseCoin.
     */
    public boolean isUseCoin() {
        return isUseCoin;
    }

    public void setUseCoin(boolean useCoin) {
        isUseCoin = useCoin;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public Long getComboId() {
        return comboId;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public Integer getBuyDoc() {
        return buyDoc;
    }

    public void setBuyDoc(Integer buyDoc) {
        this.buyDoc = buyDoc;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public Integer getUnitDuration() {
        return unitDuration;
    }

    public void setUnitDuration(Integer unitDuration) {
        this.unitDuration = unitDuration;
    }
}
