/*
 * Carries the fields for creating a new investigation visit: attachment and image references
 * packed into single strings, team id and name, start and end times as long values, the copied and
 * investigating user lists, site notes, a summary and a project id. Fields are filled through the
 * setters and read back through the getters. Nothing is validated or derived here, so a field
 * never set stays null, or 0 for the two times.
 */
package com.belmetec.esp.depend.government.visit.model.request;

import java.util.List;

/**
 * Describe:  新增调查拜访实体类
 *
 */
public class AddVisityDTO {

    //附件，图片部分  以" , "分割
    private String fileStrs;
    /**
     * Kept as one joined string, like fileStrs, so the caller does the joining and splitting; the
     * two user fields below are real lists instead.
     */
    private String imgStrs;
    //调研团队id
    private String investigationsTeamId;
    //调研团队名称
    private String investigationsTeamName;
    //调研开始时间
    private long investigationsBeginTime;
    //调研结束时间
    private long investigationsEndTime;
    //抄送人员
    private List<String> copyUser;
    /**
     * 调研人员
     */
    private List<String> investigationsUser;
    //现场说明
    private String siteDetail;
    //现场详情
    private String siteParticulars;
    //调研简述
    private String investigationsDescribe;
    //所属项目id
    private String projectId;

    public String getInvestigationsTeamId() {
        return investigationsTeamId;
    }

    public void setInvestigationsTeamId(String investigationsTeamId) {
        this.investigationsTeamId = investigationsTeamId;
    }

    public String getInvestigationsTeamName() {
        return investigationsTeamName;
    }

    public void setInvestigationsTeamName(String investigationsTeamName) {
        this.investigationsTeamName = investigationsTeamName;
    }

    /**
     * No order is enforced between the begin and end times, so a caller that needs begin <= end
     * must check it itself.
     */
    public long getInvestigationsBeginTime() {
        return investigationsBeginTime;
    }

    public void setInvestigationsBeginTime(long investigationsBeginTime) {
        this.investigationsBeginTime = investigationsBeginTime;
    }

    public long getInvestigationsEndTime() {
        return investigationsEndTime;
    }

    public void setInvestigationsEndTime(long investigationsEndTime) {
        this.investigationsEndTime = investigationsEndTime;
    }

    public String getSiteDetail() {
        return siteDetail;
    }

    public void setSiteDetail(String siteDetail) {
        this.siteDetail = siteDetail;
    }

    public String getSiteParticulars() {
        return siteParticulars;
    }

    public void setSiteParticulars(String siteParticulars) {
        this.siteParticulars = siteParticulars;
    }

    public String getInvestigationsDescribe() {
        return investigationsDescribe;
    }

    public void setInvestigationsDescribe(String investigationsDescribe) {
        this.investigationsDescribe = investigationsDescribe;
    }

    public List<String> getInvestigationsUser() {
        return investigationsUser;
    }

    /**
     * Stores the list reference it is given, so later changes to that list show through this
     * object.
     */
    public void setInvestigationsUser(List<String> investigationsUser) {
        this.investigationsUser = investigationsUser;
    }

    public List<String> getCopyUser() {
        return copyUser;
    }

    public void setCopyUser(List<String> copyUser) {
        this.copyUser = copyUser;
    }

    public String getImgStrs() {
        return imgStrs;
    }

    public void setImgStrs(String imgStrs) {
        this.imgStrs = imgStrs;
    }

    public String getFileStrs() {
        return fileStrs;
    }

    public void setFileStrs(String fileStrs) {
        this.fileStrs = fileStrs;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
