/*
 * Groups an approval id and type, a company id, an urge id and the approval's flow entries into
 * one Serializable object, with plain getters and setters and no checks.
 */
package com.brarerix.oa.approval.urge.bean;

import com.brarerix.oa.model.result.approval.ApproveFlowVosBean;

import java.io.Serializable;
import java.util.List;

public class ExtUrgeParam implements Serializable {

    private String approveId;
    private String approveType;
    private String companyId;
    private String urgeId;
    /**
     * Stays null until setFlowVos is called. The getter returns the same list instance that was
     * set, so changes made through either side are shared.
     */
    private List<ApproveFlowVosBean> flowVos;

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getApproveType() {
        return approveType;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUrgeId() {
        return urgeId;
    }

    public void setUrgeId(String urgeId) {
        this.urgeId = urgeId;
    }

    public List<ApproveFlowVosBean> getFlowVos() {
        return flowVos;
    }

    public void setFlowVos(List<ApproveFlowVosBean> flowVos) {
        this.flowVos = flowVos;
    }


}
