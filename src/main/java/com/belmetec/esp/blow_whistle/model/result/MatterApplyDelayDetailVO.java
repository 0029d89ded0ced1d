/*
 * Read-only detail of one request to delay a matter, holding the applicant's side and up to three
 * levels of approval. Each level repeats the same shape: approver id and user object, role name,
 * remark, time, and three file lists for handwritten signature, picture and attachment. No code in
 * the class writes these fields. The getters hand back the stored objects and list references
 * directly, so a caller that changes a returned list changes this object's state.
 */
package com.belmetec.esp.blow_whistle.model.result;

import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;
import com.brarerix.base.model.FileModel;

import java.util.List;

public class MatterApplyDelayDetailVO {

    /**
     * Identifies the delay request itself; itemId below points to the matter the request belongs
     * to.
     */
    private String id;
    private String itemId;
    /**
     * A plain int, so it reads 0 whenever no value was set; the code here gives no meaning to its
     * values.
     */
    private int approveResult;
    private String applicantId;
    /**
     * The resolved user object sits beside the raw applicantId, and nothing here keeps the two
     * consistent.
     */
    private CrossTeamUserBean applicantUser;
    private String applicantTeamId;
    private String applicantName;
    private String applyExplain;
    /**
     * All timestamps are kept as strings, and this class does no parsing or format checking.
     */
    private String itemCreateTime;
    /**
     * The matter's due time and the requested new finish time are stored side by side, so a screen
     * can show both.
     */
    private String itemShouldFinishTime;
    private String itemExpectFinishTime;
    /**
     * First approval level. It is the only level that also records the approver's team id.
     */
    private String oneLevelApproveUserId;
    private CrossTeamUserBean oneLevelUser;
    private String oneLevelApproveRoleName;
    private String oneLevelApproveTeamId;
    private String oneLevelApproveRemark;
    private String oneLevelApproveTime;
    /**
     * Second approval level. It has the same fields as level one except the team id.
     */
    private String twoLevelApproveUserId;
    private CrossTeamUserBean twoLevelUser;
    private String twoLevelApproveRoleName;
    private String twoLevelApproveRemark;
    private String twoLevelApproveTime;
    /**
     * Third approval level, shaped like level two.
     */
    private String threeLevelApproveUserId;
    private CrossTeamUserBean threeLevelUser;
    private String threeLevelApproveRoleName;
    private String threeLevelApproveRemark;
    private String threeLevelApproveTime;
    /**
     * File lists default to null rather than empty, so callers must handle null when a level has
     * no uploads.
     */
    private List<FileModel> applicantPicture;
    private List<FileModel> applicantAttachment;
    /**
     * For each level there are separate lists for signature, picture and attachment, so one
     * approval step can carry several files of each kind.
     */
    private List<FileModel> oneLevelApproveHandwrittenSignature;
    private List<FileModel> oneLevelApprovePicture;
    private List<FileModel> oneLevelApproveAttachment;
    private List<FileModel> twoLevelApproveHandwrittenSignature;
    private List<FileModel> twoLevelApprovePicture;
    private List<FileModel> twoLevelApproveAttachment;
    private List<FileModel> threeLevelApproveHandwrittenSignature;
    private List<FileModel> threeLevelApprovePicture;
    private List<FileModel> threeLevelApproveAttachment;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public int getApproveResult() {
        return approveResult;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public CrossTeamUserBean getApplicantUser() {
        return applicantUser;
    }

    public String getApplicantTeamId() {
        return applicantTeamId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getApplyExplain() {
        return applyExplain;
    }

    public String getItemCreateTime() {
        return itemCreateTime;
    }

    public String getItemShouldFinishTime() {
        return itemShouldFinishTime;
    }

    public String getItemExpectFinishTime() {
        return itemExpectFinishTime;
    }

    /**
     * Returns the field's own list, not a copy.
     */
    public List<FileModel> getApplicantPicture() {
        return applicantPicture;
    }

    public List<FileModel> getApplicantAttachment() {
        return applicantAttachment;
    }

    public String getOneLevelApproveUserId() {
        return oneLevelApproveUserId;
    }

    public CrossTeamUserBean getOneLevelUser() {
        return oneLevelUser;
    }

    public String getOneLevelApproveRoleName() {
        return oneLevelApproveRoleName;
    }

    public String getOneLevelApproveTeamId() {
        return oneLevelApproveTeamId;
    }

    public String getOneLevelApproveRemark() {
        return oneLevelApproveRemark;
    }

    public List<FileModel> getOneLevelApproveHandwrittenSignature() {
        return oneLevelApproveHandwrittenSignature;
    }

    public List<FileModel> getOneLevelApprovePicture() {
        return oneLevelApprovePicture;
    }

    public List<FileModel> getOneLevelApproveAttachment() {
        return oneLevelApproveAttachment;
    }

    public String getOneLevelApproveTime() {
        return oneLevelApproveTime;
    }

    public String getTwoLevelApproveUserId() {
        return twoLevelApproveUserId;
    }

    public CrossTeamUserBean getTwoLevelUser() {
        return twoLevelUser;
    }

    public String getTwoLevelApproveRoleName() {
        return twoLevelApproveRoleName;
    }

    public String getTwoLevelApproveRemark() {
        return twoLevelApproveRemark;
    }

    public List<FileModel> getTwoLevelApproveHandwrittenSignature() {
        return twoLevelApproveHandwrittenSignature;
    }

    public List<FileModel> getTwoLevelApprovePicture() {
        return twoLevelApprovePicture;
    }

    public List<FileModel> getTwoLevelApproveAttachment() {
        return twoLevelApproveAttachment;
    }

    public String getTwoLevelApproveTime() {
        return twoLevelApproveTime;
    }

    public String getThreeLevelApproveUserId() {
        return threeLevelApproveUserId;
    }

    public CrossTeamUserBean getThreeLevelUser() {
        return threeLevelUser;
    }

    public String getThreeLevelApproveRoleName() {
        return threeLevelApproveRoleName;
    }

    public String getThreeLevelApproveRemark() {
        return threeLevelApproveRemark;
    }

    public List<FileModel> getThreeLevelApproveHandwrittenSignature() {
        return threeLevelApproveHandwrittenSignature;
    }

    public List<FileModel> getThreeLevelApprovePicture() {
        return threeLevelApprovePicture;
    }

    public List<FileModel> getThreeLevelApproveAttachment() {
        return threeLevelApproveAttachment;
    }

    public String getThreeLevelApproveTime() {
        return threeLevelApproveTime;
    }

}
