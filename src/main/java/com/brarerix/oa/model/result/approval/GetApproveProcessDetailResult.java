/*
 * Describes one approval process as a read-only tree: process-level fields, a set of
 * ApproveNodeListBean nodes that each hold their own reviewer list, and a separate list of
 * recipients. Reviewers and recipients share the ApproveUserListBean type. Its receiver flag is
 * the only field with a setter, so a caller can mark which users act as recipients when both lists
 * are shown together. All three types are Serializable.
 */
package com.brarerix.oa.model.result.approval;

import java.io.Serializable;
import java.util.List;

/**
 * 查询审批流程详情的实体类
 */

public class GetApproveProcessDetailResult implements Serializable{

    private Long id;
    private Long approveTypeId;
    private String approveTypeName;
    private String processName;
    /**
     * An Integer rather than a boolean, so it may be null as well as holding a flag value.
     */
    private Integer isEnable;
    /**
     * Nothing here sorts this list by nodeOrder; callers that need the node sequence must read
     * that field.
     */
    private List<ApproveNodeListBean> approveNodeList;
    /**
     * Same element type as each node's reviewer list, so one user entry can be handled the same
     * way in either place.
     */
    private List<ApproveUserListBean> approveRecipientsList;

    public Long getApproveTypeId() {
        return approveTypeId;
    }

    public String getApproveTypeName() {
        return approveTypeName;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public String getProcessName() {
        return processName;
    }

    public List<ApproveNodeListBean> getApproveNodeList() {
        return approveNodeList;
    }


    public List<ApproveUserListBean> getApproveRecipientsList() {
        return approveRecipientsList;
    }


    public static class ApproveNodeListBean implements Serializable {
        private Long id;
        private Integer approveType;
        private Integer nodeOrder;
        private Integer reviewerType;
        private Long processId;
        private Long companyId;
        private List<ApproveUserListBean> approveReviewerList;

        public Integer getApproveType() {
            return approveType;
        }

        public Long getCompanyId() {
            return companyId;
        }

        public Long getId() {
            return id;
        }

        public Integer getNodeOrder() {
            return nodeOrder;
        }

        public Long getProcessId() {
            return processId;
        }

        public Integer getReviewerType() {
            return reviewerType;
        }

        public List<ApproveUserListBean> getApproveReviewerList() {
            return approveReviewerList;
        }

    }


    public static  class ApproveUserListBean implements Serializable {
        private Long id;
        private String name;
        private String headPortrait;
        private Integer reviewerType;

        private Integer level;

        /**
         * Starts false on every new instance. The accessor pair follows bean naming for a boolean
         * property called receiver, so tools that go by accessors see receiver, while tools that
         * read fields directly see isReceiver.
         */
        private boolean isReceiver = false;

        public boolean isReceiver() {
            return isReceiver;
        }

        public void setReceiver(boolean receiver) {
            isReceiver = receiver;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public Long getId() {
            return id;
        }

        public Integer getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public Integer getReviewerType() {
            return reviewerType;
        }
    }
}
