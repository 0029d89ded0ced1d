/*
 * Holds the fields of an urge request: approval id and type, company id, title, a user id and a
 * list of users. Only setters are declared, so the private fields can be read back only by
 * reflection, for example by a JSON serializer or Java serialization.
 */
package com.brarerix.oa.approval.urge.bean;

import java.io.Serializable;
import java.util.List;

public class ApprovalUrgeDTO implements Serializable {

    /**
     * approveId : string
     * approveType : string
     * companyId : string
     * urgeTitle : string
     * userId : string
     * approveUrgeUserDTOList : [{"isPossion":0,"userHeadUrl":"string","userId":"string","userName":"string"}]
     */

    private String approveId;
    private String approveType;
    private String companyId;
    private String urgeTitle;
    private String userId;
    /**
     * Each ApprovalUrgeUserDTO carries one user's id, name, avatar URL and an isPossion value.
     */
    private List<ApprovalUrgeUserDTO> approveUrgeUserDTOList;

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveType(String approveType) {
        this.approveType = approveType;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUrgeTitle(String urgeTitle) {
        this.urgeTitle = urgeTitle;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApproveUrgeUserDTOList(List<ApprovalUrgeUserDTO> approveUrgeUserDTOList) {
        this.approveUrgeUserDTOList = approveUrgeUserDTOList;
    }
}
