/*
 * Carries the approvers and copy recipients of a general approval. approves is a single string,
 * and approvesInfo groups approver user info per node. recipients holds Long ids while
 * recipientsInfo holds UserInfoVO entries; the class itself does not relate the two lists.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

//一般审批
public class ApprovesAndRecipientVO implements Serializable{
    private String approves;
    private List<ApprovesInfoBean> approvesInfo;
    private List<Long> recipients;
    private List<UserInfoVO> recipientsInfo;

    public String getApproves() {
        return approves;
    }

    public void setApproves(String approves) {
        this.approves = approves;
    }

    public List<ApprovesInfoBean> getApprovesInfo() {
        return approvesInfo;
    }

    public void setApprovesInfo(List<ApprovesInfoBean> approvesInfo) {
        this.approvesInfo = approvesInfo;
    }

    public List<Long> getRecipients() {
        return recipients;
    }

    public void setRecipients(List<Long> recipients) {
        this.recipients = recipients;
    }

    public List<UserInfoVO> getRecipientsInfo() {
        return recipientsInfo;
    }

    public void setRecipientsInfo(List<UserInfoVO> recipientsInfo) {
        this.recipientsInfo = recipientsInfo;
    }


    /**
     * Pairs a node number with the users approving at that node. Its field approvesInfo shares the
     * outer field's name but holds UserInfoVO items, not ApprovesInfoBean.
     */
    public static class ApprovesInfoBean implements Serializable{
        private int node;
        private List<UserInfoVO> approvesInfo;

        public List<UserInfoVO> getApprovesInfo() {
            return approvesInfo;
        }
    }
}
