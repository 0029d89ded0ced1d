/*
 * Carries the read-only detail of one follow-up record: creator and creation time, the customer,
 * contact, chance, order and clue it links to with their names and status texts, follow type,
 * content, next follow time, reminder settings, attachment images and a list of UserInfoModel
 * entries for reminders. Fields are private and the class declares no setter or constructor, so
 * nothing in it changes a value once the instance exists. Most values, times included, are
 * Strings, so any date math or comparison needs parsing by the caller.
 */
package com.brarerix.crm.model.result.follow;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.crm.model.UserInfoModel;

import java.io.Serializable;
import java.util.List;

public class FollowDetailVO implements Serializable {

    /**
     * createBy is a String here, while OrderDetailVO holds its createBy as a Long, so comparing
     * the two needs a conversion.
     */
    private String createBy;
    private String followId;
    private String chanceId;
    private String chanceName;
    private String viewChanceSalesStage;
    private String orderId;
    private String orderName;
    private String clueId;
    private String clueName;
    private String viewClueStatus;
    private String userJob;
    private String viewFollowType;
    /**
     * followTime, createTime and nextFollowTime are plain Strings that this class neither parses
     * nor checks, so ordering them as text only matches time order if the producer uses a
     * fixed-width, most-significant-first format.
     */
    private String followTime;
    /**
     * joinUser is a primitive long, so an unset value reads as 0 rather than null; OrderDetailVO's
     * joinUser is a boxed Long that can be null.
     */
    private long joinUser;
    private String userName;
    private String userHeadUrl;
    private String createTime;
    private String customerId;
    private String customerName;
    private String viewCustomerStatus;
    private String contactsId;
    private String contactsName;
    private String nextFollowId;
    private String nextFollowTime;
    private String content;
    private String businessId;
    private String businessCode;
    private String businessName;
    private String createUserName;
    private String createUserHeadUrl;
    private String createUserJob;
    private String joinUserName;
    private String viewNextFollowRemindType;
    private String viewNextFollowRemindDuration;
    private List<ImageResultModel> accessoryInfo;
    private List<UserInfoModel> remindUsersInfo;

    public String getCreateBy() {
        return createBy;
    }

    public String getFollowId() {
        return followId;
    }

    public String getChanceId() {
        return chanceId;
    }

    public String getChanceName() {
        return chanceName;
    }

    public String getViewChanceSalesStage() {
        return viewChanceSalesStage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getClueId() {
        return clueId;
    }

    public String getClueName() {
        return clueName;
    }

    public String getViewClueStatus() {
        return viewClueStatus;
    }

    public String getUserJob() {
        return userJob;
    }

    public String getViewFollowType() {
        return viewFollowType;
    }

    public String getFollowTime() {
        return followTime;
    }

    public long getJoinUser() {
        return joinUser;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getViewCustomerStatus() {
        return viewCustomerStatus;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    /**
     * Returns the held list reference, so callers share it with this object; null when never
     * filled.
     */
    public List<ImageResultModel> getAccessoryInfo() {
        return accessoryInfo;
    }

    public List<UserInfoModel> getRemindUsersInfo() {
        return remindUsersInfo;
    }

    public String getNextFollowId() {
        return nextFollowId;
    }

    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public String getContent() {
        return content;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserHeadUrl() {
        return createUserHeadUrl;
    }

    public String getCreateUserJob() {
        return createUserJob;
    }

    public String getJoinUserName() {
        return joinUserName;
    }

    public String getViewNextFollowRemindDuration() {
        return viewNextFollowRemindDuration;
    }

    public String getViewNextFollowRemindType() {
        return viewNextFollowRemindType;
    }
}
