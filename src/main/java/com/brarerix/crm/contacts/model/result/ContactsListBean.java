/*
 * Holds one contact row for a contacts list: the contact's identity, the customer it belongs to,
 * contact channels, region and address details, creation info and a selection flag for the UI.
 * Every field is a plain String, Integer or boolean reached through getters and setters, and no
 * logic links the fields, so region codes, coordinates and times are kept exactly as given. The
 * class is Serializable, so a whole row can be passed wherever Java serialization is used.
 */
package com.brarerix.crm.contacts.model.result;

import java.io.Serializable;

public class ContactsListBean implements Serializable {
   private String contactsId;
   private String customerId;
   private String joinUser;
   private String customerName;
   private String contactsName;
   private String contactsPhone;
   private String contactsPortraiture;
   /**
    * customerStatus and viewCustomerStatus have getters but no setters in this class, so they are
    * non-null only when something writes the private fields directly, such as reflection-based
    * JSON mapping.
    */
   private String customerStatus;
   private String viewCustomerStatus;
   private String viewContactsRole;
   private String contactsCommont;
   /**
    * This is a boxed Integer, so it is null when never set, and unboxing a null value into an int
    * throws NullPointerException.
    */
   private Integer contactsCalled;
   /**
    * This is a primitive, so it reads as false when never set.
    */
   private boolean contactsFirst;
   private String contactsBirthday;//生日
   private String contactsPosition;//职位
   private String contactsFixTel;//固定电话
   private String contactsEmail;//邮箱
   private String contactsWechat;//微信
   private String contactsQq;//QQ
   /**
    * The combined region value is stored apart from the three code fields below, and nothing here
    * derives one from the other, so changing one leaves the others as they were.
    */
   private String contactsRegion;//地区编码集合
   private String contactsRegionProvinceCode;//省
   private String contactsRegionCityCode;//市
   private String contactsRegionAreaCode;//地区
   private String contactsAddress;//地址
   /**
    * The coordinates are stored as text, so a caller that needs numbers must parse them and handle
    * null or malformed values.
    */
   private String contactsAddressLongitude;//经度
   private String contactsAddressLatitude;//纬度
   /**
    * The creation time is kept as text in whatever format it was supplied, and nothing here parses
    * it.
    */
   private String createTime;
   private String createByDesc;

   /**
    * The accessors are isChecked and setChecked, so JavaBeans introspection sees this property as
    * "checked" rather than "isChecked".
    */
   private boolean isChecked;//选择状态

   public boolean isChecked() {
      return isChecked;
   }

   public void setChecked(boolean checked) {
      isChecked = checked;
   }

   public boolean isContactsFirst() {
      return contactsFirst;
   }

   public void setContactsFirst(boolean contactsFirst) {
      this.contactsFirst = contactsFirst;
   }

   public String getCustomerStatus() {
      return customerStatus;
   }

   public String getViewCustomerStatus() {
      return viewCustomerStatus;
   }

   public String getContactsId() {
      return contactsId;
   }

   public void setContactsId(String contactsId) {
      this.contactsId = contactsId;
   }

   public String getJoinUser() {
      return joinUser;
   }

   public void setJoinUser(String joinUser) {
      this.joinUser = joinUser;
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

   public Integer getContactsCalled() {
      return contactsCalled;
   }

   public void setContactsCalled(Integer contactsCalled) {
      this.contactsCalled = contactsCalled;
   }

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

   public String getContactsRegionProvinceCode() {
      return contactsRegionProvinceCode;
   }

   public void setContactsRegionProvinceCode(String contactsRegionProvinceCode) {
      this.contactsRegionProvinceCode = contactsRegionProvinceCode;
   }

   public String getContactsRegionCityCode() {
      return contactsRegionCityCode;
   }

   public void setContactsRegionCityCode(String contactsRegionCityCode) {
      this.contactsRegionCityCode = contactsRegionCityCode;
   }

   public String getContactsRegionAreaCode() {
      return contactsRegionAreaCode;
   }

   public void setContactsRegionAreaCode(String contactsRegionAreaCode) {
      this.contactsRegionAreaCode = contactsRegionAreaCode;
   }

   public String getContactsAddress() {
      return contactsAddress;
   }

   public void setContactsAddress(String contactsAddress) {
      this.contactsAddress = contactsAddress;
   }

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

   public String getContactsCommont() {
      return contactsCommont;
   }

   public void setContactsCommont(String contactsCommont) {
      this.contactsCommont = contactsCommont;
   }

   public String getCreateTime() {
      return createTime;
   }

   public void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public String getCreateByDesc() {
      return createByDesc;
   }

   public void setCreateByDesc(String createByDesc) {
      this.createByDesc = createByDesc;
   }
}
