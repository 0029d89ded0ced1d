/*
 * Holds the display data for one approval level: a role title, the approver's name and phone, a
 * remark heading and text, and three file lists. The detail activity fills one per approval level
 * from the server result, and the approval list adapter renders each one as a row.
 */
package com.belmetec.esp.blow_whistle.apply_delay_detail;

import com.brarerix.base.model.FileModel;

import java.util.List;

public class ApproveAdapterBean {

    /**
     * Role name of the approval level, shown as the heading above the approver's name.
     */
    private String userNameTitle;
    private String userName;
    private String userPhone;
    /**
     * The activity sets the same fixed heading for every approval row; the text under it comes
     * from remark.
     */
    private String remarkTitle;
    private String remark;
    /**
     * The adapter shows these as images in their own view, while pictureList and attachmentList
     * share a second file view.
     */
    private List<FileModel> handSignList;
    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;

    public String getUserNameTitle() {
        return userNameTitle;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getRemarkTitle() {
        return remarkTitle;
    }

    public String getRemark() {
        return remark;
    }

    public List<FileModel> getHandSignList() {
        return handSignList;
    }

    public List<FileModel> getPictureList() {
        return pictureList;
    }

    public List<FileModel> getAttachmentList() {
        return attachmentList;
    }

    public void setUserNameTitle(String userNameTitle) {
        this.userNameTitle = userNameTitle;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setRemarkTitle(String remarkTitle) {
        this.remarkTitle = remarkTitle;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHandSignList(List<FileModel> handSignList) {
        this.handSignList = handSignList;
    }

    public void setPictureList(List<FileModel> pictureList) {
        this.pictureList = pictureList;
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
