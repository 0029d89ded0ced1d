/*
 * Holds a candidate registration form as plain String fields, each with a getter and setter that
 * store and return the value unchanged. Nothing is parsed, trimmed or validated, so null and empty
 * strings pass through as given, and numeric-looking values such as age stay text. Education and
 * marriage are each kept as an id and a name that are set independently.
 */
package com.brarerix.hrm.model.request;

public class RegistrationFormDTO {

    /**
     * Kept apart from educationId, so setting either one leaves the other unchanged; a caller that
     * changes the id must also set the matching name.
     */
    private String educationName;
    /**
     * Paired with marriageId in the same way, and this class never syncs the two.
     */
    private String marriageName;
    /**
     * Four separate identifiers follow: this form's own id, then an arrangement, a resume and a
     * user id; each stays null until its setter is called.
     */
    private String id;
    private String arrangeId;
    private String resumeId;
    private String userId;
    private String name;
    /**
     * Stored as text, so "" or non-numeric values are accepted; code that does arithmetic must
     * parse it and handle a failed parse.
     */
    private String age;
    private String mobile;
    private String email;
    /**
     * An id string, but unlike education and marriage it has no matching name field here.
     */
    private String sexId;
    private String workExperience;
    private String educationId;
    private String graduateSchool;
    private String major;
    private String marriageId;
    private String animalSign;
    /**
     * One String carries both height and weight, so the separator between them is whatever the
     * caller wrote.
     */
    private String heightWeight;
    private String idCard;
    private String nativePlace;
    private String address;
    /**
     * Text, not a number, so any range or unit stays in the form the caller gave it.
     */
    private String expectSalary;
    private String postsTime;
    private String emergency;
    private String selfAppraisal;
    /**
     * Both statuses are free strings with no allowed set enforced, unlike the int statuses in the
     * other request types.
     */
    private String adjustStatus;
    private String surveyStatus;
    /**
     * Each of these four info fields is a single string rather than a list, so several entries
     * must be packed into one value by the writer and unpacked by the reader.
     */
    private String workInfo;
    private String educationInfo;
    private String projectInfo;
    private String familyInfo;

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getMarriageName() {
        return marriageName;
    }

    public void setMarriageName(String marriageName) {
        this.marriageName = marriageName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSexId() {
        return sexId;
    }

    public void setSexId(String sexId) {
        this.sexId = sexId;
    }

    public String getWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(String workExperience) {
        this.workExperience = workExperience;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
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

    public String getMarriageId() {
        return marriageId;
    }

    public void setMarriageId(String marriageId) {
        this.marriageId = marriageId;
    }

    public String getAnimalSign() {
        return animalSign;
    }

    public void setAnimalSign(String animalSign) {
        this.animalSign = animalSign;
    }

    public String getHeightWeight() {
        return heightWeight;
    }

    public void setHeightWeight(String heightWeight) {
        this.heightWeight = heightWeight;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpectSalary() {
        return expectSalary;
    }

    public void setExpectSalary(String expectSalary) {
        this.expectSalary = expectSalary;
    }

    public String getPostsTime() {
        return postsTime;
    }

    public void setPostsTime(String postsTime) {
        this.postsTime = postsTime;
    }

    public String getEmergency() {
        return emergency;
    }

    public void setEmergency(String emergency) {
        this.emergency = emergency;
    }

    public String getSelfAppraisal() {
        return selfAppraisal;
    }

    public void setSelfAppraisal(String selfAppraisal) {
        this.selfAppraisal = selfAppraisal;
    }

    public String getAdjustStatus() {
        return adjustStatus;
    }

    public void setAdjustStatus(String adjustStatus) {
        this.adjustStatus = adjustStatus;
    }

    public String getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        this.surveyStatus = surveyStatus;
    }

    public String getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(String workInfo) {
        this.workInfo = workInfo;
    }

    public String getEducationInfo() {
        return educationInfo;
    }

    public void setEducationInfo(String educationInfo) {
        this.educationInfo = educationInfo;
    }

    public String getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(String projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(String familyInfo) {
        this.familyInfo = familyInfo;
    }
}
