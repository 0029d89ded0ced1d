/*
 * Describes one carbon-copy rule of an approval process. recipientsType picks the kind of target,
 * and the matching job, department-head level or explicit user ids say who is copied, with the
 * names stored beside the ids. Instances are nested in the recipient list of
 * CreateApproveProcessDTO.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.model.result.approval.UserInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * des： 审批抄送人
 */

public class ApproveRecipientsDTO implements Serializable {

    /**
     * Fixed serial version for Java serialization, so serialized instances stay readable while the
     * field set stays compatible.
     */
    private static final long serialVersionUID = -2461560345397859794L;
    /**
     * 抄送人类型（0：系统用户，1：职位，2：部门层级）
     */
    private Integer recipientsType;
    /**
     * 职位ID(数据)
     */
    private Long jobId;

    /**
     * 职位名称
     */
    private String jobName;
    /**
     * 部门主管级别ID
     */
    private Long deptHeadLevelId;
    /**
     * 部门主管级别名称
     */
    private String deptHeadLevelName;
    /**
     * 所属级别
     */
    private Integer level;
    /**
     * 抄送内容
     */
    private String content;
    /**
     * 抄送人id(数组)
     */
    private List<Long> recipientsIds;

    /**
     * 抄送人列表
     */
    private List<UserInfoVO> recipientsList;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<UserInfoVO> getRecipientsList() {
        return recipientsList;
    }

    public void setRecipientsList(List<UserInfoVO> recipientsList) {
        this.recipientsList = recipientsList;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getDeptHeadLevelName() {
        return deptHeadLevelName;
    }

    public void setDeptHeadLevelName(String deptHeadLevelName) {
        this.deptHeadLevelName = deptHeadLevelName;
    }

    public Long getDeptHeadLevelId() {
        return deptHeadLevelId;
    }

    public void setDeptHeadLevelId(Long deptHeadLevelId) {
        this.deptHeadLevelId = deptHeadLevelId;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    /**
     * Integer, so null means no type was set. The codes 0, 1 and 2 line up with recipientsIds,
     * jobId and deptHeadLevelId in that order.
     */
    public Integer getRecipientsType() {
        return recipientsType;
    }

    public void setRecipientsType(Integer recipientsType) {
        this.recipientsType = recipientsType;
    }

    public List<Long> getRecipientsIds() {
        return recipientsIds;
    }

    /**
     * Keeps the caller's list reference rather than a copy. recipientsList is a separate field of
     * UserInfoVO entries, and this setter does not fill it from these ids.
     */
    public void setRecipientsIds(List<Long> recipientsIds) {
        this.recipientsIds = recipientsIds;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
