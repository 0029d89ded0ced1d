/*
 * Write-only payload for accepting or rejecting a pending association application, naming the
 * application and applicant, the join direction and how sub-teams are exposed on the adverse side.
 */
package com.brarerix.common.relevance_team.model.request;

import java.util.List;

public class OperationRelevanceTeamParams {

    /**
     * 申请记录ID
     */
    private Long applyId;
    /**
     * 申请人ID
     */
    private Long applyUserId;
    /**
     * 申请人团队ID
     */
    private Long applyTeamId;
    /**
     * 团队ID（申请人团队ID or 获取盟主指定下属团队）
     */
    private Long teamId;
    /**
     * 申请类型 1、2 (1：双向 2：单向仅我的团队查看对方团队)
     */
    private Integer joinType;
    //负面关联 对应小CRM团队施压展示方式：1:全部展示 2: 部分展示
    private Integer adverseShowType;
    //负面关联 对应小CRM团队施压展示方式 为2部分展示时的下级团队selectIds
    private List<Long> adverseShowJuniorTeams;
    //操作类型：1：接受 0：拒绝
    private int operationButton;
    //操作人备注（接受申请人备注、拒绝原因）
    private String operationUserRemark;

    /**
     * The field comment ties this list to adverseShowType 2, partial display.
     */
    public void setAdverseShowJuniorTeams(List<Long> adverseShowJuniorTeams) {
        this.adverseShowJuniorTeams = adverseShowJuniorTeams;
    }

    /**
     * Boxed Integer, so an unset value stays null, unlike operationButton.
     */
    public void setAdverseShowType(Integer adverseShowType) {
        this.adverseShowType = adverseShowType;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public void setApplyTeamId(Long applyTeamId) {
        this.applyTeamId = applyTeamId;
    }

    public void setApplyUserId(Long applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    /**
     * Primitive int, so leaving it unset sends 0, which the field comment reads as reject.
     */
    public void setOperationButton(int operationButton) {
        this.operationButton = operationButton;
    }

    public void setOperationUserRemark(String operationUserRemark) {
        this.operationUserRemark = operationUserRemark;
    }

    /**
     * May hold the applicant team or a sub-team chosen by the alliance head, so it need not equal
     * applyTeamId.
     */
    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
