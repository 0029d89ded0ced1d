/*
 * Holds a configuration response for a package: pre-sales phone, default choices, combo name,
 * introduction and services, the people, duration and document-space option lists, and the module
 * tree. It only stores values through getters and setters and performs no checks or conversions.
 * Nested beans describe one duration option, the default duration, one people option, one
 * document-space option and a price breakdown.
 */
package com.brarerix.common.marketnew.configure;

import com.brarerix.common.marketnew.configure.mockbean.ModuleTreeListBean;

import java.util.List;

//主要为了解析树形结构和其他
public class ConfigBean {

    /**
     * Phone number for pre-sales contact; null when absent.
     */
    private String preSalesTelephone;
    /**
     * Default people count; an int, so it reads 0 when never set.
     */
    private int pepleDefult;
    /**
     * The default duration as its own object, with the same fields as one entry of
     * buyDurationList.
     */
    private DbuyDurationDefultBean dbuyDurationDefult;
    private int moduleDocumentDefult;
    private String comboName;
    private String comboIntroduce;
    /**
     * getLastTime and setLastTime read and write this capitalised field; the lowercase lastTime
     * below has no accessors of its own.
     */
    private String LastTime;
    private String lastTime;
    private int buyPeople;
    /**
     * A boxed Long, so it is null when unset and unboxing it would throw NullPointerException.
     */
    private Long priceVO;
    /**
     * Service descriptions of the combo as plain strings.
     */
    private List<String> comboService;
    private List<BuyPeopleListBean> buyPeopleList;
    private List<BuyDurationListBean> buyDurationList;
    private List<BuyDocumentSpaceListBean> buyDocumentSpaceList;
    /**
     * Tree of included modules; each node carries its children, the form that ConfigActivity
     * flattens for its expandable list.
     */
    private List<ModuleTreeListBean> moduleTreeList;

    public String getPreSalesTelephone() {
        return preSalesTelephone;
    }

    public void setPreSalesTelephone(String preSalesTelephone) {
        this.preSalesTelephone = preSalesTelephone;
    }

    public int getPepleDefult() {
        return pepleDefult;
    }

    public void setPepleDefult(int pepleDefult) {
        this.pepleDefult = pepleDefult;
    }

    public DbuyDurationDefultBean getDbuyDurationDefult() {
        return dbuyDurationDefult;
    }

    public void setDbuyDurationDefult(DbuyDurationDefultBean dbuyDurationDefult) {
        this.dbuyDurationDefult = dbuyDurationDefult;
    }

    public int getModuleDocumentDefult() {
        return moduleDocumentDefult;
    }

    public void setModuleDocumentDefult(int moduleDocumentDefult) {
        this.moduleDocumentDefult = moduleDocumentDefult;
    }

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

    public List<String> getComboService() {
        return comboService;
    }

    public void setComboService(List<String> comboService) {
        this.comboService = comboService;
    }

    /**
     * Returns LastTime, not lastTime.
     */
    public String getLastTime() {
        return LastTime;
    }

    /**
     * Writes LastTime; the parameter name matches the lowercase field but that field is left
     * untouched.
     */
    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public int getBuyPeople() {
        return buyPeople;
    }

