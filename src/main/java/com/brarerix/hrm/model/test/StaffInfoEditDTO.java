/*
 * Carries one edit of an employee record as a single serializable object: a user id, three
 * single-section objects for basic, work and personal data, five lists for bank cards, education,
 * contracts, emergency contacts and family members, and one material-info object. The basic, work,
 * personal, education, contract and family section types are nested static classes declared here,
 * each holding plain fields written through setters, while bank cards, emergency contacts and
 * material info use model types. Every setter stores its argument unchanged, with no null check,
 * copying or validation, so any section can stay null and list contents are shared with the
 * caller.
 */
package com.brarerix.hrm.model.test;

import com.brarerix.hrm.model.UserBankCard;
import com.brarerix.hrm.model.UserEmergencyContact;
import com.brarerix.hrm.model.UserMaterialInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑员工信息
 */
public class StaffInfoEditDTO implements Serializable {

    /**
     * 员工ID
     */
    private String userId;

    /**
     * Stores the employee id string as given; null and empty values are accepted.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 员工基本信息
     */
    private UserBasicInfoDTO userBasicInfo;

    /**
     * Holds the basic section by reference, so changes the caller makes to the same object after
     * this call show through this DTO.
     */
    public void setUserBasicInfo(UserBasicInfoDTO userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    /**
     * 工作信息
     */
    private UserWorkInfoDTO userWorkInfo;

    /**
     * Like the other sections, this stays null if never set, since nothing here creates a default
     * instance.
     */
    public void setUserWorkInfo(UserWorkInfoDTO userWorkInfo) {
        this.userWorkInfo = userWorkInfo;
    }

    /**
     * 个人信息
     */
    private UserPersonalInfoDTO userPersonalInfo;

    /**
     * The nested personal type can be built on its own, because it is a static class that needs no
     * outer instance.
     */
    public void setUserPersonalInfo(UserPersonalInfoDTO userPersonalInfo) {
        this.userPersonalInfo = userPersonalInfo;
    }

    /**
     * 员工银行卡信息
     */
    private List<UserBankCard> userBankCardList;

    /**
     * Keeps the caller's list itself rather than a copy; Java serialization of this DTO writes the
     * list with its bank-card elements, so those elements must be serializable for it to succeed.
     */
    public void setUserBankCardList(List<UserBankCard> userBankCardList) {
        this.userBankCardList = userBankCardList;
    }

    /**
     * 员工教育经历列表
     */
    private List<UserEducationBackgroundDTO> userEducationBackgroundList;

    /**
     * Entries keep the order given; duplicates and an empty list are stored as they are.
     */
    public void setUserEducationBackgroundList(List<UserEducationBackgroundDTO> userEducationBackgroundList) {
        this.userEducationBackgroundList = userEducationBackgroundList;
    }

    /**
     * 员工合同信息列表
     */
    private List<UserContractDTO> userContractList;

    /**
     * Stored by reference; an empty list and null stay distinct states for whoever reads the
     * field.
     */
    public void setUserContractList(List<UserContractDTO> userContractList) {
        this.userContractList = userContractList;
    }

    /**
     * 紧急联系人列表
     */
    private List<UserEmergencyContact> userEmergencyContactList;

    /**
     * Emergency contacts use the model type directly rather than a nested section class.
     */
    public void setUserEmergencyContactList(List<UserEmergencyContact> userEmergencyContactList) {
        this.userEmergencyContactList = userEmergencyContactList;
    }

    /**
     * 家庭信息列表
     */
    private List<UserFamilyInfoDTO> userFamilyInfoList;

    /**
     * Stored without copying, so adding to the caller's list later also changes what this DTO
     * carries.
     */
    public void setUserFamilyInfoList(List<UserFamilyInfoDTO> userFamilyInfoList) {
        this.userFamilyInfoList = userFamilyInfoList;
    }

    /**
     * 基础资料
     */
    private UserMaterialInfo userMaterialInfo;

    /**
     * A single model object, not a list; each call replaces any earlier value.
     */
    public void setUserMaterialInfo(UserMaterialInfo userMaterialInfo) {
        this.userMaterialInfo = userMaterialInfo;
    }

    /**
     * 员工基本信息-DTO
     */
    public static class UserBasicInfoDTO implements Serializable {
        /**
         * 姓名
         */
        private String userName;

        /**
         * Name is stored as given; no trimming or length rule applies here.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * 邮箱地址
         */
        private String userEmail;

        /**
         * The email text is not checked for format in this class.
         */
        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        /**
         * 关联部门[主部门]
         */
        private String departmentIdMaster;

        /**
         * Takes the main department id as a string; no lookup or existence check is made here.
         */
        public void setDepartmentIdMaster(String departmentIdMaster) {
            this.departmentIdMaster = departmentIdMaster;
        }

        /**
         * 岗位[职位]
         */
        private String employeeJob;

        /**
         * Job is free text rather than an integer code, unlike the type fields in the work and
         * personal sections.
         */
        public void setEmployeeJob(String employeeJob) {
            this.employeeJob = employeeJob;
        }

        /**
         * 手机号码
         */
        private String userPhone;

        /**
         * Kept as a string, so leading zeros and a plus sign survive unchanged.
         */
        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        /**
         * 企业员工编号
         */
        private String employeeNo;

        /**
         * Held as a string, so values with letters or leading zeros stay intact.
         */
        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        /**
         * 员工所属办公地点
         */
        private String employeeOfficeLocation;

        /**
         * Office location is stored as plain text with no check.
         */
        public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
            this.employeeOfficeLocation = employeeOfficeLocation;
        }

        /**
         * 员工描述
         */
        private String employeeDescribe;

        public void setEmployeeDescribe(String employeeDescribe) {
            this.employeeDescribe = employeeDescribe;
        }

        /**
         * 入职日期
         */
        private Long employeeHiredate;

        /**
         * Boxed Long, so null means not supplied and differs from 0; the class fixes no unit for
         * the number.
         */
        public void setEmployeeHiredate(Long employeeHiredate) {
            this.employeeHiredate = employeeHiredate;
        }
    }

