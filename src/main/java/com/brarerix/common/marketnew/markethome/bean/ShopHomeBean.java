/*
 * Holds plan data: the solution and plan ids, industry, trial flag, grade, expiry text, a
 * pending-order flag and a pre-sales phone. It also holds the list of plan entries and two lists
 * of modules. Values are only stored and returned; nothing is validated or converted, so
 * expireTime stays plain text. The nested ComboVOBean describes one plan entry with its name,
 * type, grade, open status and images. The module lists hold ShopModuleBean objects, the type
 * whose check states ShopHomeUtils derives and writes back.
 */
package com.brarerix.common.marketnew.markethome.bean;

import java.util.List;

/**
 * 高级网络模块中的套餐信息bean
 */
public class ShopHomeBean {

    /**
     * solutionId : 9,
     * comboId : 51,
     * industryName : 房产
     * industryId : 1002
     * isTry : 1
     * grade : 1
     * expireTime : 2020-10-31 23:59:59
     * isHaveUnenabledOrder : 0
     * comboVO : [{"id":51,"comboName":"套餐一","comboType":1,"grade":1,"comboIntroduce":"某某某，某某某，某某某","openStatus":1}]
     */
    private Long solutionId;
    /**
     * 解决方案id
     * @return
     */
    public Long getSolutionId() {
        // solutionId is a boxed Long, so it reads as null when never set, unlike the int fields,
        // which default to 0.
        return solutionId;
    }

    /**
     * 解决方案id
     * @param solutionId
     */
    public void setSolutionId(Long solutionId) {
        this.solutionId = solutionId;
    }
    /**
     * 套餐id
     */
    private Long comboId;
    /**
     * 行业名称
     */
    private String industryName;
    /**
     * 行业id
     */
    private int industryId;
    /**
     * 是否体验套餐(1:是,0:否)
     */
    private int isTry;
    /**
     * 套餐等级
     */
    private int grade;
    /**
     * 到期时间
     */
    private String expireTime;
    /**
     * 是否有未启用订单（1:是，0:否)
     */
    private int isHaveUnenabledOrder;
    /**
     * 售前联系电话
     */
    private String preSalesTelephone;

    /**
     * comboId is also a Long and may be null.
     */
    public Long getComboId() {
        return comboId;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * industryId is an int, so an unset value reads as 0 rather than null.
     */
    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    /**
     * isTry is an int, so a value absent from the data reads as 0 and cannot be told apart from
     * the non-trial value.
     */
    public int getIsTry() {
        return isTry;
    }

    public void setIsTry(int isTry) {
        this.isTry = isTry;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * expireTime is returned exactly as stored, so any date parsing or comparison is left to the
     * caller.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * An unset value reads as 0 and looks the same as having no unenabled orders.
     */
    public int getIsHaveUnenabledOrder() {
        return isHaveUnenabledOrder;
    }

    public void setIsHaveUnenabledOrder(int isHaveUnenabledOrder) {
        this.isHaveUnenabledOrder = isHaveUnenabledOrder;
    }

    public String getPreSalesTelephone() {
        return preSalesTelephone;
    }

    public void setPreSalesTelephone(String preSalesTelephone) {
        this.preSalesTelephone = preSalesTelephone;
    }

    /**
     * 套餐信息
     */
    private List<ComboVOBean> comboVO;
    /**
     * 模块列表
     */
    private List<ShopModuleBean> comboModule;

    /**
     * 行业模块列表
     */
    private List<ShopModuleBean> comboModuleForProfession;

    /**
     * Returns the stored list itself, so changes made through the result affect this bean; it is
     * null when never set.
     */
    public List<ComboVOBean> getComboVO() {
        return comboVO;
    }

    public void setComboVO(List<ComboVOBean> comboVO) {
        this.comboVO = comboVO;
    }

    /**
     * Also returns the stored list itself, and its modules are the objects whose isOn
     * ShopHomeUtils rewrites.
     */
    public List<ShopModuleBean> getComboModule() {
        return comboModule;
    }

    public void setComboModule(List<ShopModuleBean> comboModule) {
        this.comboModule = comboModule;
    }

    /**
     * Holds the same element type as comboModule but keeps the industry modules in a separate
     * list.
     */
    public List<ShopModuleBean> getComboModuleForProfession() {
        return comboModuleForProfession;
    }

    public void setComboModuleForProfession(List<ShopModuleBean> comboModuleForProfession) {
        this.comboModuleForProfession = comboModuleForProfession;
    }


    /**
     * One plan entry. Its id is a primitive long, so it reads as 0 rather than null when absent.
     */
    public static class ComboVOBean {
        /**
         * id : 51
         * comboName : 套餐一
         * comboType : 1
         * grade : 1
         * comboIntroduce : 某某某，某某某，某某某
         * openStatus : 1
         */
        /**
         * 模块图标
         */
        private String moduleIconUrl;
        /**
         * 应用展示图
         */
        private String appDisplayImage;
        /**
         * 套餐id
         */
        private long id;
        /**
         * 套餐名称
         */
        private String comboName;
        /**
         * 套餐类型，1-专业版，2-定制版
         */
        private int comboType;
        /**
         * 套餐等级，1-VIP1，2-VIP2，3-VIP3
         */
        private int grade;
        /**
         * 套餐简介
         */
        private String comboIntroduce;
        /**
         * 是否可开通（1：是，0：否）
         */
        private int openStatus;
        /**
         * 使用情况
         */
        private String openStatusDesc;

        public String getOpenStatusDesc() {
            return openStatusDesc;
        }

        public void setOpenStatusDesc(String openStatusDesc) {
            this.openStatusDesc = openStatusDesc;
        }

        public String getModuleIconUrl() {
            return moduleIconUrl;
        }

        public void setModuleIconUrl(String moduleIconUrl) {
            this.moduleIconUrl = moduleIconUrl;
        }

        public String getAppDisplayImage() {
            return appDisplayImage;
        }

        public void setAppDisplayImage(String appDisplayImage) {
            this.appDisplayImage = appDisplayImage;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getComboName() {
            return comboName;
        }

        public void setComboName(String comboName) {
            this.comboName = comboName;
        }

        /**
         * The type is stored as given; values other than 1 and 2 are not rejected.
         */
        public int getComboType() {
            return comboType;
        }

        public void setComboType(int comboType) {
            this.comboType = comboType;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getComboIntroduce() {
            return comboIntroduce;
        }

        public void setComboIntroduce(String comboIntroduce) {
            this.comboIntroduce = comboIntroduce;
        }

        /**
         * An unset value reads as 0, the "cannot open" value. openStatusDesc is separate text and
         * is not derived from this number.
         */
        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }
    }

}
