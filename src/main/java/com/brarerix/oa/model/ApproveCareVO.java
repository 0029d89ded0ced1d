/*
 * Serializable read-only holder for an approval flow: a node number, a list of approval comments
 * and a child flow bean.
 */
package com.brarerix.oa.model;

import com.brarerix.oa.model.result.ApproveCareChildBean;
import com.brarerix.oa.model.result.approval.ApproveCommentVO;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor or setter assigns these fields, so until something fills them reflectively, node
 * is 0 and both references are null.
 */
public class ApproveCareVO implements Serializable {

    private int node;
    private List<ApproveCommentVO> approveCommentVOS;
    private ApproveCareChildBean queryApproveFlowVo;

    public int getNode() {
        return node;
    }


    public List<ApproveCommentVO> getApproveCommentVOS() {
        return approveCommentVOS;
    }

    public ApproveCareChildBean getQueryApproveFlowVo() {
        return queryApproveFlowVo;
    }

}