    /**
     * 员工工作信息-DTO
     */
    public static class UserWorkInfoDTO implements Serializable {
        /**
         * 员工类型
         */
        private Integer employeeType;

        /**
         * Integer code whose values are not defined in this class; boxed, so it may be null.
         */
        public void setEmployeeType(Integer employeeType) {
            this.employeeType = employeeType;
        }

        /**
         * 转正时间
         */
        private Long employeePositiveTime;

        /**
         * Stored as a nullable Long in the same form as the other dates in this DTO.
         */
        public void setEmployeePositiveTime(Long employeePositiveTime) {
            this.employeePositiveTime = employeePositiveTime;
        }

        /**
         * 试用期
         */
        private Integer probationPeriod;

        /**
         * An integer count whose unit is not set here; null means not supplied.
         */
        public void setProbationPeriod(Integer probationPeriod) {
            this.probationPeriod = probationPeriod;
        }

        /**
         * 职级
         */
        private String jobRank;

        /**
         * Job rank is free text, not a coded number.
         */
        public void setJobRank(String jobRank) {
            this.jobRank = jobRank;
        }
    }

    /**
     * 员工个人信息-DTO
     */
    public static class UserPersonalInfoDTO implements Serializable {
        /**
         * 员工性别
         */
        private Integer userGender;

        /**
         * Integer code whose mapping is not defined in this class; null means not supplied.
         */
        public void setUserGender(Integer userGender) {
            this.userGender = userGender;
        }

        /**
         * 员工出生日期
         */
        private Long userBirth;

        /**
         * Nullable Long, same form as the other date fields.
         */
        public void setUserBirth(Long userBirth) {
            this.userBirth = userBirth;
        }

        /**
         * 证件真实姓名
         */
        private String idCardName;

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        /**
         * 证件号码
         */
        private String idNumber;

        /**
         * Kept as a string so any letters and leading zeros stay unchanged.
         */
        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        /**
         * 身份证地址
         */
        private String idCardAddress;

        public void setIdCardAddress(String idCardAddress) {
            this.idCardAddress = idCardAddress;
        }

        /**
         * 民族
         */
        private String nation;

        public void setNation(String nation) {
            this.nation = nation;
        }

        /**
         * 婚姻状况
         */
        private Integer maritalStatus;

