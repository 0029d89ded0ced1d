/*
 * Serializable view of one contact for a detail response, combining the contact's own fields with
 * customer name and status, creator display data, follow-up times and permission strings.
 * Birthday, create and update times and the creator id are Strings here, while ContactsInfo keeps
 * birthday, update time and creator id as Long values. Most fields have a plain getter and setter,
 * but userModel, userId and contactsHeadUrl have only getters. As a Serializable type, any
 * non-null field it holds must itself be serializable, including the CommonUserModel in userModel,
 * or Java serialization fails.
 */
package com.brarerix.crm.contacts.model.result;

import com.brarerix.crm.model.result.common.CommonUserModel;

import java.io.Serializable;

public class ContactsDetailBean implements Serializable {
    /**
     * 联系人id
     */
    private String contactsId;
    /**
     * 商机id
     */
    private String customerId;
    /**
     * 商机名称
     */
    private String customerName;
    /**
     * 商机状态
     */
    private String customerStatus;
    /**
     * 创建者
     */
    private String createBy;
    /**
     * 创建者姓名
     */
    private String createUserName;
    /**
     * 创建者头像
     */
    private String contactsHeadUrl;
    /**
     * 创建者id
     */
    private Long userId;
    /**
     * 用户所在企业名称
     */
    private String createOrganizationName;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 客户名称
     */
    private String contactsName;
    /**
     * 手机号
     */
    private String contactsPhone;
    /**
     * 主联系人
     */
    private boolean contactsFirst;
    /**
     * 性别
     */
    private String contactsRole;
    /**
     * 出生年月日
     */
    private String contactsBirthday;
    /**
     * 职位
     */
    private String contactsPosition;
    /**
     * 固定电话
     */
    private String contactsFixTel;
    /**
     * 地址头像
     */
    private String contactsPortraiture;
    /**
     * 电子邮箱
     */
    private String contactsEmail;
    /**
     * 微信
     */
    private String contactsWechat;
    /**
     * qq
     */
    private String contactsQq;
    /**
     * 地址
     */
    private String contactsRegion;
    /**
     * 详细地址
     */
    private String contactsAccurateAddress;
    /**
     * 地址
     */
    private String contactsAddress;
    /**
     * 经度
     */
    private String contactsAddressLongitude;
    /**
     * 纬度
     */
    private String contactsAddressLatitude;
    /**
     * 省
     */
    private String contactsRegionProvinceCode;
    /**
     * 市
     */
    private String contactsRegionCityCode;
    /**
     * 区
     */
    private String contactsRegionAreaCode;
    /**
     * 备注
     */
    private String contactsCommont;
    /**
     * 被联系次数
     */
    private int contactsCalled;
    /**
     * 下次联系时间
     */
    private String nextFollowTime;
    /**
     * 最近联系时间
     */
    private String lastFollowTime;
    /**
     * 未完成跟进
     */
    private String lateFinishTime;
    /**
     * CommonUserModel
     */
    private CommonUserModel userModel;
    /**
     * 加入团队人员
     */
    private Long joinUser;
    /**
     * 是否是主联系人
     */
    private String primaryContact;
    /**
     * 联系人操作权限
     */
    private String viewContactsRole;

    /**
     * Returns the same CommonUserModel instance held here, not a copy, so a caller's changes to it
     * show in this bean; null when never assigned.
     */
    public CommonUserModel getUserModel() {
        return userModel;
    }

    /**
     * Creator id as a boxed Long, separate from the String createBy; this class does not keep the
     * two in step.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the head image URL string unchanged, null when never assigned.
     */
    public String getContactsHeadUrl() {
        return contactsHeadUrl;
    }

    /**
     * Detailed address, held apart from contactsAddress and the region fields; none of them is
     * derived from the others.
     */
    public String getContactsAccurateAddress() {
        return contactsAccurateAddress;
    }

    public void setContactsAccurateAddress(String contactsAccurateAddress) {
        this.contactsAccurateAddress = contactsAccurateAddress;
    }

    /**
     * primaryContact is a String kept alongside the boolean contactsFirst; setting one does not
     * change the other.
     */
    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    /**
     * joinUser is a single Long id; null when no user is set.
     */
    public Long getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    /**
     * customerStatus and viewCustomerStatus are two independent strings; neither is computed from
     * the other.
     */
    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    /**
     * Reads viewCustomerStatus, whose field is declared after this method; Java allows a method
     * body to use a field declared later in the class.
     */
    public String getViewCustomerStatus() {
        return viewCustomerStatus;
    }

    public void setViewCustomerStatus(String viewCustomerStatus) {
        this.viewCustomerStatus = viewCustomerStatus;
    }

    /**
     * 查看商机状态
     */
    private String viewCustomerStatus;

    /**
     * Is-prefixed getter for a primitive boolean, so bean tools name the property contactsFirst;
     * an unset value reads as false.
     */
    public boolean isContactsFirst() {
        return contactsFirst;
    }

