/*
 * Full profile of one employee. It holds header fields, single sections for basic, work, personal
 * and material info, and lists for bank cards, education, contracts, emergency contacts and
 * family, plus growth records, an attendance summary and holidays. Employee status, attendance
 * info, growth records and holidays have getters only, while the other members have both a getter
 * and a setter. The two lists with initializers start empty, and every other reference field
 * starts null.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * shape; adding or removing members changes it and stops older serialized instances from being
 * read.
 */
public class StaffInfoVONew implements Serializable {


    private String userId;

    private String userName;

    private String userHeadUrl;

    private String departmentIdMaster;

    private String departmentNameMaster;

    private String employeeJob;

    /**
     * 员工状态
     */
    private Integer employeeStatus;

    /**
     * 资料完成情况
     */
    private String dataCompletion;


    /**
     * Default Java serialization writes every non-transient field, so each section type and each
     * list element type must also be Serializable, or writeObject throws NotSerializableException
     * when such a value is non-null.
     */
    private UserBasicInfo userBasicInfo;

    private UserWorkInfo userWorkInfo;

    private UserPersonalInfo userPersonalInfo;

    /**
     * 银行卡
     */
    private List<UserBankCard> userBankCardList;

    /**
     * 教育经历
     */
    private List<UserEducationBackground> userEducationBackgroundList;

    private List<UserContract> userContractList;

    private List<UserEmergencyContact> userEmergencyContactList;

    private List<UserFamilyInfo> userFamilyInfoList;

    private UserMaterialInfo userMaterialInfo;

    /**
     * Starts as an empty ArrayList and has no setter, so getGrowthRecordList returns this same
     * list object, and callers fill it in place.
     */
    private List<UserGrowthRecord> growthRecordList = new ArrayList<>();


    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public Integer getEmployeeStatus() {
        return employeeStatus;
    }

    public String getDataCompletion() {
        return dataCompletion;
    }

    public UserBasicInfo getUserBasicInfo() {
        return userBasicInfo;
    }

    public UserWorkInfo getUserWorkInfo() {
        return userWorkInfo;
    }

    public UserPersonalInfo getUserPersonalInfo() {
        return userPersonalInfo;
    }

    /**
     * List getters return the stored references, not copies, so a caller's changes are seen by
     * every other holder of this object, and a list that was never set returns null.
     */
    public List<UserBankCard> getUserBankCardList() {
        return userBankCardList;
    }

    public List<UserEducationBackground> getUserEducationBackgroundList() {
        return userEducationBackgroundList;
    }

    public List<UserContract> getUserContractList() {
        return userContractList;
    }

    public List<UserEmergencyContact> getUserEmergencyContactList() {
        return userEmergencyContactList;
    }

    public List<UserFamilyInfo> getUserFamilyInfoList() {
        return userFamilyInfoList;
    }

    public UserMaterialInfo getUserMaterialInfo() {
        return userMaterialInfo;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public void setDepartmentIdMaster(String departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public void setDepartmentNameMaster(String departmentNameMaster) {
        this.departmentNameMaster = departmentNameMaster;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setDataCompletion(String dataCompletion) {
        this.dataCompletion = dataCompletion;
    }

    public void setUserBasicInfo(UserBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    public void setUserWorkInfo(UserWorkInfo userWorkInfo) {
        this.userWorkInfo = userWorkInfo;
    }

    public void setUserPersonalInfo(UserPersonalInfo userPersonalInfo) {
        this.userPersonalInfo = userPersonalInfo;
    }

    public void setUserBankCardList(List<UserBankCard> userBankCardList) {
        this.userBankCardList = userBankCardList;
    }

    public void setUserEducationBackgroundList(List<UserEducationBackground> userEducationBackgroundList) {
        this.userEducationBackgroundList = userEducationBackgroundList;
    }

    public void setUserContractList(List<UserContract> userContractList) {
        this.userContractList = userContractList;
    }

    public void setUserEmergencyContactList(List<UserEmergencyContact> userEmergencyContactList) {
        this.userEmergencyContactList = userEmergencyContactList;
    }

    public void setUserFamilyInfoList(List<UserFamilyInfo> userFamilyInfoList) {
        this.userFamilyInfoList = userFamilyInfoList;
    }

    public void setUserMaterialInfo(UserMaterialInfo userMaterialInfo) {
        this.userMaterialInfo = userMaterialInfo;
    }

    public List<UserGrowthRecord> getGrowthRecordList() {
        return growthRecordList;
    }

    /**
     * These fields are declared after the methods, which Java allows. attendanceInfo has no setter
     * and stays null unless written by reflection, while holidayList starts empty like
     * growthRecordList.
     */
    private PunchInfoVO attendanceInfo;
    private List<HolidayInfoVO> holidayList = new ArrayList<>();

    public PunchInfoVO getAttendanceInfo() {
        return attendanceInfo;
    }
    public List<HolidayInfoVO> getHolidayList() {
        return holidayList;
    }
}
