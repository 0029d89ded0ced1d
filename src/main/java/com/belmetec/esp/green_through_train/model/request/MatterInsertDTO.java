/*
 * Request body for submitting a through-train feedback item: a question type id, a title, a
 * description, address and location strings, image and file strings, and a feedback channel
 * number.
 */
package com.belmetec.esp.green_through_train.model.request;

import java.io.Serializable;

/**
 * 直通车反馈提交。
 */
public class MatterInsertDTO implements Serializable {
    private String questionTypeId;
    private String title;
    private String description;
    /**
     * address and location are separate strings, and nothing here links or checks them.
     */
    private String address;
    private String location;
    /**
     * image and file are single strings rather than lists; this class does not check what they
     * contain.
     */
    private String image;
    private String file;
    /**
     * A primitive int, so 0 is sent when it is never set; no channel values are defined here.
     */
    private int feedbackChannel;

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(String questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getFeedbackChannel() {
        return feedbackChannel;
    }

    public void setFeedbackChannel(int feedbackChannel) {
        this.feedbackChannel = feedbackChannel;
    }
}
