/*
 * Snapshot of a general approval draft: its name, type, applicant, organization, creator, team,
 * copy recipients by id and by user info, images, files and per-node approver lists. Only getters
 * exist, with no setters. Recipient ids are held as strings here, while ApprovesAndRecipientVO
 * keeps them as Long.
 */
package com.brarerix.oa.model.result.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//一般草稿
public class BaseDraftVO implements Serializable {
    private String approveName; //申请名称
    private String approveType; //申请类型
    private String approvers; //申请人
    private String organizationId; //企业id
    private String createBy; //创建人id
    /**
     * recipients has no initializer, so getRecipients can return null even when getRecipientsInfo
     * returns an empty list.
     */
    private List<String> recipients;//抄送人id
    private String teamId;  //团队id
    /**
     * The four collection fields start empty, so their getters can be iterated without a null
     * check unless null is written into the field directly.
     */
    private List<ImageResultModel> imagesInfo = new ArrayList<>();
    private List<AttachmentFileModel> fileInfo = new ArrayList<>();
    private List<UserInfoVO> recipientsInfo = new ArrayList<>();
    private List<ApprovalPersonListVO> nodeApprovesInfoVos =new ArrayList<>();

    public String getApproveName() {
        return approveName;
    }

    public String getApproveType() {
        return approveType;
    }

    public String getApprovers() {
        return approvers;
    }

    public String geOrganizationId() {
        return organizationId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<ImageResultModel> getImagesInfo() {
        return imagesInfo;
    }

    public List<UserInfoVO> getRecipientsInfo() {
        return recipientsInfo;
    }

    public List<ApprovalPersonListVO> getNodeApprovesInfoVos() {
        return nodeApprovesInfoVos;
    }

    public List<AttachmentFileModel> getFileInfo() {
        return fileInfo;
    }
}
