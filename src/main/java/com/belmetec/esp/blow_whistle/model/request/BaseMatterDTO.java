/*
 * Holds the fields shared by several matter-action requests: an item id, a remark, the caller's
 * role on the item, and picture and attachment file lists. Five request classes in this package
 * extend it and add their own fields.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.brarerix.base.model.FileModel;

import java.util.List;

public class BaseMatterDTO {
    private String itemId;
    private String remark;

    //流程经办或挂起事项需传以下字段
//    若当前登录人为流程经办人、或委办经办单位的流程经办人传此字段
//    若当前为委办任务处理人则无需传此参数，委办任务处理人默认为经办人
    private UserItemRoleBean userRole;
    /**
     * Both file setters keep the list reference they are given rather than a copy, so later edits
     * the caller makes to that list show through the getters.
     */
    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;

    public String getItemId() {
        return itemId;
    }

    public String getRemark() {
        return remark;
    }

    public UserItemRoleBean getUserRole() {
        return userRole;
    }

    public List<FileModel> getPictureList() {
        return pictureList;
    }

    public List<FileModel> getAttachmentList() {
        return attachmentList;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserRole(UserItemRoleBean userRole) {
        this.userRole = userRole;
    }

    public void setPictureList(List<FileModel> pictureList) {
        this.pictureList = pictureList;
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
