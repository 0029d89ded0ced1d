/*
 * Carries one circle message as plain mutable fields, which MessageAdapter reads to fill a list
 * row. circleType chooses what the row shows: the value 2 uses photo and title, and any other
 * value uses fileInfo and content. circleMessageType chooses between circleContent and a liked-by
 * line. Unset Long and String fields stay null, and unset int fields stay 0.
 */
package com.brarerix.esp.circle.mycircle.fragment.message;

import com.brarerix.base.model.ImageResultModel;

public class DataBean {
    /**
     * The ids here are boxed Longs, so an absent id stays null, unlike the primitive longs in
     * DataBeanNew, which default to 0.
     */
    private Long circleId;
    private Long userId;
    private Long circleCommentId;
    private String circleContent;
    /**
     * The values 1 and 2 make the adapter show circleContent as the comment line. Any other value,
     * including the default 0, renders the row as a like.
     */
    private int circleMessageType;
    private Long id;
    private String link;
    private Long createBy;
    private String createByUserHead;
    private String createByUserName;
    private String employeeJob;
    private String createTime;
    private int favorType;
    private String content;
    /**
     * A single image. The adapter shows its absolute path only when circleType is not 2, and hides
     * the image view when this is null.
     */
    private ImageResultModel fileInfo;
    private String title;
    /**
     * The value 2 switches the row to photo and title instead of fileInfo and content. It reads 0
     * when never set.
     */
    private int circleType;
    private String photo;
    private String strategyName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCircleId() {
        return circleId;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    public Long getCircleCommentId() {
        return circleCommentId;
    }

    public void setCircleCommentId(Long circleCommentId) {
        this.circleCommentId = circleCommentId;
    }

    public String getCircleContent() {
        return circleContent;
    }

    public void setCircleContent(String circleContent) {
        this.circleContent = circleContent;
    }

    public int getCircleMessageType() {
        return circleMessageType;
    }

    public void setCircleMessageType(int circleMessageType) {
        this.circleMessageType = circleMessageType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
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

    public ImageResultModel getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(ImageResultModel fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * title, link, circleType, photo and strategyName have getters but no setters, so other code
     * can read them but cannot assign them through this class.
     */
    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getCircleType() {
        return circleType;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStrategyName() {
        return strategyName;
    }
}
