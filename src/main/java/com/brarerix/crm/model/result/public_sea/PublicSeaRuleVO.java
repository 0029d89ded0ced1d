/*
 * Holds the rule settings of one public sea. It contains a single receive-rule entry with an
 * enable flag and a day count, the sea status, and a list of rule entries. Each rule entry gives a
 * seas type, status, nature type, follow-up days and time strings. The outer class and both static
 * nested beans are mutable, with getters and setters and no logic, so the meaning of each code
 * comes only from the field comments. None of the three types implements Serializable.
 */
package com.brarerix.crm.model.result.public_sea;

import java.util.List;

/**
 * 公海規則相关
 */
public class PublicSeaRuleVO {


    /**
     * A single entry, not a list; null until setPublicSeasGetRuleEntity is called.
     */
    private PublicSeasGetRuleEntityBean publicSeasGetRuleEntity;
    /**
     * An int status that reads 0 when unset; it is stored apart from the seasStatus of each rule
     * entry.
     */
    private int seasStatus;
    private List<PublicSeasRuleEntityListBean> publicSeasRuleEntityList;

    public PublicSeasGetRuleEntityBean getPublicSeasGetRuleEntity() {
        return publicSeasGetRuleEntity;
    }

    public void setPublicSeasGetRuleEntity(PublicSeasGetRuleEntityBean publicSeasGetRuleEntity) {
        this.publicSeasGetRuleEntity = publicSeasGetRuleEntity;
    }

    public int getSeasStatus() {
        return seasStatus;
    }

    public void setSeasStatus(int seasStatus) {
        this.seasStatus = seasStatus;
    }

    public List<PublicSeasRuleEntityListBean> getPublicSeasRuleEntityList() {
        return publicSeasRuleEntityList;
    }

    public void setPublicSeasRuleEntityList(List<PublicSeasRuleEntityListBean> publicSeasRuleEntityList) {
        this.publicSeasRuleEntityList = publicSeasRuleEntityList;
    }

    /**
     * A static nested holder whose isEnable is an int flag and whose receiveDay is an int day
     * count; both read 0 when unset.
     */
    public static class PublicSeasGetRuleEntityBean {

        private int isEnable;
        private int receiveDay;
        /**
         * Carries its own seasId, which nothing here checks against the seasId of the rule
         * entries.
         */
        private String seasId;

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getReceiveDay() {
            return receiveDay;
        }

        public void setReceiveDay(int receiveDay) {
            this.receiveDay = receiveDay;
        }

        public String getSeasId() {
            return seasId;
        }

        public void setSeasId(String seasId) {
            this.seasId = seasId;
        }
    }

    /**
     * One rule entry, in which seasType, seasStatus and natureType together pick which rule it is.
     * For example, seasType 1 with natureType 2 is a customer rule for no follow-up, per the field
     * comments below.
     */
    public static class PublicSeasRuleEntityListBean {

        private String createTime;
        private String ruleId;
        /**
         * delimitationSeasTime, remindTime and createTime are strings, with no parsing or format
         * check here.
         */
        private String delimitationSeasTime;
        /**
         * An int enable flag, like the one in the receive-rule entry; it reads 0 when unset.
         */
        private int isEnable;
        private int seasType;// 1客户2商机3线索4合同回款收款计划.
        private int seasStatus;//客户对应1公海,商机2公海,线索3公海,合同回款收款计划对应2公海所有值0
        private String seasId;
        private int natureType;//规则类型:客户 1无成交,2无跟进,3低意向/无意向,4未成交(实缴金额/合同金额)商机 0销售阶段无变化线索 0状态无变化合同回款 0距上次跟进时间
        private String remindTime;
        /**
         * An int day count that reads 0 when unset; this class does not link it to remindTime or
         * delimitationSeasTime.
         */
        private int failureFollowDay;

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getSeasId() {
            return seasId;
        }

        public void setSeasId(String seasId) {
            this.seasId = seasId;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public int getSeasType() {
            return seasType;
        }

        public void setSeasType(int seasType) {
            this.seasType = seasType;
        }

        public int getSeasStatus() {
            return seasStatus;
        }

        public void setSeasStatus(int seasStatus) {
            this.seasStatus = seasStatus;
        }

        public int getNatureType() {
            return natureType;
        }

        public void setNatureType(int natureType) {
            this.natureType = natureType;
        }

        public int getFailureFollowDay() {
            return failureFollowDay;
        }

        public void setFailureFollowDay(int failureFollowDay) {
            this.failureFollowDay = failureFollowDay;
        }

        public String getDelimitationSeasTime() {
            return delimitationSeasTime;
        }

        public void setDelimitationSeasTime(String delimitationSeasTime) {
            this.delimitationSeasTime = delimitationSeasTime;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
