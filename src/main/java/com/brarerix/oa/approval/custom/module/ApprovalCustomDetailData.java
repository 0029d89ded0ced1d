/*
 * Carries the detail of one approval instance for display: who applied, the flow name and status,
 * the form data as TemplateContentData items, the history of approval records with their nested
 * comments, the approver nodes and the copy node. Only getters are declared and there are no
 * setters or constructors, so fields keep their defaults unless reflection-based mapping or
 * deserialization fills them. The three lists start empty rather than null. Status is carried both
 * as display text and as an int code, and int flags such as canCareOf, presentUserStatus and
 * showBtn read as 0 when the value is absent.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义审批流详情数据
 */
public class ApprovalCustomDetailData implements Serializable {
    private String basicId;//审批编号
    private String instanceId;//流程实例id
    private String createUserId;
    private String createUserName;//申请人
    private String createUserHeadUrl;
    private String approveName;//审批流程名称
    private String approveId;
    private String displayStatus;//流程审批状态
    private int status;//流程审批状态码
    private String waitTime;//节点审批时间
    private String taskId;
    private int canCareOf;//流程审批权限
    private int presentUserStatus;// 当前审批人审批状态
    private int showBtn;//是否显示撤销按钮
    private String version;
    /**
     * Uses the same item type as the flow template, so each submitted field reports its grouped
     * item type through the same getItemType mapping.
     */
    private List<TemplateContentData> formData = new ArrayList<>();
    private List<ApprovalRecordBean> recordList = new ArrayList<>();
    private List<ApprovalProcessPersonBean> processVoList = new ArrayList<>();
    private ApprovalProcessPersonBean copy;

    public String getBasicId() {
        return basicId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getApproveId() {
        return approveId;
    }

    public String getApproveName() {
        return approveName;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserHeadUrl() {
        return createUserHeadUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getCanCareOf() {
        return canCareOf;
    }

    public int getStatus() {
        return status;
    }

    public int getPresentUserStatus() {
        return presentUserStatus;
    }

    public int getShowBtn() {
        return showBtn;
    }

    public List<TemplateContentData> getFormData() {
        return formData;
    }

    public List<ApprovalRecordBean> getRecordList() {
        return recordList;
    }

    public List<ApprovalProcessPersonBean> getProcessVoList() {
        return processVoList;
    }

    public ApprovalProcessPersonBean getCopy() {
        return copy;
    }

    public String getVersion() {
        return version;
    }

    /**
     * One processed step in the approval history. A record can hold further ApprovalRecordBean
     * entries in commentList, so records nest as a tree, and code that walks them must handle
     * every level.
     */
    public static class ApprovalRecordBean implements Serializable {
        private String id;
        private String commentContent;
        private String displayStatus;//处理状态
        private String displayTime;//处理时间
        private String file;//处理文件
        private int status;
        private String userHeadUrl;//处理人头像
        private String userId;//处理人
        private String userName;
        private String waitTime;
        /**
         * Package-private, unlike the other fields, and never null by default; an empty list means
         * the record has no comments.
         */
        List<ApprovalRecordBean> commentList = new ArrayList<>();//评论列表
        /**
         * An int flag rather than a boolean, so it reads as 0 when the value is absent.
         */
        private int counterSign;//是否是会签

        public String getId() {
            return id;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getDisplayStatus() {
            return displayStatus;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public String getFile() {
            return file;
        }

        public int getStatus() {
            return status;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public List<ApprovalRecordBean> getCommentList() {
            return commentList;
        }


        public int getCounterSign() {
            return counterSign;
        }

    }
}
