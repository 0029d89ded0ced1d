/*
 * Request for creating or saving a matter. It covers the project and enterprise, appeal
 * classification, title and description, problem and completion types, location, history-problem
 * details, an oversee flag, files, and host and coordinating units. Only itemId can be read back;
 * every other field is only set. The Integer and Long fields stay null when unset, while
 * submitType, an int, falls to 0.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.HostUnitListBean;
import com.brarerix.base.model.FileModel;

import java.util.List;

/**
 * 五小创建事项
 */

public class MatterCreateDTO {
    /**
     * The only field with a getter, so it is the single value a caller can read back from this
     * object.
     */
    private String itemId;
    private String projectId;
    private String projectName;
    /**
     * Both an id and a display name are carried for the enterprise, and likewise for the project
     * above, and each is set on its own; nothing here keeps the two in step.
     */
    private String enterpriseId;
    private String enterpriseName;
    private String serviceSpecialistId;
    /**
     * The appeal classification travels as a code and name pair that is set independently.
     */
    private String appealClassifyCode;
    private String appealClassifyName;
    private String itemTitle;
    private String itemDesc;
    private String problemTypeId;
    private String completeType;
    private String address;
    /**
     * The city, town and county codes sit beside the free-text address, and no check here ties
     * them together.
     */
    private String cityCode;
    private String townCode;
    private String countyCode;
    /**
     * This is an Integer, so it is null when not given; historyPoseTime, preProcessCondition and
     * problemLegacyReason sit alongside it.
     */
    private Integer isHistoryProblem;
    private Long historyPoseTime;
    private String preProcessCondition;
    private String problemLegacyReason;
    private String entryServiceResultRemark;

    /**
     * This is an Integer, so it can stay null instead of defaulting to 0 as submitType does.
     */
    private Integer isOversee;

    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;
    /**
     * Host and coordinating units share HostUnitListBean, the same pair that MatterAssignDTO and
     * MatterTransferDTO carry.
     */
    private List<HostUnitListBean> hostUnitList;
    private List<HostUnitListBean> coorUnitList;

    /**
     * This is a primitive int, so an unset value is 0 rather than null; MatterDraftDTO takes the
     * same value through its constructor.
     */
    private int submitType;



    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setServiceSpecialistId(String serviceSpecialistId) {
        this.serviceSpecialistId = serviceSpecialistId;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setCompleteType(String completeType) {
        this.completeType = completeType;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setIsHistoryProblem(Integer isHistoryProblem) {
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

    public void setPictureList(List<FileModel> pictureList) {
        this.pictureList = pictureList;
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }



    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    public void setHostUnitList(List<HostUnitListBean> hostUnitList) {
        this.hostUnitList = hostUnitList;
    }

    public void setCoorUnitList(List<HostUnitListBean> coorUnitList) {
        this.coorUnitList = coorUnitList;
    }

    public void setEntryServiceResultRemark(String entryServiceResultRemark) {
        this.entryServiceResultRemark = entryServiceResultRemark;
    }

    public void setIsOversee(Integer isOversee) {
        this.isOversee = isOversee;
    }

    public void setAppealClassifyCode(String appealClassifyCode) {
        this.appealClassifyCode = appealClassifyCode;
    }

    public void setAppealClassifyName(String appealClassifyName) {
        this.appealClassifyName = appealClassifyName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
