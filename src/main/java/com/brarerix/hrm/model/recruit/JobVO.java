/*
 * Carries one job posting with its hiring terms, candidate requirements, publishing details,
 * owning company and per-stage résumé counts as a plain bean. Every field is private behind its
 * own getter and setter, and no method reads or writes any field but its own, so names are never
 * derived from ids and counts are never computed here. Ids mix long, int and String types, and
 * several fields are typed Object, which accept any value and return it uncast. Unset numeric
 * fields read as 0 and unset reference fields as null. Unlike the résumé bean, this class does not
 * implement Serializable.
 */
package com.brarerix.hrm.model.recruit;

/**
 * @Description: 职位管理
 */
public class JobVO {
    //id
    private long id;
    //职位名称
    private String name;
    //用人类型id
    private int hireTypeId;
    //用人类型名称
    private String hireTypeName;
    //工作地址id
    private String workCityIds;
    //工作地址
    private String workCityName;
    //需求部门id
    private long needDeptId;
    //需求部门名称
    private String needDeptName;
    //需求人数
    private int needNum;
    //薪资范围id
    private int wageScopeId;
    //薪资范围名称
    private String wageScopeName;
    //学历要求id
    private int educationId;
    //学历要求名称
    private String educationName;
    //工作经验id
    private int workExperienceId;
    //工作经验名称
    private String workExperienceName;
    //部门关键词id
    private String pointsIds;
    //部门关键词名称
    private String pointsName;
    //岗位描述
    private String description;
    //备注
    private Object remark;
    //负责人id
    private String chargeIds;
    //负责人名称
    private Object chargeName;
    //简历接收邮箱
    private String sendResumeEmail;
    //有效期开始时间
    private String timeBegin;
    //有效结束时间
    private String timeEnd;
    //性别id
    private Object normSexId;
    //性别名称
    private Object normSexName;
    //学历id
    private int normEducatioId;
    //学历名称
    private String normEducatioName;
    //年龄下限
    private int normAgeBegin;
    //年龄上限
    private int normAgeEnd;
    /**
     * Paired with normWorkEnd the same way normAgeBegin pairs with normAgeEnd; both default to 0
     * and are stored independently, so no check keeps this value at or below the end value.
     */
    private int normWorkBegin;
    /**
     * Left at 0 when not set, so a reader cannot tell an unset upper bound from an explicit 0.
     */
    private int normWorkEnd;
    //发布id
    private int jobIssueId;
    //发布名称
    private Object jobIssueName;
    //招聘名称
    private Object jobTitle;
    //招聘地址
    private Object jobUrl;
    //招聘分享内容
    private Object jobShare;
    //招聘分享图片
    private Object jobShareImg;
    //职位状态id
    private int status;
    //职位状态名称
    private Object statusName;
    //是否删除
    private int isDeleted;
    //是否删除名称
    private Object isDeletedName;
    //用户id
    private Object userId;
    //公司id
    private long companyId;
    //公司名称
    private String companyName;
    //公司规模
    private Object companyScale;
    //公司地址
    private String companyAddress;
    //公司坐标
    private Object companyCoord;
    //公司分类
    private Object companyIndustry;
    //公司logo
    private String companyLogo;
    //收到简历数量
    private int resumeAcceptNum;
    //邀约面试数量
    private int resumeInviteNum;
    //面试数量
    private int resumeInterviewNum;
    //offer数量
    private int resumeOfferNum;
    //入职数量
    private int resumeEntryNum;
    //公司logo网络地址
    private String headerUrl;
    //创建人
    private long createBy;
    //更新人
    private long updateBy;
    //创建时间
    private String createAt;
    //更新时间
    private Object updateAt;

    /**
     * The id is a primitive long, so a job whose id was never set reads as 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHireTypeId() {
        return hireTypeId;
    }

    public void setHireTypeId(int hireTypeId) {
        this.hireTypeId = hireTypeId;
    }

    public String getHireTypeName() {
        return hireTypeName;
    }

    public void setHireTypeName(String hireTypeName) {
        this.hireTypeName = hireTypeName;
    }

    /**
     * workCityIds and workCityName are two separate Strings; neither is split or joined here, so
     * several ids in one value must be encoded by the caller.
     */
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

