/*
 * Request for creating a matter from a scan. It holds project and enterprise ids, the problem's
 * title, description and type, urgency and history details, an address, files, and who undertakes
 * the matter. Responsibility can be given as one UndertakeDeptBean, as a list of them marked by
 * undertakeType, or as people in packageByPeopleList. The class does not check which of these are
 * filled.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;
import com.belmetec.esp.blow_whistle.model.UndertakeDeptBean;
import com.brarerix.base.model.FileModel;

import java.util.List;

/**
 * 此项目名称DTO用于扫一扫 创建事项
 */

public class ProblemMatterCreateDTO {
    private String projectId;
    private String enterpriseId;
    private String serviceSpecialistId;
    private String itemTitle;
    private String itemDesc;
    private String problemTypeId;
    private String feedbackChannel;
    /**
     * This is a primitive int, unlike the Integer in MatterCreateDTO, so an unset value is 0
     * rather than null.
     */
    private int isHistoryProblem;
    private Long historyPoseTime;
    private String preProcessCondition;
    private String problemLegacyReason;
    private String entryServiceResultRemark;
    //    2:紧急事项 1:非紧急
    private Integer isUrgentItem;

    /**
     * Holds the single-department form; per the comment on undertakeType, when that type is
     * non-null undertakeUnitList carries the departments.
     */
    private UndertakeDeptBean undertakeDepartment;
    //    定位、详细地址
    private String address;
    /**
     * Stored next to address; the comment above pairs address with the located position and this
     * field with the detailed text.
     */
    private String detailAddress;

    /**
     * This is an Integer, so it is null when unset, unlike isHistoryProblem above, which defaults
     * to 0.
     */
    private Integer isOversee;

    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;
    /**
     * A CrossTeamUserBean list, the same type the distribution and expedite requests use for
     * people.
     */
    private List<CrossTeamUserBean> packageByPeopleList;

    //undertakeType非空时为多责任单位参数
//    1-多单位，2-单位，3-个人
    private Integer undertakeType;
    /**
     * Holds UndertakeDeptBean entries, the same type as undertakeDepartment, so either one
     * department or several can be given.
     */
    private List<UndertakeDeptBean> undertakeUnitList;


    public void setServiceSpecialistId(String serviceSpecialistId) {
        this.serviceSpecialistId = serviceSpecialistId;
    }

    public void setEntryServiceResultRemark(String entryServiceResultRemark) {
        this.entryServiceResultRemark = entryServiceResultRemark;
    }

    public void setIsUrgentItem(Integer isUrgentItem) {
        this.isUrgentItem = isUrgentItem;
    }

    public void setFeedbackChannel(String feedbackChannel) {
        this.feedbackChannel = feedbackChannel;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUndertakeDepartment(UndertakeDeptBean undertakeDepartment) {
        this.undertakeDepartment = undertakeDepartment;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setIsOversee(Integer isOversee) {
        this.isOversee = isOversee;
    }

    public void setUndertakeType(Integer undertakeType) {
        this.undertakeType = undertakeType;
    }

    public void setUndertakeUnitList(List<UndertakeDeptBean> undertakeUnitList) {
        this.undertakeUnitList = undertakeUnitList;
    }

    public void setIsHistoryProblem(int isHistoryProblem) {
        this.isHistoryProblem = isHistoryProblem;
    }

    public void setHistoryPoseTime(Long historyPoseTime) {
        this.historyPoseTime = historyPoseTime;
    }

    public void setPreProcessCondition(String preProcessCondition) {
        this.preProcessCondition = preProcessCondition;
    }

    public void setProblemLegacyReason(String problemLegacyReason) {
        this.problemLegacyReason = problemLegacyReason;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setPackageByPeopleList(List<CrossTeamUserBean> packageByPeopleList) {
        this.packageByPeopleList = packageByPeopleList;
    }

    public void setPictureList(List<FileModel> pictureList) {
        this.pictureList = pictureList;
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