    public void setContactsFirst(boolean contactsFirst) {
        this.contactsFirst = contactsFirst;
    }

    public String getContactsRole() {
        return contactsRole;
    }

    public void setContactsRole(String contactsRole) {
        this.contactsRole = contactsRole;
    }

    /**
     * Area, city and province codes are separate strings, with no check that they belong together.
     */
    public String getContactsRegionAreaCode() {
        return contactsRegionAreaCode;
    }

    public void setContactsRegionAreaCode(String contactsRegionAreaCode) {
        this.contactsRegionAreaCode = contactsRegionAreaCode;
    }

    public String getContactsRegionCityCode() {
        return contactsRegionCityCode;
    }

    public void setContactsRegionCityCode(String contactsRegionCityCode) {
        this.contactsRegionCityCode = contactsRegionCityCode;
    }

    public String getContactsRegionProvinceCode() {
        return contactsRegionProvinceCode;
    }

    public void setContactsRegionProvinceCode(String contactsRegionProvinceCode) {
        this.contactsRegionProvinceCode = contactsRegionProvinceCode;
    }

    /**
     * Next, last and late follow-up times are all Strings, so their format is set by whoever fills
     * them and nothing here parses or compares them.
     */
    public String getNextFollowTime() {
        return nextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }

    public String getLastFollowTime() {
        return lastFollowTime;
    }

    public void setLastFollowTime(String lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public String getLateFinishTime() {
        return lateFinishTime;
    }

    public void setLateFinishTime(String lateFinishTime) {
        this.lateFinishTime = lateFinishTime;
    }

    /**
     * createBy is a String here but a Long in ContactsInfo and AddContactsResult, so copying
     * between them requires a conversion.
     */
    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Creator name and organization name are stored text set through their setters, not looked up
     * from createBy.
     */
    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateOrganizationName() {
        return createOrganizationName;
    }

    public void setCreateOrganizationName(String createOrganizationName) {
        this.createOrganizationName = createOrganizationName;
    }

    /**
     * Create and update times are Strings, and no ordering between them is checked, so updateTime
     * may hold any value relative to createTime.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Contact id as a String; null until assigned.
     */
    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    /**
     * viewContactsRole is a free string; this class attaches no meaning to its values and runs no
     * permission check itself.
     */
    public String getViewContactsRole() {
        return viewContactsRole;
    }

    public void setViewContactsRole(String viewContactsRole) {
        this.viewContactsRole = viewContactsRole;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    /**
     * Primitive int, so an unset count reads as 0 and can never be null.
     */
    public int getContactsCalled() {
        return contactsCalled;
    }

    public void setContactsCalled(int contactsCalled) {
        this.contactsCalled = contactsCalled;
    }

    /**
     * Birthday is a String here, while ContactsInfo holds the same data as a Long.
     */
    public String getContactsBirthday() {
        return contactsBirthday;
    }

    public void setContactsBirthday(String contactsBirthday) {
        this.contactsBirthday = contactsBirthday;
    }

    public String getContactsPosition() {
        return contactsPosition;
    }

    public void setContactsPosition(String contactsPosition) {
        this.contactsPosition = contactsPosition;
    }

    public String getContactsFixTel() {
        return contactsFixTel;
    }

    public void setContactsFixTel(String contactsFixTel) {
        this.contactsFixTel = contactsFixTel;
    }

    public String getContactsPortraiture() {
        return contactsPortraiture;
    }

    public void setContactsPortraiture(String contactsPortraiture) {
        this.contactsPortraiture = contactsPortraiture;
    }

    /**
     * Email, WeChat and QQ values are stored as given, with no format check on any of them.
     */
    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    public String getContactsWechat() {
        return contactsWechat;
    }

    public void setContactsWechat(String contactsWechat) {
        this.contactsWechat = contactsWechat;
    }

    public String getContactsQq() {
        return contactsQq;
    }

    public void setContactsQq(String contactsQq) {
        this.contactsQq = contactsQq;
    }

    public String getContactsRegion() {
        return contactsRegion;
    }

    public void setContactsRegion(String contactsRegion) {
        this.contactsRegion = contactsRegion;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    /**
     * Longitude and latitude are Strings set independently, so one may be null while the other has
     * a value.
     */
    public String getContactsAddressLongitude() {
        return contactsAddressLongitude;
    }

    public void setContactsAddressLongitude(String contactsAddressLongitude) {
        this.contactsAddressLongitude = contactsAddressLongitude;
    }

    public String getContactsAddressLatitude() {
        return contactsAddressLatitude;
    }

    public void setContactsAddressLatitude(String contactsAddressLatitude) {
        this.contactsAddressLatitude = contactsAddressLatitude;
    }

    /**
     * Returns the remark stored under contactsCommont, null when unset.
     */
    public String getContactsCommont() {
        return contactsCommont;
    }

    /**
     * Overwrites the remark with the value passed, null allowed.
     */
    public void setContactsCommont(String contactsCommont) {
        this.contactsCommont = contactsCommont;
    }
}
