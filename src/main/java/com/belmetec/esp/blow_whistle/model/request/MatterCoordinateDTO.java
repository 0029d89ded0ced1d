/*
 * Coordination request for an item. It holds a general remark, separate remarks for requesting and
 * for reporting coordination, and picture and attachment lists. Like the complaint request it does
 * not extend BaseMatterDTO, so it carries no user role.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.brarerix.base.model.FileModel;

import java.util.List;

public class MatterCoordinateDTO {
    private String itemId;
    private String remark;
//    请求协调
    private String turnRemark;
    //汇报协调
    private String reportRemark;
    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTurnRemark(String turnRemark) {
        this.turnRemark = turnRemark;
    }

    public void setReportRemark(String reportRemark) {
        this.reportRemark = reportRemark;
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
}
