/*
 * Carries a request to revoke an approval: the approval id and type, a user id, and the id of the
 * current user in updateBy.
 */
package com.brarerix.oa.model.request.approval;

/**
 * des：撤销申请请求参数
 */
public class RepealApproveDTO {
    /**
     * 审批表id
     */
    private String approveId;
    private String approveType;
    private String userId;
    private String updateBy;// 当前用户id

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
