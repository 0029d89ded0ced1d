/*
 * Carries one resume submission: who sends it, for which job and company, the candidate's personal
 * and contact details, and an education summary. It also holds three experience sections, each as
 * a JSON string rather than a list. Every field except saveType is a String kept exactly as set,
 * so parsing the JSON sections, converting age or validating mobile and email all happen outside
 * this class.
 */
package com.brarerix.hrm.model.recruit;

/**
 * 投递简历（或保存自己的简历）。各段经历以 JSON 文字提交。
 */
public class SendingResumeDTO {

    /**
     * 简历id
     */
    private String id;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 职务id
     */
    private String jobId;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 保存方式
     */
    private int saveType;
    /**
     * 姓名
     */
    private String name;
    /**
     * 性别
     */
    private String sex;
    /**
     * 年龄
     */
    private String age;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 头像
     */
    private String headerUrl;
    /**
     * 现居地
     */
    private String address;
    /**
     * 期望工作地点
     */
    private String workAddress;
    /**
     * 工作年限
     */
    private String workTime;
    /**
     * 学历
     */
    private String education;
    /**
     * 最高学历
     */
    private String topEducation;
    /**
     * 毕业学校
     */
    private String graduateSchool;
    /**
     * 专业
     */
    private String major;
    /**
     * 职位标签
     */
    private String occupationLabel;
    /**
     * 工作经历（JSON）
     */
    private String workRecord;
    /**
     * 项目经历（JSON）
     */
    private String projectRecord;
    /**
     * 教育经历（JSON）
     */
    private String educationRecord;
    /**
     * 简历附件
     */
    private String fileUrl;

    public String getId() {
        return id;
    }

    /**
     * id is null until set; nothing in this class generates it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * jobId and companyId are independent, and nothing here checks that the job belongs to the
     * company.
     */
    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getSaveType() {
        return saveType;
    }

    /**
     * saveType is a primitive int, so a request that omits it reads as 0 rather than null; what
     * each number means is decided by the code that reads it.
     */
    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    /**
     * Age is text, so it must be parsed before any numeric comparison, and a non-numeric value is
     * not rejected here.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Mobile and email are stored as given, without format checks.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getTopEducation() {
        return topEducation;
    }

    /**
     * education and topEducation are separate fields; setting one never changes the other.
     */
    public void setTopEducation(String topEducation) {
        this.topEducation = topEducation;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getOccupationLabel() {
        return occupationLabel;
    }

    public void setOccupationLabel(String occupationLabel) {
        this.occupationLabel = occupationLabel;
    }

    public String getWorkRecord() {
        return workRecord;
    }

    /**
     * The work, project and education records are raw JSON text: malformed JSON is stored
     * unchanged and fails only when something parses it, and an empty section may arrive as "[]"
     * or as null, both kept as given.
     */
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

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * fileUrl is a single String, so this class holds one attachment reference per resume.
     */
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
