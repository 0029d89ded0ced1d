/*
 * Write-only payload for reviewing an association record by its string ID, approving or rejecting
 * it with a remark and, on approval, choosing which sub-teams the receiver sees.
 */
package com.brarerix.common.relevance_team.model.request;

import java.util.List;

public class RelevanceTeamHandleDTO {

    /**
     * ID
     */
    private String id;

    /**
     * 操作备注
     */
    private String operateRemark;

    /**
     * 操作状态：1 审核通过  2 审核拒绝
     */
    private int operateStatus;

    /**
     * 对下关联时，下级对上级（申请接收人）是展示方式：1=全局展示，2=指定部分展示
     * 操作状态为2时无效
     */
    private int acceptPublicTeamListType;

    /**
     * 对下关联时，下级对上级（申请接收人）展示方式，选择部分展示的指定团队 ID
     * 操作状态为2时无效
     */
    private List<String> acceptPublicSubTeamIds;

    public void setId(String id) {
        this.id = id;
    }

    public void setAcceptPublicTeamListType(int acceptPublicTeamListType) {
        this.acceptPublicTeamListType = acceptPublicTeamListType;
    }

    public void setOperateRemark(String operateRemark) {
        this.operateRemark = operateRemark;
    }

    /**
     * Leaving the status unset sends 0, neither approve (1) nor reject (2).
     */
    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    /**
     * Sub-team IDs are strings here, unlike the Long lists in the other request types.
     */
    public void setAcceptPublicSubTeamIds(List<String> acceptPublicSubTeamIds) {
        this.acceptPublicSubTeamIds = acceptPublicSubTeamIds;
    }

}
