/*
 * Commit request for an item that carries a pass status String, a remark, picture and attachment
 * lists and the caller's UserItemRoleBean. It repeats most BaseMatterDTO fields without extending
 * it, so changes to that base class do not reach it.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.brarerix.base.model.FileModel;

import java.util.List;

public class MatterTagCommitDTO {
    private String itemId;
    private String passStatus;
    private String remark;
    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;
    private UserItemRoleBean userRole;

    public  void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPictureList(List<FileModel> pictureList) {
        this.pictureList = pictureList;
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setUserRole(UserItemRoleBean userRole) {
        this.userRole = userRole;
    }
}
