/*
 * Mutable holder for one contact's data on the request side, carried inside ContactsCreateModel.
 * It groups ownership ids, personal details, contact channels, a split address with coordinates
 * and region codes, and updater fields. Every method only reads or writes one field, with no
 * validation, trimming or conversion, so values come back exactly as they were set. Birthday and
 * update time are Long values, while longitude, latitude and region codes are plain strings. Unset
 * object fields read back as null, contactsFirst as false and contactsCalled as 0.
 */
package com.brarerix.crm.contacts.model.request;

public class ContactsInfo {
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
    private Long contactsBirthday;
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
     * 详细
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
     * 加入团队人员
     */
    private Long joinUser;
    /**
     *修改人
     */
    private Long updateBy;
    /**
     * 更新时间
     */
    private Long updateTime;

    /**
     * Stores the detailed address text as passed, null included, apart from contactsAddress and
     * contactsRegion; nothing in this class combines these three values.
     */
    public void setContactsAccurateAddress(String contactsAccurateAddress) {
        this.contactsAccurateAddress = contactsAccurateAddress;
    }

    /**
     * Returns the updater id as a boxed Long, null when never set; unboxing it into a long without
     * a null check throws NullPointerException.
     */
    public Long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Update time is a Long here, not a formatted string, so any unit or time zone is decided by
     * whoever sets it; this class applies none.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Free-form address line kept apart from the province, city and area codes; changing one does
     * not update the others.
     */
    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    /**
     * Latitude is held as text, so no numeric parse or range check happens; a value such as "91"
     * or "abc" is stored and returned unchanged.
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

    /**
     * Longitude pairs with latitude only by convention; the two setters are independent, so one
     * can hold a value while the other stays null.
     */
    public void setContactsAddressLongitude(String contactsAddressLongitude) {
        this.contactsAddressLongitude = contactsAddressLongitude;
    }

    /**
     * Birthday is a Long, so the encoding is chosen by the caller; null means not provided.
     */
    public Long getContactsBirthday() {
        return contactsBirthday;
    }

    public void setContactsBirthday(Long contactsBirthday) {
        this.contactsBirthday = contactsBirthday;
    }

    /**
     * Returns a primitive int, so an unset count reads as 0 rather than null, and a caller cannot
     * tell "never set" from zero.
     */
    public int getContactsCalled() {
        return contactsCalled;
    }

    /**
     * Accepts any int, negative values included; no bound is enforced.
     */
    public void setContactsCalled(int contactsCalled) {
        this.contactsCalled = contactsCalled;
    }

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
     * Uses the is-prefix for a primitive boolean, so bean tools see the property as contactsFirst;
     * an unset value reads as false.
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
     * Contact id is a String, unlike the Long ids for creator, organization and team; null when no
     * id has been set.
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

    public String getContactsPhone() {
        return contactsPhone;
    }

    /**
     * Phone is stored verbatim as text, so leading zeros and a plus sign survive; no format check
     * is made.
     */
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

    public String getContactsRegion() {
        return contactsRegion;
    }

    public void setContactsRegion(String contactsRegion) {
        this.contactsRegion = contactsRegion;
    }

    /**
     * Area, city and province codes are three separate strings, with no check that they nest
     * inside each other or agree.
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
     * Returns contactsRole exactly as set; the class defines no set of allowed values.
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
     * Creator id as a boxed Long; passing null to the setter clears it.
     */
    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    /**
     * Customer id refers to another record only by value; no lookup or existence check happens
     * here.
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
     * joinUser holds a single Long, so only one user id at a time; a new call replaces the
     * previous one.
     */
    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    /**
     * Organization and team ids are stored independently; nothing here checks that the team
     * belongs to the organization.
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
