/*
 * Reply payload for a matter's feedback, holding handling content, department, attachments and
 * satisfaction. It also holds two nested lists of organisation and copy-recipient entries.
 * objectFromData builds an instance from a JSON string with Gson. Several fields have setters but
 * no getters: the two lists, endorsementType and signContent. Outside this class, they can be read
 * only by reflection, as Gson does.
 */
package com.belmetec.esp.green_through_train.model.request;

import com.google.gson.Gson;

import java.util.List;

/**
 * description: 过车-反馈详情-回复
 */
public class MatterReplyDTO {

    /**
     * A primitive int, so it is 0 until set and always present when serialized, unlike the boxed
     * Integer fields below.
     */
    private int endorsementType;
    private String evaluation;
    private String governmentFile;
    private String governmentImage;
    private String hostDepartment;//承办部门
    private String id;
    /**
     * Boxed so it can stay null when not set; Gson leaves null fields out of its JSON by default.
     */
    private Integer processType;
    private String replyContent;//办理内容
    private Integer satisfaction;
    private List<OrganizationBean> itemComplaintDetailList;
    private List<CopyPersonBean> ccList;
    private String signContent;

    /**
     * JSON keys must match the Java field names, since no renaming annotations are used; a null or
     * empty string makes Gson return null.
     */
    public static MatterReplyDTO objectFromData(String str) {

        return new Gson().fromJson(str, MatterReplyDTO.class);
    }


    public String getEvaluation() {

        return evaluation;
    }

    public void setEvaluation(String evaluation) {

        this.evaluation = evaluation;
    }

    public String getGovernmentFile() {

        return governmentFile;
    }

    public void setGovernmentFile(String governmentFile) {

        this.governmentFile = governmentFile;
    }

    public String getGovernmentImage() {

        return governmentImage;
    }

    public void setGovernmentImage(String governmentImage) {

        this.governmentImage = governmentImage;
    }

    public String getHostDepartment() {

        return hostDepartment;
    }

    public void setHostDepartment(String hostDepartment) {

        this.hostDepartment = hostDepartment;
    }

    public String getId() {

        return id;
    }

    public void setId(String id) {

        this.id = id;
    }

    public Integer getProcessType() {

        return processType;
    }

    public void setProcessType(Integer processType) {

        this.processType = processType;
    }

    public String getReplyContent() {

        return replyContent;
    }

    public void setReplyContent(String replyContent) {

        this.replyContent = replyContent;
    }


    public Integer getSatisfaction() {

        return satisfaction;
    }

    public void setSatisfaction(Integer satisfaction) {
        this.satisfaction = satisfaction;
    }


    public void setCcList(List<CopyPersonBean> ccList) {
        this.ccList = ccList;
    }

    public void setItemComplaintDetailList(List<OrganizationBean> itemComplaintDetailList) {
        this.itemComplaintDetailList = itemComplaintDetailList;
    }

    public void setEndorsementType(int endorsementType) {
        this.endorsementType = endorsementType;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }


    /**
     * One copy recipient, given by organisation, team and user ids; write-only like the list that
     * holds it.
     */
    public static class CopyPersonBean {
        private String orgId;
        private String teamId;
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }


        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }

    /**
     * One organisation or team entry for itemComplaintDetailList; isHostDepartment is a plain int
     * flag that defaults to 0.
     */
    public static class OrganizationBean {
        private int isHostDepartment;
        private String orgId;
        private String teamId;

        public void setIsHostDepartment(int isHostDepartment) {
            this.isHostDepartment = isHostDepartment;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
