/*
 * Holds one job in full, using String fields only: company and owner data, an id and name pair for
 * each coded choice, ranges for experience, age and dates, a description, a contact mail,
 * highlight text, place and coordinates, and links. Accessors store and return each value
 * unchanged, and no field is derived from another. The class is Serializable, so a detail object
 * can be passed whole through Java serialization.
 */
package com.brarerix.hrm.model.recruit;

import java.io.Serializable;

/**
 * 职务详情（也是发布/编辑职务提交的内容）。
 */
public class PositionDetailsVO implements Serializable {

    /**
     * 职务id
     */
    private String id;
    /**
     * 职务名称
     */
    private String name;
    /**
     * 职务状态："0" 未开启 "1" 招聘中 "2" 已关闭
     */
    private String status;
    /**
     * 是否删除："2" 已删除
     */
    private String isDeleted;
    /**
     * 发布方式
     */
    private String jobIssueId;
    /**
     * Display name kept beside jobIssueId; nothing updates it when the id changes, so set both
     * together.
     */
    private String jobIssueName;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 公司规模
     */
    private String companyScale;
    /**
     * 公司行业
     */
    private String companyIndustry;
    /**
     * 负责人头像
     */
    private String headerUrl;
    /**
     * 负责人id
     */
    private String chargeIds;
    /**
     * 负责人姓名
     */
    private String chargeName;
    /**
     * 用工形式
     */
    private String hireTypeId;
    /**
     * Paired with hireTypeId in the same way: a new id leaves the old name in place until this is
     * set as well.
     */
    private String hireTypeName;
    /**
     * 用人部门
     */
    private String needDeptId;
    /**
     * Name shown for needDeptId; the two are stored independently.
     */
    private String needDeptName;
    /**
     * 招聘人数
     */
    private String needNum;
    /**
     * 薪资范围
     */
    private String wageScopeId;
    /**
     * Name for wageScopeId, stored separately and never derived from the id here.
     */
    private String wageScopeName;
    /**
     * 工作经验
     */
    private String workExperienceId;
    /**
     * Name for workExperienceId; set it together with the id.
     */
    private String workExperienceName;
    /**
     * 学历
     */
    private String educationId;
    /**
     * Name for educationId, stored independently of it.
     */
    private String educationName;
    /**
     * 工作城市
     */
    private String workCityIds;
    /**
     * Holds the city names for workCityIds as one String; no splitting or count check links the
     * two.
     */
    private String workCityName;
    /**
     * 要求工作年限起
     */
    private String normWorkBegin;
    /**
     * 要求工作年限止
     */
    private String normWorkEnd;
    /**
     * 要求学历
     */
    private String normEducatioId;
    /**
     * Name for normEducatioId, kept as its own field.
     */
    private String normEducatioName;
    /**
     * 要求性别
     */
    private String normSexId;
    /**
     * Name for normSexId, stored independently of the id.
     */
    private String normSexName;
    /**
     * 要求年龄起
     */
    private String normAgeBegin;
    /**
     * 要求年龄止
     */
    private String normAgeEnd;
    /**
     * 招聘开始时间
     */
    private String timeBegin;
    /**
     * 招聘结束时间
     */
    private String timeEnd;
    /**
     * 职务描述
     */
    private String description;
    /**
     * 备注
     */
    private String remark;
    /**
     * 简历接收邮箱
     */
    private String sendResumeEmail;
    /**
     * 职务亮点（字符串数组的 JSON）
     */
    private String pointsIds;
    /**
     * 职务亮点名称
     */
    private String pointsName;
    /**
     * 工作地点名称
     */
    private String placeName;
    /**
     * 详细地址
     */
    private String address;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 分享地址
     */
    private String jobShare;
    /**
     * 职务链接
     */
    private String jobUrl;
    /**
     * 发布时间
     */
    private String createAt;

    public String getId() {
        return id;
    }

    /**
     * The id is the only key; nothing here ties it to companyId or checks that it is non-null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the status as text, so callers compare it with equals against strings such as "1",
     * not as an int.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returned as text; this class does not turn it into a boolean.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getJobIssueId() {
        return jobIssueId;
    }

    public void setJobIssueId(String jobIssueId) {
        this.jobIssueId = jobIssueId;
    }

    public String getJobIssueName() {
        return jobIssueName;
    }

    public void setJobIssueName(String jobIssueName) {
        this.jobIssueName = jobIssueName;
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Company id and companyName are independent; setting the id does not fill in the name, scale
     * or industry.
     */
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * Avatar address stored as given; any string or null is accepted.
     */
    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getChargeIds() {
        return chargeIds;
    }