        public void setMaritalStatus(Integer maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        /**
         * 身份证有效期类型
         */
        private Integer idCardValidityType;

        /**
         * The validity type and the validity time below are separate fields; nothing here ties one
         * to the other, so each is set on its own.
         */
        public void setIdCardValidityType(Integer idCardValidityType) {
            this.idCardValidityType = idCardValidityType;
        }

        /**
         * 身份证有效时间
         */
        private Long idCardValidity;

        public void setIdCardValidity(Long idCardValidity) {
            this.idCardValidity = idCardValidity;
        }

        /**
         * 之前从业时间
         */
        private Long firstTimeWorkingHours;

        /**
         * Stored as a nullable Long; the class gives no unit for it.
         */
        public void setFirstTimeWorkingHours(Long firstTimeWorkingHours) {
            this.firstTimeWorkingHours = firstTimeWorkingHours;
        }

        /**
         * 户口名称类型
         */
        private Integer householdType;

        /**
         * Integer code, boxed so it can be absent.
         */
        public void setHouseholdType(Integer householdType) {
            this.householdType = householdType;
        }

        /**
         * 居住地址
         */
        private String address;

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * 政治面貌类型
         */
        private Integer politicsStatus;

        /**
         * Integer code, boxed so it can be absent.
         */
        public void setPoliticsStatus(Integer politicsStatus) {
            this.politicsStatus = politicsStatus;
        }

        /**
         * 社保客户账号
         */
        private String socialSecurityAccount;

        /**
         * Account number kept as a string, so leading zeros survive.
         */
        public void setSocialSecurityAccount(String socialSecurityAccount) {
            this.socialSecurityAccount = socialSecurityAccount;
        }

        /**
         * 公积金账号
         */
        private String providentFundAccount;

        /**
         * Account number kept as a string, so leading zeros survive.
         */
        public void setProvidentFundAccount(String providentFundAccount) {
            this.providentFundAccount = providentFundAccount;
        }
    }

    /**
     * 员工教育经历-DTO
     */
    public static class UserEducationBackgroundDTO implements Serializable {
        /**
         * 毕业时间(时间戳)
         */
        private Long graduationTime;

        /**
         * Null means not supplied, which differs from a stored 0.
         */
        public void setGraduationTime(Long graduationTime) {
            this.graduationTime = graduationTime;
        }

        /**
         * 毕业学校
         */
        private String graduateSchool;

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        /**
         * 教育程度
         */
        private Integer educationInfo;

        /**
         * Integer code, boxed so it can be absent.
         */
        public void setEducationInfo(Integer educationInfo) {
            this.educationInfo = educationInfo;
        }

        /**
         * 所学专业
         */
        private String professional;

        public void setProfessional(String professional) {
            this.professional = professional;
        }
    }

    /**
     * 员工合同-DTO
     */
    public static class UserContractDTO implements Serializable {
        /**
         * 合同公司
         */
        private String contractCompany;

        public void setContractCompany(String contractCompany) {
            this.contractCompany = contractCompany;
        }

        /**
         * 合同期限类型
         */
        private Integer contractDeadlineType;

        public void setContractDeadlineType(Integer contractDeadlineType) {
            this.contractDeadlineType = contractDeadlineType;
        }

        /**
         * 合同类型
         */
        private Integer contractType;

        public void setContractType(Integer contractType) {
            this.contractType = contractType;
        }

        /**
         * 续约次数
         */
        private String renewNumber;

        /**
         * Held as a string, not a number, so any text the caller sends is kept; code needing
         * arithmetic has to parse it first.
         */
        public void setRenewNumber(String renewNumber) {
            this.renewNumber = renewNumber;
        }

        /**
         * 合同结束时间
         */
        private Long contractEndTime;

        /**
         * Stored apart from the start time; nothing in this class compares the two.
         */
        public void setContractEndTime(Long contractEndTime) {
            this.contractEndTime = contractEndTime;
        }

        /**
         * 合同开始时间
         */
        private Long contractStartTime;

        /**
         * Nullable, and independent of the end time declared above it.
         */
        public void setContractStartTime(Long contractStartTime) {
            this.contractStartTime = contractStartTime;
        }

    }

    /**
     * 员工家庭信息-DTO
     */
    public static class UserFamilyInfoDTO implements Serializable {
        /**
         * 姓名
         */
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        /**
         * 性别
         */
        private Integer gender;

        /**
         * Same boxed integer form as the staff gender field.
         */
        public void setGender(Integer gender) {
            this.gender = gender;
        }

        /**
         * 出生日期
         */
        private Long birthday;

        public void setBirthday(Long birthday) {
            this.birthday = birthday;
        }

        /**
         * 与员工关系
         */
        private Integer relation;

        /**
         * Integer code whose values are not defined in this class.
         */
        public void setRelation(Integer relation) {
            this.relation = relation;
        }

        /**
         * 联系电话
         */
        private String phone;

        /**
         * Kept as a string, like the staff phone field.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

    }

}
