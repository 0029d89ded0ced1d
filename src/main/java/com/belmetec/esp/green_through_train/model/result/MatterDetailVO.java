/*
 * Carries the full detail of one feedback matter: its texts, reply and evaluation, handling
 * organisation and team, status and timestamps, plus file, image and location fields. Every value
 * is exposed through a getter only, and all times are Strings, so nothing is parsed or checked
 * here.
 */
package com.belmetec.esp.green_through_train.model.result;

public class MatterDetailVO {

    private String id;
    /**
     * An int rather than an Integer, so a missing value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int feedbackChannel;
    private String questionTypeId;
    private String title;
    private String description;
    private String replyContent;

    private String satisfaction;
    private String evaluation;
    private String problemName;
    private String finishOrgName;
    private String finishUserName;

    private String teamName;
    /**
     * Also a primitive int. An absent value and an explicit 0 both read as 0, so callers cannot
     * distinguish them.
     */
    private int isFinish;
    private String processTime;
    private int processType;
    private String createTime;

    private String updateTime;
    /**
     * Kept as a String like the timestamps, so the class does no duration arithmetic.
     */
    private String processingCycle;
    private String location;
    private String address;
    /**
     * File, image and government file references are single Strings; any splitting into several
     * items is left to the caller.
     */
    private String file;

    private String image;
    private String governmentFile;
    private String teamAddress;

    public String getId() {
        return id;
    }

    public int getFeedbackChannel() {
        return feedbackChannel;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getProblemName() {
        return problemName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getProcessTime() {
        return processTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public int getProcessType() {
        return processType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getProcessingCycle() {
        return processingCycle;
    }

    public String getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getFinishOrgName() {
        return finishOrgName;
    }

    public String getFinishUserName() {
        return finishUserName;
    }

    public String getGovernmentFile() {
        return governmentFile;
    }

    public String getTeamAddress() {
        return teamAddress;
    }
}
