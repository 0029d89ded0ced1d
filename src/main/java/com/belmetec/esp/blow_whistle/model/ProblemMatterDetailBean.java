/*
 * Serializable detail of one matter: basic item fields, location names and codes, department and
 * specialist info, and nested lists for pictures, attachments, supplementary descriptions,
 * operation logs, other comments, user lists and host and cooperating areas. Four static nested
 * types model the list entries: MatterSupplementDescBean, MatterReplyBean,
 * MatterOperationRecordBean and DetailUserBean, where records hold replies and both records and
 * replies hold a DetailUserBean operator. No type here has a setter, so every value arrives
 * through something that writes private fields directly and otherwise stays at its default.
 */
package com.belmetec.esp.blow_whistle.model;

import com.belmetec.esp.blow_whistle.create.HostAdapterBean;
import com.brarerix.base.model.FileModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance walks its nested lists and beans, so it succeeds only when FileModel,
 * HostAdapterBean, UndertakeDeptBean and the list implementations are serializable as well.
 */
public class    ProblemMatterDetailBean implements Serializable {

    private String itemTitle;
    /**
     * itemStatus is a primitive int, so a missing value reads as 0; its display text is held apart
     * in itemStatusName.
     */
    private int itemStatus;
    private String itemStatusName;
    private String undertakeDepartmentName;
    private String remainingFinishTime;
    /**
     * Specialist id, name and team id are three separate strings with no link enforced between
     * them.
     */
    private String serviceSpecialistId;
    private String serviceSpecialistName;
    private String id;
    private String address;
    private String problemLegacyReason;
    private String createTime;
    private String enterpriseId;
    private String enterpriseName;
    private String appealClassifyCode;
    private String appealClassifyName;
    private String problemTypeId;
    private String problemTypeName;
    private String completeType;
    private String willTime;
    private String willDuration;
    private String problemSourceName;
    private String projectId;
    private String projectName;

    /**
     * The two ints below default to 0 when absent, which cannot be told apart from a real 0.
     */
    private String teamId;
    private int problemSource;
    private int problemKind;

    private String feedbackChannel;
    private String itemShouldFinishTime;
    private String packageByPeopleName;
    /**
     * Flag-like ints such as isHistoryProblem, isOversee, isEntryServiceResult and
     * isAssignHostArea are primitives and so read 0 when unset; no meaning for their values is
     * defined in this class.
     */
    private int isHistoryProblem;
    private String historyPoseTime;
    private String hostDepartmentName;
    private String cooperativeDepartmentName;
    private String preProcessCondition;

    private String serviceSpecialistTeamId;

    private String entryServiceResultRemark;
    private String itemDesc;
    /**
     * Seven location strings share one declaration; each name has a matching code field except
     * detailAddress, and address is held separately.
     */
    private String countyName,cityName,detailAddress,townName,cityCode,countyCode,townCode;
    /**
     * undertakeType is a boxed Integer and may be null, unlike the int isOversee below; check it
     * before unboxing.
     */
    private Integer undertakeType;
    private int isOversee;

    public int getIsOversee() {
        return isOversee;
    }

    public Integer getUndertakeType() {
        return undertakeType;
    }

    public String getHostDepartmentName() {
        return hostDepartmentName;
    }

    public String getCooperativeDepartmentName() {
        return cooperativeDepartmentName;
    }



    private boolean isHaveEntryServiceResultAuth;
    private int isEntryServiceResult;


    private int isAssignHostArea;


    /**
     * willStatus is boxed and may be null, while willTime and willDuration are strings; none is
     * derived from another here.
     */
    private Integer willStatus;


    private String completeTypeName;


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are seen by every
     * other holder of this bean; null when the field was never filled.
     */
    public List<FileModel> getPictureList() {
        return pictureList;
    }

    public List<FileModel> getAttachmentList() {
        return attachmentList;
    }

    private List<FileModel> pictureList,attachmentList;


