/*
 * Holds one résumé as it is viewed together with its job, the candidate's personal details,
 * screening and interview arrangement, and audit fields, as a plain serializable bean. Every field
 * is private and reached only through its own getter and setter pair. No method reads or changes
 * any field other than its own, so no value is derived, checked or kept in step with another here.
 * Unset String fields read as null and unset int fields read as 0, so a caller cannot tell an int
 * left unset from one set to 0. Setters may be called in any order and any number of times, and
 * the last call wins.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

/**
 * 查看简历对象
 *
 */
public class ViewResumeVO implements Serializable {
    //职位id
    private String jobId;
    //职位名字
    private String jobName;
    //头像
    private String headUrl;
    /**
     * Kept apart from headUrl with its own getter and setter; nothing here copies one into the
     * other, so filling one leaves the other null.
     */
    private String headerUrl;
    //简历名
    private String name;
    //性别
    private int sexId;
    /**
     * Text form held beside sexId and sexName; the three are set separately and no method derives
     * one from another, so each must be set on its own.
     */
    private String sex;
    //性别名称
    private String sexName;
    //出生时间
    private String dateBirthTime;
    //简历阶段
    private int status;
    //手机号
    private String mobile;
    //邮箱
    private String email;
    //证件号码
    private String idCard;
    //年龄
    private String age;
    //婚姻状态
    private String marriageId;
    //婚姻状态名称
    private String marriageName;
    //身高体重
    private String heightWeight;
    //地址
    private String address;
    /**
     * Stored alongside address as a separate String; neither is filled from the other.
     */
    private String nativePlace;
    //毕业院校
    private String graduateSchool;
    //工作年限
    private String workExperience;
    //最高学历
    private String topEducation;
    //专业
    private String major;
    //期望薪水
    private int expectSalary;
    //期望薪水名称
    private int expectSalaryName;
    //学历
    private int educationId;
    //学历名称
    private int educationName;
    //自我评估
    private int selfAppraisal;
    //是否调剂
    private int adjustStatus;
    //简历文件url
    private String fileUrl;
    //简历id
    private String id;
    //简历时间
    private String createAt;
    /**
     * A second time string beside createAt; both are plain text, so their format is whatever the
     * caller supplies, and no parsing or ordering between them happens here.
     */
    private String postsTime;
    //初筛状态
    private int surveyStatus;
    // 创建人
    private String createBy;
    // 修改时间
    private String updateAt;
    // 修改人
    private String updateBy;
    // 用户id
    private String userId;
    // 面试时间
    private String interviewTime;
    // 面试形式
    private String interviewFormId;
    /**
     * Paired with interviewModelId below; the int id defaults to 0 and the name to null, and
     * setting one does not update the other.
     */
    private String interviewModelName;
    // 面试模式id
    private int interviewModelId;
    /**
     * This name and the int id on the next line are set independently; an unset id reads as 0
     * while an unset name reads as null.
     */
    private String interviewRoundsName;
    private int interviewRoundsId;
    // 面试信息
    private String interviewInfo;
    /**
     * Work address and the work time below are plain Strings with no format enforced; each stays
     * null until set.
     */
    private String workAddress;

    private String workTime;
    // 生肖
    private String animalSign;
    // 紧急联系人
    private int emergency;
    // 职业标签
    private String occupationLabel;
    /**
     * Kept as a String id, unlike the int ids elsewhere in this bean, so the value is returned
     * exactly as it was stored.
     */
    private String arrangeId;
    /**
     * The three record fields each hold a whole section as a single String; any inner structure,
     * such as several projects, is for the caller to encode and decode, since this class never
     * splits or joins them.
     */
    private String projectRecord;
    private String workRecord;
    private String educationRecord;

    /**
     * Getters return the stored reference directly and setters store the argument as passed, with
     * no null check, trimming or validation.
     */
    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * The one-line form behaves the same as the expanded accessors; a null jobId is accepted and
     * returned as null.
     */
    public String getJobId() { return jobId; }

    public void setJobId(String jobId) { this.jobId = jobId; }

    public String getWorkRecord() {
        return workRecord;
    }

    public void setWorkRecord(String workRecord) {
        this.workRecord = workRecord;
    }

    public String getProjectRecord() {
        return projectRecord;
    }

    public void setProjectRecord(String projectRecord) {
        this.projectRecord = projectRecord;
    }

    public String getEducationRecord() {
        return educationRecord;
    }

