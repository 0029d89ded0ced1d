/*
 * Describes a custom approval type. It holds the type's id and name, approvers in both the
 * approversInfo list and the nodeList list, copy recipients by id and by user info, and an
 * isCustomApprove flag. Each ApprovesInfoBean describes one node with its approve type, approval
 * way, reviewer ids and reviewer user info. Only getters exist.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

//自定义审批服务
public class CustomApprovesAndRecipientVo implements Serializable{
    private Long approveTypeId;
    private String approveTypeName;
    private String approves;
    /**
     * Both approver lists use the same ApprovesInfoBean type, so one routine can read either of
     * them.
     */
    private List<ApprovesInfoBean> approversInfo; //旧审批人信息，
    private List<ApprovesInfoBean> nodeList; //新审批人信息，
    private List<Long> recipients;
    private List<UserInfoVO> recipientsInfo;
    /**
     * A Boolean rather than a boolean, so getCustomApprove can return null. Using it directly in
     * an if statement unboxes it and throws in that case. The getter name drops the "is" prefix.
     */
    private Boolean isCustomApprove;

    public Long getApproveTypeId() {
        return approveTypeId;
    }

    public String getApproveTypeName() {
        return approveTypeName;
    }

    public String getApproves() {
        return approves;
    }

    public List<ApprovesInfoBean> getApproversInfo() {
        return approversInfo;
    }

    public Boolean getCustomApprove() {
        return isCustomApprove;
    }

    public List<ApprovesInfoBean> getNodeList() {
        return nodeList;
    }

    public List<Long> getRecipients() {
        return recipients;
    }

    public List<UserInfoVO> getRecipientsInfo() {
        return recipientsInfo;
    }

    /**
     * A different class from ApprovesAndRecipientVO.ApprovesInfoBean, although both share the same
     * simple name and package. References must name the right outer class.
     */
    public static class ApprovesInfoBean implements Serializable{
        private Integer approveNode;
        private Long approveType;
        /**
         * reviewerIdList and reviewerList are separate lists, and nothing here keeps their sizes
         * or order in step.
         */
        private List<Long> reviewerIdList;
        private List<UserInfoVO> reviewerList;
        private Integer approveWay; //审批方式

        public Integer getApproveNode() {
            return approveNode;
        }

        public Long getApproveType() {
            return approveType;
        }

        public Integer getApproveWay() {
            return approveWay;
        }

        public List<Long> getReviewerIdList() {
            return reviewerIdList;
        }

        public List<UserInfoVO> getReviewerList() {
            return reviewerList;
        }
    }
}