    public List<MatterSupplementDescBean> getItemSupplementDescriptionList() {
        return itemSupplementDescriptionList;
    }

    private List<MatterSupplementDescBean> itemSupplementDescriptionList;

    /**
     * Static nested class, so entries can be created without an enclosing ProblemMatterDetailBean;
     * it stores one supplementary remark with its author's id, name, avatar, role and time, all as
     * getter-only strings.
     */
    public static class MatterSupplementDescBean implements Serializable{
        private String id,itemId,userId,userName,userHeadUrl,roleId,roleName,remark,createTime;

        public String getId() {
            return id;
        }

        public String getItemId() {
            return itemId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }
    }


    public List<MatterOperationRecordBean> getItemLogList() {
        return itemLogList;
    }

    /**
     * Holds the operation history as MatterOperationRecordBean entries, each of which may carry
     * its own replies.
     */
    private List<MatterOperationRecordBean> itemLogList;

    /**
     * Three user lists share the DetailUserBean type; doneList and undoneList are kept apart, and
     * nothing here merges them or checks them against serviceCommissionerList.
     */
    private List<DetailUserBean> serviceCommissionerList, doneList, undoneList;


    private List<MatterReplyBean> itemNotOperateLogTypeCommentList;


    /**
     * Holds Integer codes with no meaning defined in this class; elements may be null because the
     * list is boxed.
     */
    private List<Integer> buttonList;

    public List<MatterReplyBean> getItemNotOperateLogTypeCommentList() {
        return itemNotOperateLogTypeCommentList;
    }

    public List<Integer> getButtonList() {
        return buttonList;
    }

    //任务其他日志
    public static class MatterReplyBean implements Serializable {

        /**
         * One comment entry: text, time, the operator who made it and optional file lists; it is
         * also the element type of MatterOperationRecordBean's commentList.
         */
        private String id;

        private String operateContent;
        private String operateTime;
        private DetailUserBean operator;
        private List<FileModel> operateAttachmentList;
        private List<FileModel> operatePictureList;


        public String getId() {
            return id;
        }

        public String getOperateContent() {
            return operateContent;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public DetailUserBean getOperator() {
            return operator;
        }

        public List<FileModel> getOperatePictureList() {
            return operatePictureList;
        }

        public List<FileModel> getOperateAttachmentList() {
            return operateAttachmentList;
        }

    }

    /**
     * One operation log record: time, content, yellow and red card flags as ints, completion type,
     * role, operator, three file lists and nested replies, so each record carries its own comment
     * thread.
     */
    public static class MatterOperationRecordBean implements Serializable {

        private String operateTime,operateContent;

        /**
         * Primitive ints, so both read 0 when the source omitted them.
         */
        private int isYellowCard,isRedCard;
        private String completeType, completeTypeName;

        private String roleTypeName,operateTeamId;
        private DetailUserBean operator;
        private List<FileModel> handwrittenSignatureList,operatePictureList,operateAttachmentList;
        /**
         * Replies use MatterReplyBean, the same type as the top-level
         * itemNotOperateLogTypeCommentList, so entries in both places share one shape.
         */
        private List<MatterReplyBean> commentList;

        public String getOperateTeamId() {
            return operateTeamId;
        }

        public DetailUserBean getOperator() {
            return operator;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getOperateContent() {
            return operateContent;
        }

        public int getIsYellowCard() {
            return isYellowCard;
        }

        public int getIsRedCard() {
            return isRedCard;
        }

        public String getCompleteType() {
            return completeType;
        }

        public String getCompleteTypeName() {
            return completeTypeName;
        }

        public String getRoleTypeName() {
            return roleTypeName;
        }

        public List<FileModel> getHandwrittenSignatureList() {
            return handwrittenSignatureList;
        }

        public List<FileModel> getOperatePictureList() {
            return operatePictureList;
        }

        public List<FileModel> getOperateAttachmentList() {
            return operateAttachmentList;
        }

        public List<MatterReplyBean> getCommentList() {
            return commentList;
        }



    }


