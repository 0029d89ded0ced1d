/*
 * Describes one membership combo as listed in ComboObjectEntity, with its identity, display text,
 * pricing, status codes and module tree. Money values such as the beyond-number price, single
 * price and initial price use BigDecimal. The base count initNumber and priceRange are kept as
 * strings. Coded values such as charge mode, combo type, status, population type, grade and open
 * status are nullable Integers, and their meanings are not defined in this class. Getters hand
 * back stored arrays and lists directly.
 */
package com.brarerix.common.market.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @description 套餐入口配置
 */
public class ComboEntity implements Serializable {

    /**
     * Boxed Long, so null until set; unboxing it unchecked throws NullPointerException.
     */
    private Long id;
    private String comboName;//套餐名
    private Integer acquireCondition;//获取条件
    private String scalableMember; //适用成员
    private String industry;//适用行业
    private Integer chargeMode;  //收费模式
    private Integer comboType;   //套餐类型
    private BigDecimal beyondNumberPrice;//超过数量时的价格
    private Integer beyondNumberPriceType;//超过数量时的价格方式
    private Integer comboStatus;    //套餐状态
    private Integer populationType;  //人群类型
    /**
     * Kept as free text; nothing here splits it into bounds or checks its format.
     */
    private String priceRange;
    /**
     * BigDecimal keeps decimal amounts exact, unlike the Double prices in BasePriceVO.
     */
    private BigDecimal singlePrice;  //单价
    private Integer grade; //'会员级别'
    /**
     * Same name and Integer type as BuyDurationRes.durationType, with no codes defined here.
     */
    private Integer durationType;
    /**
     * A String array here, while ComboMessageBean keeps vipServices as a List of strings.
     */
    private String[] vipServices;   //服务内容
    private String simpleIntroduce;  //套餐简介
    private String comboIntroduce; //套餐描述（富文本）
    /**
     * A count stored as a String, so it must be parsed before any arithmetic and may not hold
     * digits.
     */
    private String initNumber;  //基础人数（容量）
    private BigDecimal initPrice; //初始价格（基础容量价格）
    private Integer openStatus; //开通状态
    private String appDisplayImage;//APP显示图标
    private List<ModuleEntity> moduleTreeList;  //模块列表
    private Integer serialNumber;//编号

    public String getComboName() {
        return comboName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public Integer getAcquireCondition() {
        return acquireCondition;
    }

    public void setAcquireCondition(Integer acquireCondition) {
        this.acquireCondition = acquireCondition;
    }

    public String getScalableMember() {
        return scalableMember;
    }

    public void setScalableMember(String scalableMember) {
        this.scalableMember = scalableMember;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public Integer getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(Integer chargeMode) {
        this.chargeMode = chargeMode;
    }

    public Integer getComboType() {
        return comboType;
    }

    public void setComboType(Integer comboType) {
        this.comboType = comboType;
    }

    public Integer getBeyondNumberPriceType() {
        return beyondNumberPriceType;
    }

    public void setBeyondNumberPriceType(Integer beyondNumberPriceType) {
        this.beyondNumberPriceType = beyondNumberPriceType;
    }

    public BigDecimal getBeyondNumberPrice() {
        return beyondNumberPrice;
    }

    public void setBeyondNumberPrice(BigDecimal beyondNumberPrice) {
        this.beyondNumberPrice = beyondNumberPrice;
    }

    public Integer getComboStatus() {
        return comboStatus;
    }

    public void setComboStatus(Integer comboStatus) {
        this.comboStatus = comboStatus;
    }

    public Integer getPopulationType() {
        return populationType;
    }

    public void setPopulationType(Integer populationType) {
        this.populationType = populationType;
    }

    public Integer getDurationType() {
        return durationType;
    }

    public void setDurationType(Integer durationType) {
        this.durationType = durationType;
    }

    /**
     * Returns the stored array, not a copy, so changes by callers show up in this entity.
     */
    public String[] getVipServices() {
        return vipServices;
    }

    public void setVipServices(String[] vipServices) {
        this.vipServices = vipServices;
    }

    public String getSimpleIntroduce() {
        return simpleIntroduce;
    }

    public void setSimpleIntroduce(String simpleIntroduce) {
        this.simpleIntroduce = simpleIntroduce;
    }

    public String getComboIntroduce() {
        return comboIntroduce;
    }

    public void setComboIntroduce(String comboIntroduce) {
        this.comboIntroduce = comboIntroduce;
    }

    public String getInitNumber() {
        return initNumber;
    }

    public void setInitNumber(String initNumber) {
        this.initNumber = initNumber;
    }

    public BigDecimal getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(BigDecimal initPrice) {
        this.initPrice = initPrice;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(Integer openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Returns the stored list itself; it is null until set.
     */
    public List<ModuleEntity> getModuleTreeList() {
        return moduleTreeList;
    }

    public void setModuleTreeList(List<ModuleEntity> moduleTreeList) {
        this.moduleTreeList = moduleTreeList;
    }

    public String getAppDisplayImage() {
        return appDisplayImage;
    }

    public void setAppDisplayImage(String appDisplayImage) {
        this.appDisplayImage = appDisplayImage;
    }
}
