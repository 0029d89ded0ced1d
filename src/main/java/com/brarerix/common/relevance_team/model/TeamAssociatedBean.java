/*
 * Read-only record of one team association application, as shown in pending lists. It pairs the
 * originating and receiving teams, each with an ID and a TeamInfoBean, with the request remark and
 * time and the reviewer's decision, remark and time. Team IDs and times are kept as strings, so
 * callers parse or compare them themselves. No setters are declared, so instances are filled by
 * something other than the methods here.
 */
package com.brarerix.common.relevance_team.model;

import com.brarerix.base.model.TeamInfoBean;

import java.util.List;

/**
 * 团队关联申请中列表的数据
 */
public class TeamAssociatedBean {

    /**
     * 唯一标识
     */
    private String id;

    /**
     * 申请发起人或申请接收人
     */
    private String originatorUserId;

    /**
     * 发起申请的团队 ID
     */
    private String originatorTeamId;

    /**
     * 团队信息 - 发起申请的团队消息
     */
    private TeamInfoBean originatorTeamInfo;

    /**
     * 申请接收团队 ID
     */
    private String acceptTeamId;

    /**
     * 团队信息 - 申请接收的团队消息
     */
    private TeamInfoBean acceptTeamInfo;

    /**
     * 申请备注
     */
    private String remark;

    /**
     * 申请时间
     */
    private String createTime;

    /**
     * 操作用户 ID
     */
    private String operateUserId;

    /**
     * 操作用户名称
     */
    private String operateUserName;

    /**
     * 审批操作备注
     */
    private String operateRemark;

    /**
     * 申请操作时间
     */
    private String operateTime;

    /**
     * 审批操作状态： 1=审核通过,2=审核不通过
     */
    private int operateStatus;
    /**
     * 合作关系类型： 1=包涵，2=合作，3=上司/下属
     */
    private int relateType;
    /**
     * 对外申请列表显示的下属团队列表类型：1=全局显示，2=指定部分显示,3=指定部分显示 - 除了这部分的
     */
    private int acceptPublicTeamListType;
    /**
     * 对外申请列表显示的下属团队列表ID
     */
    private List<Long> acceptPublicSubTeamIds;

    public String getId() {
        return id;
    }

    public String getOriginatorUserId() {
        return originatorUserId;
    }

    public String getOriginatorTeamId() {
        return originatorTeamId;
    }

    public TeamInfoBean getOriginatorTeamInfo() {
        return originatorTeamInfo;
    }

    public String getAcceptTeamId() {
        return acceptTeamId;
    }

    public TeamInfoBean getAcceptTeamInfo() {
        return acceptTeamInfo;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public String getOperateRemark() {
        return operateRemark;
    }

    public String getOperateTime() {
        return operateTime;
    }

    /**
     * An int defaults to 0, which is neither documented status, when the value was never filled.
     */
    public int getOperateStatus() {
        return operateStatus;
    }

    /**
     * Like operateStatus, this reads 0 when never filled, outside the listed 1 to 3.
     */
    public int getRelateType() {
        return relateType;
    }

    /**
     * Decides how getAcceptPublicSubTeamIds is read: with 2 the list names the teams shown, with 3
     * the teams left out.
     */
    public int getAcceptPublicTeamListType() {
        return acceptPublicTeamListType;
    }

    /**
     * Null when never filled; these IDs are Long while the team IDs above are strings.
     */
    public List<Long> getAcceptPublicSubTeamIds() {
        return acceptPublicSubTeamIds;
    }

}
