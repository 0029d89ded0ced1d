/*
 * Bundles the settings passed to the person picker page and carries the picked users back in
 * approverInfo. The caller fills title, assignee type, the approver string, the multi-select flag,
 * department rank, job id and the counter-sign flag through setters, and the picker reads them
 * through the getters. Because the class is Serializable, the whole object can be passed as one
 * serialized value.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选人页面参数
 */
public class ApprovalCustomProcessConfigData implements Serializable {
    private String title;//抄送人员和自选审批需要传递参数"抄送人员"，“自选审批”
    /**
     * It is 0 when no setter is called, and 0 matches none of the three listed codes.
     */
    private int assigneeType;// 1:普通 2：会签 3：或签
    private String approvers;

    private boolean optionalMultiUser;
    private String deptRank;
    private String jobId;
    private boolean counterSign;

    /**
     * Starts as an empty list; setApproverInfo stores the given list itself rather than a copy, so
     * later changes the caller makes to that list show up here.
     */
    private List<UserInfoBean> approverInfo = new ArrayList<>();  //存放选人页面选择的人员
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAssigneeType(int assigneeType) {
        this.assigneeType = assigneeType;
    }

    public void setApprovers(String approvers) {
        this.approvers = approvers;
    }

    public void setOptionalMultiUser(boolean optionalMultiUser) {
        this.optionalMultiUser = optionalMultiUser;
    }

    public void setDeptRank(String deptRank) {
        this.deptRank = deptRank;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setCounterSign(boolean counterSign) {
        this.counterSign = counterSign;
    }

    public int getAssigneeType() {
        return assigneeType;
    }

    public String getApprovers() {
        return approvers;
    }

    public boolean isOptionalMultiUser() {
        return optionalMultiUser;
    }

    public String getDeptRank() {
        return deptRank;
    }

    public String getJobId() {
        return jobId;
    }

    public boolean isCounterSign() {
        return counterSign;
    }

    public List<UserInfoBean> getApproverInfo() {
        return approverInfo;
    }

    public void setApproverInfo(List<UserInfoBean> approverInfo) {
        this.approverInfo = approverInfo;
    }
}
