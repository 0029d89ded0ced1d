/*
 * Holds the same circle message fields as DataBean in a different shape. The ids are primitive
 * longs, so a missing value reads as 0 rather than null. circleCommentId and circleContent are
 * typed Object, so any value type fits, and fileInfo is a list of images rather than one. Every
 * field has a plain getter and setter with no checks or conversion.
 */
package com.brarerix.esp.circle.mycircle.fragment.message;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

public class DataBeanNew {
    /**
     * This id is primitive like the others here, so a missing value reads as 0, which cannot be
     * told apart from a real id of 0.
     */
    private long circleId;
    /**
     * Because this is typed Object, callers must check the runtime type before treating it as a
     * number or as text. It may also be null.
     */
    private Object circleCommentId;
    private Object circleContent;
    private int circleMessageType;
    private long userId;
    private long createBy;
    private String createByUserHead;
    private String createByUserName;
    private String employeeJob;
    private String createTime;
    private int favorType;
    private String content;
    /**
     * A list, so one message can carry several images, or none when the list is empty or null.
     */
    private List<ImageResultModel> fileInfo;
    private long id;

    public List<ImageResultModel> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<ImageResultModel> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCircleId() {
        return circleId;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public Object getCircleCommentId() {
        return circleCommentId;
    }

    public void setCircleCommentId(Object circleCommentId) {
        this.circleCommentId = circleCommentId;
    }

    public Object getCircleContent() {
        return circleContent;
    }

    public void setCircleContent(Object circleContent) {
        this.circleContent = circleContent;
    }

    public int getCircleMessageType() {
        return circleMessageType;
    }

    public void setCircleMessageType(int circleMessageType) {
        this.circleMessageType = circleMessageType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public String getCreateByUserHead() {
        return createByUserHead;
    }

    public void setCreateByUserHead(String createByUserHead) {
        this.createByUserHead = createByUserHead;
    }

    public String getCreateByUserName() {
        return createByUserName;
    }

    public void setCreateByUserName(String createByUserName) {
        this.createByUserName = createByUserName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFavorType() {
        return favorType;
    }

    public void setFavorType(int favorType) {
        this.favorType = favorType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