    /**
     * Shared person shape used for the creator, operators, and the commissioner, done and undone
     * lists; holds name, ids, avatar URL and phone, all getter-only.
     */
    public static class DetailUserBean implements Serializable {

        private String orgName;
        private String userName;
        private String userId;
        private String teamId;
        private String userHeadUrl;

        private String userPhone;
        private String orgId;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTeamId() {
            return teamId;
        }


    }


    public String getId() {
        return id;
    }

    public int getProblemKind() {
        return problemKind;
    }

    /**
     * Returns an UndertakeDeptBean object, while undertakeDepartmentName is a separate string;
     * nothing in this class keeps them in step.
     */
    public UndertakeDeptBean getUndertakeDepartment() {
        return undertakeDepartment;
    }

    private UndertakeDeptBean undertakeDepartment;

    public String getUndertakeDepartmentName() {
        return undertakeDepartmentName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getFeedbackChannel() {
        return feedbackChannel;
    }

    public String getItemShouldFinishTime() {
        return itemShouldFinishTime;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getItemStatusName() {
        return itemStatusName;
    }

    public String getRemainingFinishTime() {
        return remainingFinishTime;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getAppealClassifyCode() {
        return appealClassifyCode;
    }

    public String getAppealClassifyName() {
        return appealClassifyName;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public String getProblemSourceName() {
        return problemSourceName;
    }

    public DetailUserBean getCreateUser() {
        return createUser;
    }

    /**
     * createUser is a DetailUserBean, the same type as entries in the user lists and the log
     * operators.
     */
    private DetailUserBean createUser;

    public String getCreateTime() {
        return createTime;
    }

    public String getPackageByPeopleName() {
        return packageByPeopleName;
    }

    public List<DetailUserBean> getServiceCommissionerList() {
        return serviceCommissionerList;
    }

    public int getIsHistoryProblem() {
        return isHistoryProblem;
    }

    public String getHistoryPoseTime() {
        return historyPoseTime;
    }

    public String getPreProcessCondition() {
        return preProcessCondition;
    }

    public String getProblemLegacyReason() {
        return problemLegacyReason;
    }

    public int getIsEntryServiceResult() {
        return isEntryServiceResult;
    }

    public String getEntryServiceResultRemark() {
        return entryServiceResultRemark;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getTownName() {
        return townName;
    }


    public String getCompleteType() {
        return completeType;
    }

    public String getCompleteTypeName() {
        return completeTypeName;
    }

    public int getProblemSource() {
        return problemSource;
    }

    public boolean isHaveEntryServiceResultAuth() {
        return isHaveEntryServiceResultAuth;
    }

    public String getServiceSpecialistId() {
        return serviceSpecialistId;
    }

    public String getServiceSpecialistTeamId() {
        return serviceSpecialistTeamId;
    }

    public String getServiceSpecialistName() {
        return serviceSpecialistName;
    }

    public List<DetailUserBean> getDoneList() {
        return doneList;
    }

    public List<DetailUserBean> getUndoneList() {
        return undoneList;
    }

    public int getIsAssignHostArea() {
        return isAssignHostArea;
    }


    public Integer getWillStatus() {
        return willStatus;
    }


    public String getWillTime() {
        return willTime;
    }

    public String getWillDuration() {
        return willDuration;
    }

    /**
     * Both area lists hold HostAdapterBean entries from another package and, like the other list
     * getters, return the stored list or null.
     */
    public List<HostAdapterBean> getItemHostAreaList() {
        return itemHostAreaList;
    }

    public List<HostAdapterBean> getItemCoorAreaList() {
        return itemCoorAreaList;
    }

    private List<HostAdapterBean> itemHostAreaList;
    private List<HostAdapterBean> itemCoorAreaList;


}
