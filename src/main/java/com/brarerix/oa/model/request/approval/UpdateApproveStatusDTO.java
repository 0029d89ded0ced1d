/*
 * Carries a status change on one approval: its id, the new status code, the updating user, a
 * comment, and images and attachments in both list and string form.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.List;

public class UpdateApproveStatusDTO implements Serializable {

    private Long approveId ;//ID

    /**
     * Primitive int that defaults to 0, which the listed codes name as pending, so a request that
     * never sets the status means pending.
     */
    private  int approveStatus ;// 0：待审批，1：已同意，2：已驳回 3：审批撤回，4:撤销
    private String updateBy ; //ID
    private String approveContent ;// 审批评论
    private List<AttachmentFileModel> accessorysInfo ;// 审批主键和附件的关联
    private List<ImageResultModel> imagesInfo ;// 图片信息
    private String approveType ;// 申请单类型
    /**
     * The string forms of the images and attachments sit beside imagesInfo and accessorysInfo and
     * are set separately from them.
     */
    private String images; //审批图片
    private String accessorys; //附件

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setApproveId(Long approveId) {
        this.approveId = approveId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setImagesInfo(List<ImageResultModel> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public void setAccessorys(String accessorys) {
        this.accessorys = accessorys;
    }

    public void setAccessorysInfo(List<AttachmentFileModel> accessorysInfo) {
        this.accessorysInfo = accessorysInfo;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }
}
