/*
 * Holds the fields shared by requests that create an approval: who submits it, for which team and
 * department, its name and type, the approvers, the copied users, and the attached images and
 * files.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des：添加审批请求参数基类
 */
public class BaseAddApproveDTO {
    /**
     * 发起人Id
     */
    private String createBy;
    /**
     * 当前团队Id
     */
    private String teamId;
    /**
     * 当前部门Id
     */
    private String organizationId;
    /**
     * 申请单名称
     */
    private String approveName;
    /**
     * 审批类型
     */
    private String approveType;
    /**
     * 审批人Id,多个用逗号分隔
     */
    private String approvers;
    /**
     * 审批抄送人Id
     */
    private List<String> recipients;
    /**
     * 审批图片
     */
    private List<ImageResultModel> imagesInfo = new ArrayList<>();
    /**
     * 审批文件
     */
    private List<AttachmentFileModel> fileInfo = new ArrayList<>();

    /**
     * 设置基础参数
     */
    public void setBaseParams() {
        // Fills the creator, team and department from SharedUtils and overwrites any values set
        // before. A setter called afterwards wins instead, so the order of calls decides the
        // result.
        this.createBy = SharedUtils.getUserId();
        this.teamId = SharedUtils.getCompanyId();
        this.organizationId = SharedUtils.getDepartmentId();
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setApproveName(String approveName) {
        this.approveName = approveName;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    /**
     * The list starts empty, but this setter stores whatever is passed, null included.
     */
    public void setImagesInfo(List<ImageResultModel> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    /**
     * Approvers travel as one comma-separated string, for example ids 3 and 5 as "3,5", while
     * recipients arrive as a list.
     */
    public void setApprovers(String approvers) {
        this.approvers = approvers;
    }

    public void setRecipients(List<String> recipients) {
        this.recipients = recipients;
    }

    public void setFileInfo(List<AttachmentFileModel> fileInfo) {
        this.fileInfo = fileInfo;
    }
}
