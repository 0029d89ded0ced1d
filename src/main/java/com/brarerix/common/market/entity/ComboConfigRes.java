/*
 * Gathers what a purchase configuration needs for one combo: name, introduction, service titles,
 * the selectable durations, people counts and document-space sizes, the module tree and a price
 * breakdown. People counts and space sizes share the BuyItemRes shape, each a number with a
 * default marker. Unlike the BuyDurationRes and BasePriceVO it holds, this class is not
 * Serializable.
 */
package com.brarerix.common.market.entity;

import java.util.List;

/**
 * @description 套餐入口参数配置DTO
 */
public class ComboConfigRes {

    /**
     * "buyDurationList"   购买时长列表
     * "buyDocumentSpaceList"   购买空间容量列表
     * "buyPeopleList"   购买人数列表
     */
    private String comboName;
    private String comboIntroduce;
    /**
     * getComboService returns this stored array itself, so a caller that changes its elements
     * changes this object too.
     */
    private String[] comboService;
    private List<BuyDurationRes> buyDurationList;
    /**
     * Shares its element type with buyDocumentSpaceList, so a BuyItemRes alone does not tell which
     * list it came from.
     */
    private List<BuyItemRes> buyPeopleList;
    private List<ModuleEntity> moduleTreeList;
    private List<BuyItemRes> buyDocumentSpaceList;
    /**
     * Null until set; code reading price parts from it must check it first.
     */
    private BasePriceVO priceVO;


    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getComboIntroduce() {
        return comboIntroduce;
    }

    public void setComboIntroduce(String comboIntroduce) {
        this.comboIntroduce = comboIntroduce;
    }

    public String[] getComboService() {
        return comboService;
    }

    public void setComboService(String[] comboService) {
        this.comboService = comboService;
    }

    public List<BuyDurationRes> getBuyDurationList() {
        return buyDurationList;
    }

    public void setBuyDurationList(List<BuyDurationRes> buyDurationList) {
        this.buyDurationList = buyDurationList;
    }

    public List<BuyItemRes> getBuyPeopleList() {
        return buyPeopleList;
    }

    public void setBuyPeopleList(List<BuyItemRes> buyPeopleList) {
        this.buyPeopleList = buyPeopleList;
    }

    public List<ModuleEntity> getModuleTreeList() {
        return moduleTreeList;
    }

    public void setModuleTreeList(List<ModuleEntity> moduleTreeList) {
        this.moduleTreeList = moduleTreeList;
    }

    public List<BuyItemRes> getBuyDocumentSpaceList() {
        return buyDocumentSpaceList;
    }

    public void setBuyDocumentSpaceList(List<BuyItemRes> buyDocumentSpaceList) {
        this.buyDocumentSpaceList = buyDocumentSpaceList;
    }

    public BasePriceVO getPriceVO() {
        return priceVO;
    }

    public void setPriceVO(BasePriceVO priceVO) {
        this.priceVO = priceVO;
    }

}
