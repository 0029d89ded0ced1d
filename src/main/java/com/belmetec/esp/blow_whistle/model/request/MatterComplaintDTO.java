/*
 * Complaint request for an item that repeats the item id, remark, picture and attachment fields
 * instead of extending BaseMatterDTO, so it has no user role. It also holds a complaint-type code
 * and a list of departments, each a nested HostDepartmentBean with a role flag and org and team
 * ids.
 */
package com.belmetec.esp.blow_whistle.model.request;

import com.brarerix.base.model.FileModel;

import java.util.List;

public class MatterComplaintDTO {
    private String itemId;
    private String remark;
    //    投诉类型1-信件投诉，2-网络投诉，3-来电投诉
    private Integer undertakeType;
    private List<FileModel> pictureList;
    private List<FileModel> attachmentList;

    private List<HostDepartmentBean> itemComplaintDetailList;


    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemComplaintDetailList(List<HostDepartmentBean> itemComplaintDetailList) {
        this.itemComplaintDetailList = itemComplaintDetailList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUndertakeType(Integer undertakeType) {
        this.undertakeType = undertakeType;
    }

    public void setPictureList(List<FileModel> pictureList) {
        this.pictureList = pictureList;
    }

    public void setAttachmentList(List<FileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * Nested static, so entries are built without an outer instance; its fields have setters only.
     */
    public static class HostDepartmentBean {
        //        1:为主办单位，0:为非主办单位，2:协办单位
        private int isHostDepartment;
        private String orgId;
        private String teamId;

        /**
         * An int field defaults to 0, so an entry whose flag is never set reads as a non-host unit
         * by the code list above.
         */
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
