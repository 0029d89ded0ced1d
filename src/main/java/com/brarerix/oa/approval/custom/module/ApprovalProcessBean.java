/*
 * Holds a flow's approver nodes in order together with its single copy node. There are no setters,
 * so processVoList stays an empty list and copy stays null unless reflection or deserialization
 * fills them.
 */
package com.brarerix.oa.approval.custom.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalProcessBean implements Serializable{
    private List<ApprovalProcessPersonBean> processVoList =new ArrayList<>();
    //抄送人
    private ApprovalProcessPersonBean copy;

    public ApprovalProcessPersonBean getCopy() {
        return copy;
    }

    public List<ApprovalProcessPersonBean> getProcessVoList() {
        return processVoList;
    }
}
