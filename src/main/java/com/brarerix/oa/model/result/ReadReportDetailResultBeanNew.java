/*
 * Holds the full detail of one work report for display: sender, free-text sections, finished-work
 * and work-plan rows, pictures, attachments, receivers split into read and unread, likes and
 * comments. Values arrive through the setters and leave through the getters; the read and unread
 * counts are the only computed values, taken from the sizes of their lists. Finished and planned
 * work are both lists of TodayWorkNewModel, and the site details use DraftReportModelNew's nested
 * SiteDTOBean. Two accessor names lead to the same like flag, and two lead to the same like list.
 * The nested types describe a like, a comment, and a finished-work row that exposes its own
 * adapter item type.
 */
package com.brarerix.oa.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.oa.model.TodayWorkNewModel;

import java.io.Serializable;
import java.util.List;

public class ReadReportDetailResultBeanNew implements Serializable {

    /**
     * Identifier that Java serialization checks when it restores an instance. As long as it stays
     * the same, compatible field changes still read back; altering it rejects previously
     * serialized data with InvalidClassException.
     */
    private static final long serialVersionUID = -4626322517243791002L;

    /**
     * A boxed Long, so a missing template is null rather than 0, and unboxing without a null check
     * throws NullPointerException.
     */
    private Long templateId;
    /**
     * Typed as DraftReportModelNew's nested SiteDTOBean, so this field follows any change made to
     * that type.
     */
    private DraftReportModelNew.SiteDTOBean siteDTO;

    /**
     * 发送人姓名
     */
    private String senderName = "";

    /**
     * Kept separate from senderName; no method here fills one from the other.
     */
    private String userName;

    /**
     * Template field values; null until set and used by no other method in this class.
     */
    private List<ReportTemplateDataVo> templateDataVoList;

    /**
     * Avatar for userName, stored independently of senderHeadUrl.
     */
    private String userHeadPortrait;

    /**
     * Gives null until set, because senderHeadUrl, declared just below, has no initial value,
     * unlike senderName.
     */
    public String getSenderHeadUrl() {
        return senderHeadUrl;
    }

    public void setSenderHeadUrl(String senderHeadUrl) {
        this.senderHeadUrl = senderHeadUrl;
    }

    /**
     * 发送人头像url
     */
    private String senderHeadUrl;

    /**
     * 汇报记录id
     */
    private String id;
    /**
     * 汇报类型id
     */
    private int reportTypeId;
    /**
     * 汇报类型名称
     */
    private String reportTypeName;
    /**
     * 今日完成工作内容
     */
    private String finishWork;
    /**
     * 工作计划
     */
    private String workPlan;
    /**
     * 工作总结
     */
    private String workSummary;
    /**
     * 协调和协助
     */
    private String coordinationAndAssistance;
    /**
     * 备注信息
     */
    private String remark;
    /**
     * 点赞数
     */
    private int laudNumber;
    /**
     * 所属部门
     */
    private String departmentId;
    /**
     * 所属企业
     */
    private String companyId;
    /**
     * 是否点赞
     */
    private boolean isLaud;
    /**
     * 图片地址
     */
    private String pictureInfo;
    /**
     * 附件地址
     */
    private String attachmentInfo;
    /**
     * 接收人id
     */
    private String receiverIds;

    /**
     * "finishWorkList":[
     * {
     * "serialNumber":1,
     * "completeness":"完成程度",
     * "content":"工作内容"
     * },
     */
    private List<TodayWorkNewModel> finishWorkList;

    /**
     * workPlanList":[
     * {
     * "serialNumber":1,
     * "completeness":"完成程度",
     * "content":"工作内容"
     * "pageType":
     * },
     */
    private List<TodayWorkNewModel> workPlanList;

    /**
     * Picture entries as objects, independent of the pictureInfo string; nothing here keeps the
     * two in step.
     */
    private List<ImageResultModel> pictureList;

    /**
     * Attachment entries as objects, independent of the attachmentInfo string.
     */
    private List<AttachmentFileModel> attachmentList;
    /**
     * "reportReceiverList":[
     */
    private List<ReceiverBean> reportReceiverList;

    /**
     * "readList":[
     */
    private List<ReceiverBean> readList;

    /**
     * One list behind two accessor pairs, getReportLaudList and getReportLaudVOList; laudNumber is
     * stored on its own and is not derived from this list's size.
     */
    private List<ReportLaudListBean> reportLaudList;

    /**
     * "reportCommentList":[
     */
    private List<ReportCommentListBean> reportCommentList;

    /**
     * "unReadList":[
     */
    private List<ReceiverBean> unReadList;

    /**
     * The creator is held as text, while the updater is a long.
     */
    private String createBy;

    /**
     * Times stay as the strings that were set; nothing here parses them.
     */
    private String createTime;

    /**
     * A primitive, so it reads 0 when never set.
     */
    private long updateBy;

