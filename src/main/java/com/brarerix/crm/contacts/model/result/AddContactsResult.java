/*
 * Mutable result describing a contact after it has been added, carrying its ids, personal details,
 * address parts and counters. It mirrors ContactsInfo field for field, except that the birthday is
 * a String here and the detailed address, updater and update time are absent. Each method reads or
 * writes a single field with no checks, so values come back exactly as set. Object fields default
 * to null, contactsFirst to false and contactsCalled to 0.
 */
package com.brarerix.crm.contacts.model.result;

public class AddContactsResult {
    /**
     * 联系人id
     */
    private String contactsId;
    /**
     * 商机id
     */
    private String customerId;
    /**
     *创建人
     */
    private Long createBy;
    /**
     *用户所在企业id
     */
    private Long organizationId;
    /**
     * 用户所在团队id
     */
    private Long teamId;
    /**
     * 客户名称
     */
    private String contactsName;
    /**
     * 主联系人
     */
    private boolean contactsFirst;
    /**
     * 手机号
     */
    private String contactsPhone;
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
     * 加入团队人员
     */
    private Long joinUser;

    /**
     * Plain address line, independent of the region string and the three region codes; setting one
     * leaves the others as they were.
     */
    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    /**
     * Latitude stays a String, so formatting and precision are whatever the setter received.
     */
    public String getContactsAddressLatitude() {
        return contactsAddressLatitude;
    }

    public void setContactsAddressLatitude(String contactsAddressLatitude) {
        this.contactsAddressLatitude = contactsAddressLatitude;
    }

    public String getContactsAddressLongitude() {
        return contactsAddressLongitude;
    }

    public void setContactsAddressLongitude(String contactsAddressLongitude) {
        this.contactsAddressLongitude = contactsAddressLongitude;
    }

    /**
     * Birthday is a String here while ContactsInfo holds a Long, so a value copied between the two
     * must be converted; this class does no conversion.
     */
    public String getContactsBirthday() {
        return contactsBirthday;
    }

    public void setContactsBirthday(String contactsBirthday) {
        this.contactsBirthday = contactsBirthday;
    }

    /**
     * Primitive int, so an unset count reads as 0 and is never null.
     */
    public int getContactsCalled() {
        return contactsCalled;
    }

    /**
     * No lower or upper bound; negative numbers are stored as given.
     */
    public void setContactsCalled(int contactsCalled) {
        this.contactsCalled = contactsCalled;
    }

    /**
     * Returns the remark kept under contactsCommont as stored, null when unset.
     */
    public String getContactsCommont() {
        return contactsCommont;
    }

    public void setContactsCommont(String contactsCommont) {
        this.contactsCommont = contactsCommont;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    /**
     * Is-prefixed getter for a primitive boolean, so the bean property is contactsFirst; it
     * defaults to false.
     */
    public boolean isContactsFirst() {
        return contactsFirst;
    }

    public void setContactsFirst(boolean contactsFirst) {
        this.contactsFirst = contactsFirst;
    }

    public String getContactsFixTel() {
        return contactsFixTel;
    }

    public void setContactsFixTel(String contactsFixTel) {
        this.contactsFixTel = contactsFixTel;
    }

    /**
     * Contact id as a String; null until a value is assigned.
     */
    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    /**
     * Phone text is returned verbatim, with no masking or formatting.
     */
    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getContactsPortraiture() {
        return contactsPortraiture;
    }

    public void setContactsPortraiture(String contactsPortraiture) {
        this.contactsPortraiture = contactsPortraiture;
    }

    public String getContactsPosition() {
        return contactsPosition;
    }

    public void setContactsPosition(String contactsPosition) {
        this.contactsPosition = contactsPosition;
    }

    public String getContactsQq() {
        return contactsQq;
    }

    public void setContactsQq(String contactsQq) {
        this.contactsQq = contactsQq;
    }

    /**
     * contactsRegion is a separate string from the province, city and area codes; setting it does
     * not change them.
     */
    public String getContactsRegion() {
        return contactsRegion;
    }

    public void setContactsRegion(String contactsRegion) {
        this.contactsRegion = contactsRegion;
    }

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

    /**
     * Province code is kept as a String, so leading zeros survive, which a numeric type would
     * drop.
     */
    public void setContactsRegionProvinceCode(String contactsRegionProvinceCode) {
        this.contactsRegionProvinceCode = contactsRegionProvinceCode;
    }

    /**
     * Role text comes back exactly as set; no list of allowed values is enforced.
     */
    public String getContactsRole() {
        return contactsRole;
    }

    public void setContactsRole(String contactsRole) {
        this.contactsRole = contactsRole;
    }

    public String getContactsWechat() {
        return contactsWechat;
    }

    public void setContactsWechat(String contactsWechat) {
        this.contactsWechat = contactsWechat;
    }

    /**
     * Creator id is a Long in this result but a String in ContactsDetailBean, so moving it between
     * the two needs a conversion.
     */
    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    /**
     * Customer id links to another record by value only; nothing here loads or checks the
     * customer.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Long getJoinUser() {
        return joinUser;
    }

    /**
     * Replaces any earlier joinUser; only one Long id is held at a time.
     */
    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    /**
     * Organization and team ids are kept separately, with no check that they match each other.
     */
    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