    /**
     * Takes a single String; nothing here splits or checks it.
     */
    public void setChargeIds(String chargeIds) {
        this.chargeIds = chargeIds;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getHireTypeId() {
        return hireTypeId;
    }

    public void setHireTypeId(String hireTypeId) {
        this.hireTypeId = hireTypeId;
    }

    public String getHireTypeName() {
        return hireTypeName;
    }

    public void setHireTypeName(String hireTypeName) {
        this.hireTypeName = hireTypeName;
    }

    public String getNeedDeptId() {
        return needDeptId;
    }

    public void setNeedDeptId(String needDeptId) {
        this.needDeptId = needDeptId;
    }

    public String getNeedDeptName() {
        return needDeptName;
    }

    public void setNeedDeptName(String needDeptName) {
        this.needDeptName = needDeptName;
    }

    public String getNeedNum() {
        return needNum;
    }

    /**
     * The count is stored as text, so "0", "" or non-digits are all accepted; callers that parse
     * it must handle NumberFormatException.
     */
    public void setNeedNum(String needNum) {
        this.needNum = needNum;
    }

    public String getWageScopeId() {
        return wageScopeId;
    }

    /**
     * Only the id changes here; call setWageScopeName as well, or the shown name stays stale.
     */
    public void setWageScopeId(String wageScopeId) {
        this.wageScopeId = wageScopeId;
    }

    public String getWageScopeName() {
        return wageScopeName;
    }

    public void setWageScopeName(String wageScopeName) {
        this.wageScopeName = wageScopeName;
    }

    public String getWorkExperienceId() {
        return workExperienceId;
    }

    public void setWorkExperienceId(String workExperienceId) {
        this.workExperienceId = workExperienceId;
    }

    public String getWorkExperienceName() {
        return workExperienceName;
    }

    public void setWorkExperienceName(String workExperienceName) {
        this.workExperienceName = workExperienceName;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getWorkCityIds() {
        return workCityIds;
    }

    public void setWorkCityIds(String workCityIds) {
        this.workCityIds = workCityIds;
    }

    public String getWorkCityName() {
        return workCityName;
    }

    public void setWorkCityName(String workCityName) {
        this.workCityName = workCityName;
    }

    public String getNormWorkBegin() {
        return normWorkBegin;
    }

    /**
     * Lower bound of the work-years range as text; nothing here checks that it is a number or that
     * it is not above normWorkEnd.
     */
    public void setNormWorkBegin(String normWorkBegin) {
        this.normWorkBegin = normWorkBegin;
    }

    public String getNormWorkEnd() {
        return normWorkEnd;
    }

    public void setNormWorkEnd(String normWorkEnd) {
        this.normWorkEnd = normWorkEnd;
    }

    public String getNormEducatioId() {
        return normEducatioId;
    }

    public void setNormEducatioId(String normEducatioId) {
        this.normEducatioId = normEducatioId;
    }

    public String getNormEducatioName() {
        return normEducatioName;
    }

    public void setNormEducatioName(String normEducatioName) {
        this.normEducatioName = normEducatioName;
    }

    public String getNormSexId() {
        return normSexId;
    }

    public void setNormSexId(String normSexId) {
        this.normSexId = normSexId;
    }

    public String getNormSexName() {
        return normSexName;
    }

    public void setNormSexName(String normSexName) {
        this.normSexName = normSexName;
    }

    public String getNormAgeBegin() {
        return normAgeBegin;
    }

    /**
     * Same rule as the work-years range: begin and end are independent Strings, so a begin of "40"
     * with an end of "30" is kept as given.
     */
    public void setNormAgeBegin(String normAgeBegin) {
        this.normAgeBegin = normAgeBegin;
    }

    public String getNormAgeEnd() {
        return normAgeEnd;
    }

    public void setNormAgeEnd(String normAgeEnd) {
        this.normAgeEnd = normAgeEnd;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    /**
     * Start and end times are plain text with no format or order check, so an end before the start
     * is stored unchanged.
     */
    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Description and remark are free text with no length limit in this class.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendResumeEmail() {
        return sendResumeEmail;
    }

    /**
     * The mail address is not validated here; any text, null included, is kept.
     */
    public void setSendResumeEmail(String sendResumeEmail) {
        this.sendResumeEmail = sendResumeEmail;
    }

    public String getPointsIds() {
        return pointsIds;
    }

    /**
     * Takes the highlight list as JSON text, for example ["a","b"]; nothing here parses it or
     * checks it against pointsName.
     */
    public void setPointsIds(String pointsIds) {
        this.pointsIds = pointsIds;
    }

    public String getPointsName() {
        return pointsName;
    }

    public void setPointsName(String pointsName) {
        this.pointsName = pointsName;
    }

    public String getPlaceName() {
        return placeName;
    }

    /**
     * Place name and address are stored apart from the coordinates; changing one does not update
     * the others.
     */
    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Coordinates are Strings, so they need parsing before any distance or map use, and nothing
     * here checks the usual range of -90 to 90.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Longitude likewise stays text, and its usual range of -180 to 180 is not enforced.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getJobShare() {
        return jobShare;
    }

    public void setJobShare(String jobShare) {
        this.jobShare = jobShare;
    }

    public String getJobUrl() {
        return jobUrl;
    }

    /**
     * Stores the link as given, with no URL check; jobShare is a separate field and is not derived
     * from it.
     */
    public void setJobUrl(String jobUrl) {
        this.jobUrl = jobUrl;
    }

    public String getCreateAt() {
        return createAt;
    }

    /**
     * Time text as supplied, with no parsing or format check.
     */
    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