    public void setBuyPeople(int buyPeople) {
        this.buyPeople = buyPeople;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Long getPriceVO() {
        return priceVO;
    }

    public void setPriceVO(Long priceVO) {
        this.priceVO = priceVO;
    }

    public List<BuyPeopleListBean> getBuyPeopleList() {
        return buyPeopleList;
    }

    public void setBuyPeopleList(List<BuyPeopleListBean> buyPeopleList) {
        this.buyPeopleList = buyPeopleList;
    }

    public List<BuyDurationListBean> getBuyDurationList() {
        return buyDurationList;
    }

    public void setBuyDurationList(List<BuyDurationListBean> buyDurationList) {
        this.buyDurationList = buyDurationList;
    }

    public List<BuyDocumentSpaceListBean> getBuyDocumentSpaceList() {
        return buyDocumentSpaceList;
    }

    public void setBuyDocumentSpaceList(List<BuyDocumentSpaceListBean> buyDocumentSpaceList) {
        this.buyDocumentSpaceList = buyDocumentSpaceList;
    }

    public List<ModuleTreeListBean> getModuleTreeList() {
        return moduleTreeList;
    }

    public void setModuleTreeList(List<ModuleTreeListBean> moduleTreeList) {
        this.moduleTreeList = moduleTreeList;
    }

    /**
     * Describes the default duration; isDefault here is an int flag rather than a boolean.
     */
    public static class DbuyDurationDefultBean {

        private int durationType;
        private int duration;
        private int unit;
        private int durationDays;
        /**
         * Typed as Object, so the held value has no fixed type and callers must cast it
         * themselves.
         */
        private Object durationInfo;
        /**
         * An int flag; callers compare it to a number rather than testing it as a boolean.
         */
        private int isDefault;
        private Object delDays;

        public int getDurationType() {
            return durationType;
        }

        public void setDurationType(int durationType) {
            this.durationType = durationType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getDurationDays() {
            return durationDays;
        }

        public void setDurationDays(int durationDays) {
            this.durationDays = durationDays;
        }

        public Object getDurationInfo() {
            return durationInfo;
        }

        public void setDurationInfo(Object durationInfo) {
            this.durationInfo = durationInfo;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public Object getDelDays() {
            return delDays;
        }

        public void setDelDays(Object delDays) {
            this.delDays = delDays;
        }
    }


    /**
     * One choice of people count: num is the count and isDefault flags the preselected entry.
     */
    public static class BuyPeopleListBean {

        private int isDefault;
        private int num;

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * One duration choice; it has the same fields as DbuyDurationDefultBean but is a separate
     * type, so values must be copied between them field by field.
     */
    public static class BuyDurationListBean {

        private int durationType;
        private int duration;
        private int unit;
        private int durationDays;
        private Object durationInfo;
        private int isDefault;
        private Object delDays;

        public int getDurationType() {
            return durationType;
        }

        public void setDurationType(int durationType) {
            this.durationType = durationType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getDurationDays() {
            return durationDays;
        }

        public void setDurationDays(int durationDays) {
            this.durationDays = durationDays;
        }

        public Object getDurationInfo() {
            return durationInfo;
        }

        public void setDurationInfo(Object durationInfo) {
            this.durationInfo = durationInfo;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public Object getDelDays() {
            return delDays;
        }

        public void setDelDays(Object delDays) {
            this.delDays = delDays;
        }

    }

    /**
     * Price breakdown: only price is typed, as a double; the coin-related fields are all Object.
     */
    public static class PriceVOBean {

        /**
         * A primitive double, so it reads 0.0 when unset.
         */
        private double price;
        /**
         * Held as Object, like the other coin fields, so no numeric type is enforced.
         */
        private Object yunCoinPrice;
        private Object needPrice;
        private Object hasYunCoin;
        private Object yunCoin;
        private Object needYunCoin;
        private Object useYunCoin;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Object getYunCoinPrice() {
            return yunCoinPrice;
        }

        public void setYunCoinPrice(Object yunCoinPrice) {
            this.yunCoinPrice = yunCoinPrice;
        }

        public Object getNeedPrice() {
            return needPrice;
        }

        public void setNeedPrice(Object needPrice) {
            this.needPrice = needPrice;
        }

        public Object getHasYunCoin() {
            return hasYunCoin;
        }

        public void setHasYunCoin(Object hasYunCoin) {
            this.hasYunCoin = hasYunCoin;
        }

        public Object getYunCoin() {
            return yunCoin;
        }

        public void setYunCoin(Object yunCoin) {
            this.yunCoin = yunCoin;
        }

        public Object getNeedYunCoin() {
            return needYunCoin;
        }

        public void setNeedYunCoin(Object needYunCoin) {
            this.needYunCoin = needYunCoin;
        }

        public Object getUseYunCoin() {
            return useYunCoin;
        }

        public void setUseYunCoin(Object useYunCoin) {
            this.useYunCoin = useYunCoin;
        }
    }


    /**
     * One document-space choice, with the same isDefault and num pair as the people option.
     */
    public static class BuyDocumentSpaceListBean {

        private int isDefault;
        private int num;

        /**
         * No-argument constructor; both fields start at 0.
         */
        public BuyDocumentSpaceListBean() {
        }

        /**
         * Sets both fields in one call, e.g. new BuyDocumentSpaceListBean(1, 10) gives a flagged
         * option with num 10.
         */
        public BuyDocumentSpaceListBean(int isDefault, int num) {
            this.isDefault = isDefault;
            this.num = num;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }


}
