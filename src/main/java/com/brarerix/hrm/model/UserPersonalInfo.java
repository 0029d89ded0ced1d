/*
 * Holds a member's personal record as serializable fields with plain getters and setters: identity
 * card details, family and political codes, work start, social accounts, age and work years. No
 * field is transient, so all of them, identity and account numbers included, are in the serialized
 * form. The Integer fields are codes whose meanings are not mapped here.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class UserPersonalInfo implements Serializable {

    /**
     * 成员id
     */
    private String userId;
    /**
     * 成员性别
     */
    private Integer userGender;
    /**
     * 生日
     */
    private String userBirth;
    /**
     * 身份证姓名
     */
    private String idCardName;
    /**
     * 身份证号码
     */
    private String idNumber;
    /**
     * 身份证地址
     */
    private String idCardAddress;
    /**
     * 民族
     */
    private String nation;
    /**
     * 婚姻状况
     */
    private Integer maritalStatus;
    /**
     * 证件有效期类型  1长期有效  2 固定时间有效
     */
    private Integer idCardValidityType;
    /**
     * 证件有效期（受上面的证件有效期类型影响）
     */
    private String idCardValidity;
    /**
     * 首次工作开始时间
     */
    private String firstTimeWorkingHours;
    /**
     * 户口类型
     */
    private Integer householdType;
    /**
     * 现居住地址
     */
    private String address;
    /**
     * 政治面貌
     */
    private Integer politicsStatus;
    /**
     * 社保账号
     */
    private String socialSecurityAccount;
    /**
     * 公积金账号
     */
    private String providentFundAccount;
    /**
     * 年龄
     */
    private String age;
    /**
     * 工作年限
     */
    private String workYears;

    public String getUserId() {
        return userId;
    }

    /**
     * Boxed Integer, so null means unset; the class does not restrict which codes are allowed.
     */
    public Integer getUserGender() {
        return userGender;
    }

    /**
     * Birth date stored as text; age is a separate field and is not computed from it.
     */
    public String getUserBirth() {
        return userBirth;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdCardAddress() {
        return idCardAddress;
    }

    public String getNation() {
        return nation;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public Integer getIdCardValidityType() {
        return idCardValidityType;
    }

    public String getIdCardValidity() {
        return idCardValidity;
    }

    public String getFirstTimeWorkingHours() {
        return firstTimeWorkingHours;
    }

    public Integer getHouseholdType() {
        return householdType;
    }

    public String getAddress() {
        return address;
    }

    public Integer getPoliticsStatus() {
        return politicsStatus;
    }

    public String getSocialSecurityAccount() {
        return socialSecurityAccount;
    }

    public String getProvidentFundAccount() {
        return providentFundAccount;
    }

    /**
     * Returns the stored age string; setting userBirth does not change it, so the two can drift
     * unless callers update both.
     */
    public String getAge() {
        return age;
    }

    /**
     * Work years is stored rather than derived from firstTimeWorkingHours; both must be set
     * together to stay consistent.
     */
    public String getWorkYears() {
        return workYears;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public void setUserBirth(String userBirth) {
        this.userBirth = userBirth;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    /**
     * The identity number is kept as text, so leading zeros and letters survive as given.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdCardAddress(String idCardAddress) {
        this.idCardAddress = idCardAddress;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    /**
     * The marital status code is stored as given, null included.
     */
    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     * Changing the validity type leaves idCardValidity untouched, so a value suited to the old
     * type remains until it is reset.
     */
    public void setIdCardValidityType(Integer idCardValidityType) {
        this.idCardValidityType = idCardValidityType;
    }

    public void setIdCardValidity(String idCardValidity) {
        this.idCardValidity = idCardValidity;
    }

    public void setFirstTimeWorkingHours(String firstTimeWorkingHours) {
        this.firstTimeWorkingHours = firstTimeWorkingHours;
    }

    /**
     * Household type code, stored unchecked like the other Integer codes.
     */
    public void setHouseholdType(Integer householdType) {
        this.householdType = householdType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPoliticsStatus(Integer politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    /**
     * Account numbers are strings and are accepted without format checks.
     */
    public void setSocialSecurityAccount(String socialSecurityAccount) {
        this.socialSecurityAccount = socialSecurityAccount;
    }

    public void setProvidentFundAccount(String providentFundAccount) {
        this.providentFundAccount = providentFundAccount;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setWorkYears(String workYears) {
        this.workYears = workYears;
    }
}
