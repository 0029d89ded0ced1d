/*
 * Carries an approval's current node number, display status, approval way and status, along with
 * its flow steps, comments and care records, for one combined view.
 */
package com.brarerix.oa.model.result;

import com.brarerix.oa.model.ApproveCareVO;
import com.brarerix.oa.model.result.approval.ApproveCommentVO;
import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;

import java.io.Serializable;
import java.util.List;

public class FlowAndCommentBean  implements Serializable {
    /**
     * A primitive int, so a missing value reads as 0. approveWay and approveStatus are Integer and
     * read as null instead, so callers must null-check them before unboxing.
     */
    private int node;

    private String displayStatus;

    private Integer approveWay;

    private Integer approveStatus;

    private List<ApproveFlowVosBean> approveFlowVos;

    /**
     * displayStatus, approveWay, approveStatus and approveCareVOS have getters only in this class.
     */
    public List<ApproveCareVO> getApproveCareVOS() {
        return approveCareVOS;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public Integer getApproveWay() {
        return approveWay;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    private List<ApproveCommentVO> approveCommentVOS;

    private List<ApproveCareVO> approveCareVOS;
    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public List<ApproveFlowVosBean> getApproveFlowVos() {
        return approveFlowVos;
    }

    public void setApproveFlowVos(List<ApproveFlowVosBean> approveFlowVos) {
        this.approveFlowVos = approveFlowVos;
    }

    public List<ApproveCommentVO> getApproveCommentVOS() {
        return approveCommentVOS;
    }

    public void setApproveCommentVOS(List<ApproveCommentVO> approveCommentVOS) {
        this.approveCommentVOS = approveCommentVOS;
    }



    }