    /**
     * needDeptId is a long, unlike the int ids for hire type, wage scope and education, so copying
     * it into an int would need a narrowing cast.
     */
    public long getNeedDeptId() {
        return needDeptId;
    }

    public void setNeedDeptId(long needDeptId) {
        this.needDeptId = needDeptId;
    }

    public String getNeedDeptName() {
        return needDeptName;
    }

    public void setNeedDeptName(String needDeptName) {
        this.needDeptName = needDeptName;
    }

    /**
     * needNum is an int stored as passed; a zero or negative number is not rejected here.
     */
    public int getNeedNum() {
        return needNum;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public int getWageScopeId() {
        return wageScopeId;
    }

    public void setWageScopeId(int wageScopeId) {
        this.wageScopeId = wageScopeId;
    }

    public String getWageScopeName() {
        return wageScopeName;
    }

    public void setWageScopeName(String wageScopeName) {
        this.wageScopeName = wageScopeName;
    }

    /**
     * educationId and educationName sit beside normEducatioId and normEducatioName; the two pairs
     * are separate fields, and setting one pair does not change the other.
     */
    public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public int getWorkExperienceId() {
        return workExperienceId;
    }

    public void setWorkExperienceId(int workExperienceId) {
        this.workExperienceId = workExperienceId;
    }

    public String getWorkExperienceName() {
        return workExperienceName;
    }

    public void setWorkExperienceName(String workExperienceName) {
        this.workExperienceName = workExperienceName;
    }

    public String getPointsIds() {
        return pointsIds;
    }

    public void setPointsIds(String pointsIds) {
        this.pointsIds = pointsIds;
    }

    public String getPointsName() {
        return pointsName;
    }

    public void setPointsName(String pointsName) {
        this.pointsName = pointsName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * remark is typed Object, so the getter returns whatever was stored and callers must cast or
     * check its type; a mismatched cast fails only at the point of use.
     */
    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getChargeIds() {
        return chargeIds;
    }

    public void setChargeIds(String chargeIds) {
        this.chargeIds = chargeIds;
    }

    public Object getChargeName() {
        return chargeName;
    }

    public void setChargeName(Object chargeName) {
        this.chargeName = chargeName;
    }

    public String getSendResumeEmail() {
        return sendResumeEmail;
    }

    public void setSendResumeEmail(String sendResumeEmail) {
        this.sendResumeEmail = sendResumeEmail;
    }

    /**
     * The start and end of the validity period are plain Strings; no date parsing and no
     * comparison between timeBegin and timeEnd takes place in this class.
     */
    public String getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(String timeBegin) {
        this.timeBegin = timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    /**
     * normSexId is an Object while normEducatioId is an int, so the sex requirement can be null
     * but the education one reads 0 when unset.
     */
    public Object getNormSexId() {
        return normSexId;
    }

    public void setNormSexId(Object normSexId) {
        this.normSexId = normSexId;
    }

    public Object getNormSexName() {
        return normSexName;
    }

    public void setNormSexName(Object normSexName) {
        this.normSexName = normSexName;
    }

    public int getNormEducatioId() {
        return normEducatioId;
    }

    public void setNormEducatioId(int normEducatioId) {
        this.normEducatioId = normEducatioId;
    }

    public String getNormEducatioName() {
        return normEducatioName;
    }

    public void setNormEducatioName(String normEducatioName) {
        this.normEducatioName = normEducatioName;
    }

    /**
     * normAgeBegin and normAgeEnd are stored independently; an unset pair reads as 0 and 0.
     */
    public int getNormAgeBegin() {
        return normAgeBegin;
    }

    public void setNormAgeBegin(int normAgeBegin) {
        this.normAgeBegin = normAgeBegin;
    }

    public int getNormAgeEnd() {
        return normAgeEnd;
    }

    public void setNormAgeEnd(int normAgeEnd) {
        this.normAgeEnd = normAgeEnd;
    }

    public int getNormWorkBegin() {
        return normWorkBegin;
    }

    public void setNormWorkBegin(int normWorkBegin) {
        this.normWorkBegin = normWorkBegin;
    }

    public int getNormWorkEnd() {
        return normWorkEnd;
    }

    public void setNormWorkEnd(int normWorkEnd) {
        this.normWorkEnd = normWorkEnd;
    }

    /**
     * jobIssueId is an int while jobIssueName is an Object, and the two are set separately.
     */
    public int getJobIssueId() {
        return jobIssueId;
    }

    public void setJobIssueId(int jobIssueId) {
        this.jobIssueId = jobIssueId;
    }

    public Object getJobIssueName() {
        return jobIssueName;
    }

    public void setJobIssueName(Object jobIssueName) {
        this.jobIssueName = jobIssueName;
    }

    /**
     * jobTitle, jobUrl, jobShare and jobShareImg are all Object, so the getters below return them
     * without any type check, and a String stored in jobUrl is not checked for link format.
     */
    public Object getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(Object jobTitle) {
        this.jobTitle = jobTitle;
    }

    public Object getJobUrl() {
        return jobUrl;
    }

    public void setJobUrl(Object jobUrl) {
        this.jobUrl = jobUrl;
    }

    public Object getJobShare() {
        return jobShare;
    }

    public void setJobShare(Object jobShare) {
        this.jobShare = jobShare;
    }

    public Object getJobShareImg() {
        return jobShareImg;
    }

    public void setJobShareImg(Object jobShareImg) {
        this.jobShareImg = jobShareImg;
    }

    /**
     * status is an int and statusName an Object; setting the status does not refresh the name.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getStatusName() {
        return statusName;
    }

    public void setStatusName(Object statusName) {
        this.statusName = statusName;
    }

    /**
     * isDeleted is a plain int flag; the getter only reports it, and nothing here filters out a
     * job whose flag is set.
     */
    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Object getIsDeletedName() {
        return isDeletedName;
    }

    public void setIsDeletedName(Object isDeletedName) {
        this.isDeletedName = isDeletedName;
    }

    /**
     * userId is typed Object while createBy and updateBy are long, so ids of people are held in
     * different types within one instance.
     */
    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * companyId is a long defaulting to 0; the company name, address and logo below are separate
     * values and are not looked up from it.
     */
    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Object getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(Object companyScale) {
        this.companyScale = companyScale;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public Object getCompanyCoord() {
        return companyCoord;
    }

    public void setCompanyCoord(Object companyCoord) {
        this.companyCoord = companyCoord;
    }

    public Object getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(Object companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    /**
     * The five résumé counts for accepted, invited, interviewed, offered and entered are
     * independent ints set by callers; nothing here recomputes them or keeps a later stage at or
     * below an earlier one.
     */
    public int getResumeAcceptNum() {
        return resumeAcceptNum;
    }

    public void setResumeAcceptNum(int resumeAcceptNum) {
        this.resumeAcceptNum = resumeAcceptNum;
    }

    public int getResumeInviteNum() {
        return resumeInviteNum;
    }

    public void setResumeInviteNum(int resumeInviteNum) {
        this.resumeInviteNum = resumeInviteNum;
    }

    public int getResumeInterviewNum() {
        return resumeInterviewNum;
    }

    public void setResumeInterviewNum(int resumeInterviewNum) {
        this.resumeInterviewNum = resumeInterviewNum;
    }

    public int getResumeOfferNum() {
        return resumeOfferNum;
    }

    public void setResumeOfferNum(int resumeOfferNum) {
        this.resumeOfferNum = resumeOfferNum;
    }

    public int getResumeEntryNum() {
        return resumeEntryNum;
    }

    public void setResumeEntryNum(int resumeEntryNum) {
        this.resumeEntryNum = resumeEntryNum;
    }

    /**
     * headerUrl is a separate String from companyLogo; setting one leaves the other unchanged.
     */
    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * createBy and updateBy are primitive longs, so an unset audit user reads as 0.
     */
    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * createAt is a String while updateAt is an Object, so reading the update time as text needs a
     * cast that the creation time does not.
     */
    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public Object getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Object updateAt) {
        this.updateAt = updateAt;
    }
}
