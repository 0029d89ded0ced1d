/*
 * Write-only payload for submitting a new team association application, naming both teams, the
 * relation kind and how the originator's sub-teams are exposed.
 */
package com.brarerix.common.relevance_team.model.request;

import java.util.List;

public class CreateRelevanceTeamCommit {

    /**
     * 申请发起的团队 ID
     */
    private Long originatorTeamId;

    /**
     * 申请接收团队 ID
     */
    private Long acceptTeamId;

    /**
     * 申请备注
     */
    private String remark;

    /**
     * 关联关系类型：1=包涵，2=合作，3=上司/下属
     */
    private int relateType;

    /**
     * 对外申请列表显示的下属团队列表显示方式：1=全局显示，2=指定部分显示,3=指定部分显示 - 除了这部分的
     */
    private int originatorPublicTeamListType;

    /**
     * 对外申请的下属团队列表 ID
     */
    private List<Long> originatorPublicSubTeamIds;

    /**
     * Team IDs are boxed Long, so an unset ID stays null rather than 0.
     */
    public void setOriginatorTeamId(Long originatorTeamId) {
        this.originatorTeamId = originatorTeamId;
    }

    public void setAcceptTeamId(Long acceptTeamId) {
        this.acceptTeamId = acceptTeamId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRelateType(int relateType) {
        this.relateType = relateType;
    }

    /**
     * The list is stored without copying, so later changes by the caller show here.
     */
    public void setOriginatorPublicSubTeamIds(List<Long> originatorPublicSubTeamIds) {
        this.originatorPublicSubTeamIds = originatorPublicSubTeamIds;
    }

    /**
     * Pairs with originatorPublicSubTeamIds: with 2 the list names the sub-teams shown, with 3 the
     * ones left out.
     */
    public void setOriginatorPublicTeamListType(int originatorPublicTeamListType) {
        this.originatorPublicTeamListType = originatorPublicTeamListType;
    }

}
