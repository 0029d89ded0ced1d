/*
 * Gathers one follow-up and, nested inside it, the next follow-up it schedules. The outer fields
 * and the NextFollowBean held in nextFollowInfo are filled separately through their own setters.
 * The outer object keeps the bean reference it is given rather than a copy. No setter checks its
 * input, so ids for different record kinds can all be set at once or all left null.
 */
package com.brarerix.crm.model.request.follow;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

/**
 * A new follow-up on a customer, contact, clue, chance or order, with the next follow-up it plans.
 */
public class CreateConsumerFollowDTO {

    /**
     * joinUser, teamId and organizationId are primitive longs and read 0 when unset.
     */
    private long joinUser;
    private long teamId;
    private long organizationId;
    private String followType;
    private String content;
    /**
     * Attachments are kept as the caller's list of ImageResultModel, stored by reference.
     */
    private List<ImageResultModel> accessoryInfo;
    private String customerId;
    private String customerName;
    private String customerStatus;
    private String contactsId;
    /**
     * remindUsers is a list of user ids stored as passed; duplicates and an empty list are kept
     * unchanged.
     */
    private List<Long> remindUsers;
    private String clueId;
    private String clueStatus;
    private String chanceId;
    /**
     * chanceSalesStage is an int, so it reads 0 when not set, unlike the string ids beside it,
     * which read null.
     */
    private int chanceSalesStage;
    private String orderId;
    private String orderName;
    /**
     * Holds the nested next follow-up; it is null until setNextFollowInfo is called.
     */
    private NextFollowBean nextFollowInfo;
    /**
     * followTime is a primitive long, 0 until set.
     */
    private long followTime;

    public void setJoinUser(long joinUser) {
        this.joinUser = joinUser;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAccessoryInfo(List<ImageResultModel> accessoryInfo) {
        this.accessoryInfo = accessoryInfo;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public void setRemindUsers(List<Long> remindUsers) {
        this.remindUsers = remindUsers;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setClueStatus(String clueStatus) {
        this.clueStatus = clueStatus;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public void setChanceSalesStage(int chanceSalesStage) {
        this.chanceSalesStage = chanceSalesStage;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setNextFollowInfo(NextFollowBean nextFollowInfo) {
        this.nextFollowInfo = nextFollowInfo;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    /**
     * A nested holder for the planned next follow-up. Its teamId and businessId are separate from
     * the outer object's fields, so a caller must set both copies if they are to match.
     */
    public static class NextFollowBean {

        private long teamId;
        private long createBy;
        private String businessId;
        /**
         * businessCode and joinUser are wrappers and may be null, and scheduleNotice defaults to
         * false.
         */
        private Integer businessCode;
        private boolean scheduleNotice;
        private String content;
        private Long joinUser;
        private String joinUserName;
        /**
         * The remind duration and remind type are two plain ints, each 0 until set, with no range
         * check here.
         */
        private int nextFollowRemindDuration;
        private int nextFollowRemindType;
        private String businessName;
        /**
         * nextFollowTime is a primitive long, 0 when unset.
         */
        private long nextFollowTime;

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setBusinessCode(Integer businessCode) {
            this.businessCode = businessCode;
        }

        public void setScheduleNotice(boolean scheduleNotice) {
            this.scheduleNotice = scheduleNotice;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setJoinUser(Long joinUser) {
            this.joinUser = joinUser;
        }

        public void setJoinUserName(String joinUserName) {
            this.joinUserName = joinUserName;
        }

        public void setNextFollowRemindDuration(int nextFollowRemindDuration) {
            this.nextFollowRemindDuration = nextFollowRemindDuration;
        }

        public void setNextFollowRemindType(int nextFollowRemindType) {
            this.nextFollowRemindType = nextFollowRemindType;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setNextFollowTime(long nextFollowTime) {
            this.nextFollowTime = nextFollowTime;
        }
    }
}
