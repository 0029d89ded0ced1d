/*
 * Holds a resident-enterprise log as read back: enterprise and appeal type ids and names, a
 * status, a title and content, the author, department and team names, ten numeric results, two
 * text results and attachments. Each accessor reads or writes one field without checks or copies.
 * It shares most fields with CreateLogDTO but is a separate class, so moving data between them
 * means copying field by field, including each attachment.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;
import java.util.List;

/**
 * 驻企日志详情。status：0 待审核，1 已通过。
 */
public class LogDetailsBean implements Serializable {
    /**
     * The three ids are boxed Longs, so each can be null. Comparing two of them with == matches
     * only cached values from -128 to 127, so use equals.
     */
    private Long id;
    private Long enterpriseId;
    private String enterpriseName;
    private Long appealTypeId;
    private String appealTypeName;
    /**
     * Primitive int, so a bean whose status was never set reads 0, the same as an explicit 0; a
     * null status cannot be represented.
     */
    private int status;
    private String logTitle;
    private String logContent;
    /**
     * createByName, deptName and teamName exist only on this class, not on CreateLogDTO, so
     * copying into CreateLogDTO drops them.
     */
    private String createByName;
    private String deptName;
    private String teamName;
    /**
     * Each Number may be any subclass, so adding two of them needs a conversion such as
     * doubleValue; an Integer 3 and a Double 0.5 give 3.5 only after both are converted.
     */
    private Number coordinateFunds;
    private Number coordinatedLand;
    private Number introduceTalents;
    private Number coordinateRecruitment;
    private Number energyConsumptionIndex;
    private Number coalConsumptionIndex;
    /**
     * Printing a Number uses its subclass's toString, so BigDecimal 1.50 prints as 1.50 while
     * Double 1.5 prints as 1.5.
     */
    private Number environmentCapacity;
    private Number orderAmount;
    private Number contestEvent;
    private Number contestFunds;
    /**
     * Free-text results that stay null until set.
     */
    private String contestBrand;
    private String otherQualitativeEfficiency;
    /**
     * Kept by reference and null until set; it holds this class's nested AttachmentsDTO.
     */
    private List<AttachmentsDTO> attachments;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Long getAppealTypeId() {
        return appealTypeId;
    }

    public void setAppealTypeId(Long appealTypeId) {
        this.appealTypeId = appealTypeId;
    }

    public String getAppealTypeName() {
        return appealTypeName;
    }

    public void setAppealTypeName(String appealTypeName) {
        this.appealTypeName = appealTypeName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; nothing limits status to particular values.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Number getCoordinateFunds() {
        return coordinateFunds;
    }

    public void setCoordinateFunds(Number coordinateFunds) {
        this.coordinateFunds = coordinateFunds;
    }

    public Number getCoordinatedLand() {
        return coordinatedLand;
    }

    public void setCoordinatedLand(Number coordinatedLand) {
        this.coordinatedLand = coordinatedLand;
    }

    public Number getIntroduceTalents() {
        return introduceTalents;
    }

    public void setIntroduceTalents(Number introduceTalents) {
        this.introduceTalents = introduceTalents;
    }

    public Number getCoordinateRecruitment() {
        return coordinateRecruitment;
    }

    public void setCoordinateRecruitment(Number coordinateRecruitment) {
        this.coordinateRecruitment = coordinateRecruitment;
    }

    public Number getEnergyConsumptionIndex() {
        return energyConsumptionIndex;
    }

    public void setEnergyConsumptionIndex(Number energyConsumptionIndex) {
        this.energyConsumptionIndex = energyConsumptionIndex;
    }

    public Number getCoalConsumptionIndex() {
        return coalConsumptionIndex;
    }

    public void setCoalConsumptionIndex(Number coalConsumptionIndex) {
        this.coalConsumptionIndex = coalConsumptionIndex;
    }

    public Number getEnvironmentCapacity() {
        return environmentCapacity;
    }

    public void setEnvironmentCapacity(Number environmentCapacity) {
        this.environmentCapacity = environmentCapacity;
    }

    public Number getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Number orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Number getContestEvent() {
        return contestEvent;
    }

    public void setContestEvent(Number contestEvent) {
        this.contestEvent = contestEvent;
    }

    public Number getContestFunds() {
        return contestFunds;
    }

    public void setContestFunds(Number contestFunds) {
        this.contestFunds = contestFunds;
    }

    public String getContestBrand() {
        return contestBrand;
    }

    public void setContestBrand(String contestBrand) {
        this.contestBrand = contestBrand;
    }

    public String getOtherQualitativeEfficiency() {
        return otherQualitativeEfficiency;
    }

    public void setOtherQualitativeEfficiency(String otherQualitativeEfficiency) {
        this.otherQualitativeEfficiency = otherQualitativeEfficiency;
    }

    public List<AttachmentsDTO> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsDTO> attachments) {
        this.attachments = attachments;
    }

    /**
     * Static nested and Serializable, which the enclosing list needs for Java serialization. It
     * has the same four fields as CreateLogDTO.AttachmentsDTO, but neither type can stand in for
     * the other.
     */
    public static class AttachmentsDTO implements Serializable {
        /**
         * The name and path strings are stored as given, with no check on their contents or that
         * the two paths agree.
         */
        private String originalFileName;
        private String absolutePath;
        private String relativePath;
        /**
         * Boxed Long, so a size that was never set is null, and unboxing it into a long throws
         * NullPointerException.
         */
        private Long fileSize;

        public String getOriginalFileName() {
            return originalFileName;
        }

        public void setOriginalFileName(String originalFileName) {
            this.originalFileName = originalFileName;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
        }

        public String getRelativePath() {
            return relativePath;
        }

        public void setRelativePath(String relativePath) {
            this.relativePath = relativePath;
        }

        public Long getFileSize() {
            return fileSize;
        }

        public void setFileSize(Long fileSize) {
            this.fileSize = fileSize;
        }
    }
}
