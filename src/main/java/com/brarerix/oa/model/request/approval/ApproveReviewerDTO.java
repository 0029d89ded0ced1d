/*
 * Describes one reviewer entry of an approval process. It is shaped like ApproveRecipientsDTO but
 * adds a node order, an application type, an annotation text, and a process type and name.
 * reviewerType selects whether reviewerIds, jobId or deptHeadLevelId names the reviewers, and
 * reviewerList holds them as UserInfoVO objects. Entries are nested in the reviewer list of
 * CreateApproveProcessDTO.
 */
package com.brarerix.oa.model.request.approval;

import com.brarerix.oa.model.result.approval.UserInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * 审批人
 */
public class ApproveReviewerDTO implements Serializable {

    /**
     * Fixed serial version for Java serialization of this class.
     */
    private static final long serialVersionUID = -3223034719829191171L;
    /**
     * 审批人类型（0：系统用户，1：职位，2：部门层级）
     */
    private Integer reviewerType;
    /**
     * 应用类型（固定值）
     */
    private Integer approveType;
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
     * 节点顺序，不排序做一个节点处理（以组为单位）
     */
    private Integer nodeOrder;
    /**
     * 审批人列表
     */
    private List<UserInfoVO> reviewerList;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<UserInfoVO> getReviewerList() {
        return reviewerList;
    }

    public void setReviewerList(List<UserInfoVO> reviewerList) {
        this.reviewerList = reviewerList;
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

    /**
     * approveType is an Integer here, while the request DTOs for adding and updating approvals
     * carry it as a String.
     */
    public Integer getApproveType() {
        return approveType;
    }

    public void setApproveType(Integer approveType) {
        this.approveType = approveType;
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
     * Integer, so an entry with no order reads as null, and callers must tell that apart from an
     * explicit order value.
     */
    public Integer getNodeOrder() {
        return nodeOrder;
    }

    public void setNodeOrder(Integer nodeOrder) {
        this.nodeOrder = nodeOrder;
    }

    public Integer getReviewerType() {
        return reviewerType;
    }

    public void setReviewerType(Integer reviewerType) {
        this.reviewerType = reviewerType;
    }

    /**
     * Returns the reviewerIds field declared further down in the class; Java allows a method to
     * use a field declared after it.
     */
    public List<Long> getReviewerIds() {
        return reviewerIds;
    }

    public void setReviewerIds(List<Long> reviewerIds) {
        this.reviewerIds = reviewerIds;
    }

    /**
     * 审批人员id数组
     */
    private List<Long> reviewerIds;
    /**
     * 批注内容
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Primitive with a default of 0, so unlike the Integer fields above it is never null, and an
     * unset value reads as 0.
     */
    private int processType = 0;
    private String processName;

    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