    public void setEducationRecord(String educationRecord) {
        this.educationRecord = educationRecord;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returned as an int, so an unset status reads as 0, the same as a status explicitly set to 0.
     */
    public int getAdjustStatus() {
        return adjustStatus;
    }

    public void setAdjustStatus(int adjustStatus) {
        this.adjustStatus = adjustStatus;
    }

    /**
     * Age is kept as a String and is not computed from dateBirthTime; the two are set separately.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAnimalSign() {
        return animalSign;
    }

    public void setAnimalSign(String animalSign) {
        this.animalSign = animalSign;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public int getEducationName() {
        return educationName;
    }

    public void setEducationName(int educationName) {
        this.educationName = educationName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmergency() {
        return emergency;
    }

    public void setEmergency(int emergency) {
        this.emergency = emergency;
    }

    /**
     * Holds a bare int with no unit or currency in this class, so the meaning of the number rests
     * with whoever sets it.
     */
    public int getExpectSalary() {
        return expectSalary;
    }

    public void setExpectSalary(int expectSalary) {
        this.expectSalary = expectSalary;
    }

    public int getExpectSalaryName() {
        return expectSalaryName;
    }

    public void setExpectSalaryName(int expectSalaryName) {
        this.expectSalaryName = expectSalaryName;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getHeightWeight() {
        return heightWeight;
    }

    public void setHeightWeight(String heightWeight) {
        this.heightWeight = heightWeight;
    }

    /**
     * The résumé id is a String, so comparisons need equals rather than ==. Two beans with the
     * same id remain distinct objects, since this class does not override equals or hashCode.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getInterviewInfo() {
        return interviewInfo;
    }

    public void setInterviewInfo(String interviewInfo) {
        this.interviewInfo = interviewInfo;
    }

    public int getInterviewModelId() {
        return interviewModelId;
    }

    public void setInterviewModelId(int interviewModelId) {
        this.interviewModelId = interviewModelId;
    }

    public String getInterviewModelName() {
        return interviewModelName;
    }

    public void setInterviewModelName(String interviewModelName) {
        this.interviewModelName = interviewModelName;
    }

    public int getInterviewRoundsId() {
        return interviewRoundsId;
    }

    public void setInterviewRoundsId(int interviewRoundsId) {
        this.interviewRoundsId = interviewRoundsId;
    }

    public String getInterviewRoundsName() {
        return interviewRoundsName;
    }

    public void setInterviewRoundsName(String interviewRoundsName) {
        this.interviewRoundsName = interviewRoundsName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMarriageId() {
        return marriageId;
    }

    public void setMarriageId(String marriageId) {
        this.marriageId = marriageId;
    }

    public String getMarriageName() {
        return marriageName;
    }

    public void setMarriageName(String marriageName) {
        this.marriageName = marriageName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getPostsTime() {
        return postsTime;
    }

    public void setPostsTime(String postsTime) {
        this.postsTime = postsTime;
    }

    public int getSelfAppraisal() {
        return selfAppraisal;
    }

    public void setSelfAppraisal(int selfAppraisal) {
        this.selfAppraisal = selfAppraisal;
    }

    /**
     * Setting sexId does not fill sexName, so callers that display the name must set it
     * themselves.
     */
    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    /**
     * status and surveyStatus are separate ints; nothing here ties a change in one to the other.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(int surveyStatus) {
        this.surveyStatus = surveyStatus;
    }

    /**
     * The modification time and user are written only through these setters; this class does not
     * stamp them automatically.
     */
    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public String getOccupationLabel() {
        return occupationLabel;
    }

    public void setOccupationLabel(String occupationLabel) {
        this.occupationLabel = occupationLabel;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTopEducation() {
        return topEducation;
    }

    public void setTopEducation(String topEducation) {
        this.topEducation = topEducation;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Birth time is a String, so no date parsing happens here and any text is stored as given.
     */
    public String getDateBirthTime() {
        return dateBirthTime;
    }

    public void setDateBirthTime(String dateBirthTime) {
        this.dateBirthTime = dateBirthTime;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    /**
     * interviewFormId is a String while interviewModelId and interviewRoundsId are ints; callers
     * must match those types when copying values between them.
     */
    public String getInterviewFormId() {
        return interviewFormId;
    }

    public void setInterviewFormId(String interviewFormId) {
        this.interviewFormId = interviewFormId;
    }
}