    private String updateTime;




    /**
     * Same field as getReportLaudVOList, so setting either pair changes what both return.
     */
    public List<ReportLaudListBean> getReportLaudList() {
        return reportLaudList;
    }

    public void setReportLaudList(List<ReportLaudListBean> reportLaudList) {
        this.reportLaudList = reportLaudList;
    }

    /**
     * Can be null; callers must check before unboxing.
     */
    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public DraftReportModelNew.SiteDTOBean getSiteDTO() {
        return siteDTO;
    }

    public void setSiteDTO(DraftReportModelNew.SiteDTOBean siteDTO) {
        this.siteDTO = siteDTO;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<ReportTemplateDataVo> getTemplateDataVoList() {
        return templateDataVoList;
    }

    public void setTemplateDataVoList(List<ReportTemplateDataVo> templateDataVoList) {
        this.templateDataVoList = templateDataVoList;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        this.userHeadPortrait = userHeadPortrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getReportTypeId() {
        return reportTypeId;
    }

    public void setReportTypeId(int reportTypeId) {
        this.reportTypeId = reportTypeId;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public String getFinishWork() {
        return finishWork;
    }

    public void setFinishWork(String finishWork) {
        this.finishWork = finishWork;
    }

    public String getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(String workPlan) {
        this.workPlan = workPlan;
    }

    public String getWorkSummary() {
        return workSummary;
    }

    public void setWorkSummary(String workSummary) {
        this.workSummary = workSummary;
    }

    public String getCoordinationAndAssistance() {
        return coordinationAndAssistance;
    }

    public void setCoordinationAndAssistance(String coordinationAndAssistance) {
        this.coordinationAndAssistance = coordinationAndAssistance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Not stored: returns readList's size, or 0 if readList is null. A readList holding 4
     * receivers yields 4. There is no setter; the count follows whatever list is currently set.
     */
    public int getReadNumber() {
        return getReadList() != null ? getReadList().size() : 0;
    }

    /**
     * Follows unReadList the same way: null or empty gives 0, and one entry gives 1.
     */
    public int getUnreadNumber() {
        return getUnReadList() != null ? getUnReadList().size() : 0;
    }

    /**
     * Returns the stored count as set; it is not recomputed from reportLaudList.
     */
    public int getLaudNumber() {
        return laudNumber;
    }

    public void setLaudNumber(int laudNumber) {
        this.laudNumber = laudNumber;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * isLaud/setLaud and isIsLaud/setIsLaud share one boolean that defaults to false, so a value
     * written under either property name is read back under the other.
     */
    public boolean isLaud() {
        return isLaud;
    }

    public void setLaud(boolean laud) {
        isLaud = laud;
    }

    public String getPictureInfo() {
        return pictureInfo;
    }

    public void setPictureInfo(String pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public String getAttachmentInfo() {
        return attachmentInfo;
    }

    public void setAttachmentInfo(String attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    public String getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(String receiverIds) {
        this.receiverIds = receiverIds;
    }

    public List<ReportCommentListBean> getReportCommentList() {
        return reportCommentList;
    }

    public void setReportCommentList(List<ReportCommentListBean> reportCommentList) {
        this.reportCommentList = reportCommentList;
    }

    /**
     * Second name for getReportLaudList over the same list.
     */
    public List<ReportLaudListBean> getReportLaudVOList() {
        return reportLaudList;
    }

    /**
     * Replaces the list shared with setReportLaudList, so whichever setter runs last decides its
     * contents.
     */
    public void setReportLaudVOList(List<ReportLaudListBean> reportLaudList) {
        this.reportLaudList = reportLaudList;
    }

    public List<ReceiverBean> getUnReadList() {
        return unReadList;
    }

    public void setUnReadList(List<ReceiverBean> unReadList) {
        this.unReadList = unReadList;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the empty-string default unless a value, null included, has been set.
     */
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Reads the same flag as isLaud.
     */
    public boolean isIsLaud() {
        return isLaud;
    }

    public void setIsLaud(boolean laud) {
        isLaud = laud;
    }

    /**
     * Both work lists hold TodayWorkNewModel items, so finished and planned work share one element
     * type here.
     */
    public List<TodayWorkNewModel> getFinishWorkList() {
        return finishWorkList;
    }

    public void setFinishWorkList(List<TodayWorkNewModel> finishWorkList) {
        this.finishWorkList = finishWorkList;
    }

    /**
     * Structured plan rows, separate from the free-text workPlan string.
     */
    public List<TodayWorkNewModel> getWorkPlanList() {
        return workPlanList;
    }

    public void setWorkPlanList(List<TodayWorkNewModel> workPlanList) {
        this.workPlanList = workPlanList;
    }

    public List<ImageResultModel> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<ImageResultModel> pictureList) {
        this.pictureList = pictureList;
    }

    public List<AttachmentFileModel> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentFileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * All receivers; readList and unReadList are set independently and are not computed from this
     * list.
     */
    public List<ReceiverBean> getReportReceiverList() {
        return reportReceiverList;
    }

    public void setReportReceiverList(List<ReceiverBean> reportReceiverList) {
        this.reportReceiverList = reportReceiverList;
    }

    public List<ReceiverBean> getReadList() {
        return readList;
    }

    public void setReadList(List<ReceiverBean> readList) {
        this.readList = readList;
    }


    /**
     * One like on the report. The five-argument constructor does not take the job, so the job
     * stays the empty string until setLaudPosition runs.
     */
    public static class ReportLaudListBean implements Serializable {

        /**
         * Read and written only through getLaudPosition/setLaudPosition.
         */
        private String laudJob = "";
        private String laudId;
        private String laudName;
        private String laudTime;
        private String laudHeadUrl;
        private String companyId;

        /**
         * Stores each argument as given, with no null or format check.
         */
        public ReportLaudListBean(String laudId, String laudName, String laudTime, String laudHeadUrl, String companyId) {
            this.laudId = laudId;
            this.laudName = laudName;
            this.laudTime = laudTime;
            this.laudHeadUrl = laudHeadUrl;
            this.companyId = companyId;
        }


        public String getLaudPosition() {
            return laudJob;
        }

        public void setLaudPosition(String laudJob) {
            this.laudJob = laudJob;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getLaudId() {
            return laudId;
        }

        public void setLaudId(String laudId) {
            this.laudId = laudId;
        }

        public String getLaudName() {
            return laudName;
        }

        public void setLaudName(String laudName) {
            this.laudName = laudName;
        }

        public String getLaudTime() {
            return laudTime;
        }

        public void setLaudTime(String laudTime) {
            this.laudTime = laudTime;
        }

        public String getLaudHeadUrl() {
            return laudHeadUrl;
        }

        public void setLaudHeadUrl(String laudHeadUrl) {
            this.laudHeadUrl = laudHeadUrl;
        }
    }

    /**
     * One comment on the report. commentatorId and commentatorJob are not constructor arguments
     * and stay null until their setters are called.
     */
    public static class ReportCommentListBean implements Serializable {

        private String commentatorId;
        private String commentatorJob;
        private String id;
        private String commentatorName;
        private String commentContent;
        private String commentatorHeadUrl;
        private String commentTime;

        /**
         * The argument order is id, name, content, avatar URL, time, and each is stored unchanged.
         */
        public ReportCommentListBean(String id, String commentatorName, String commentContent, String commentatorHeadUrl, String commentTime) {
            this.id = id;
            this.commentatorName = commentatorName;
            this.commentContent = commentContent;
            this.commentatorHeadUrl = commentatorHeadUrl;
            this.commentTime = commentTime;
        }

        /**
         * No setter exists for id, so the constructor's value is final in practice.
         */
        public String getId() {
            return id;
        }

        public String getCommentatorId() {
            return commentatorId;
        }

        public void setCommentatorId(String commentatorId) {
            this.commentatorId = commentatorId;
        }

        public String getCommentatorJob() {
            return commentatorJob;
        }

        public void setCommentatorJob(String commentatorJob) {
            this.commentatorJob = commentatorJob;
        }

        public String getCommentatorName() {
            return commentatorName;
        }

        public void setCommentatorName(String commentatorName) {
            this.commentatorName = commentatorName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentatorHeadUrl() {
            return commentatorHeadUrl;
        }

        public void setCommentatorHeadUrl(String commentatorHeadUrl) {
            this.commentatorHeadUrl = commentatorHeadUrl;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }
    }

    /**
     * A finished-work row that implements MultiItemEntity, so a multi-type list adapter can choose
     * a layout per row from getItemType.
     */
    public static class FinishWorkListBean implements MultiItemEntity, Serializable {
        /**
         * serialNumber : 1
         * completeness : 完成程度
         * content : 工作内容
         */

        private int serialNumber;
        private String completeness;
        private String content;
        /**
         * Only the constructor assigns pageType, and it is exposed only through getItemType.
         */
        private int pageType;

        /**
         * The pageType given here becomes the row's adapter item type.
         */
        public FinishWorkListBean(int serialNumber, String completeness, String content, int pageType) {
            this.serialNumber = serialNumber;
            this.completeness = completeness;
            this.content = content;
            this.pageType = pageType;
        }

        /**
         * No bounds are applied to serialNumber; any int is stored and returned unchanged.
         */
        public int getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getCompleteness() {
            return completeness;
        }

        public void setCompleteness(String completeness) {
            this.completeness = completeness;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns pageType unchanged: a row built with pageType 1 reports item type 1, and the
         * adapter uses the layout registered for 1.
         */
        @Override
        public int getItemType() {
            return pageType;
        }
    }

}
