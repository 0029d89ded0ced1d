/*
 * Write-side contract payload that is filled through setters; id is the only field that can also
 * be read back. Start and end times are Long values here, unlike the String times on ContractData.
 */
package com.brarerix.hrm.model;

import com.brarerix.base.model.AttachmentFileModel;

import java.util.List;

public class ContractNewDTO {

    private String id;//	合同id

    private String userId;//员工

    private String contractNo;//合同编号

    private Integer contractType;//	合同类型

    /**
     * Times are boxed Long, so an unset time stays null rather than 0, and this class does not fix
     * the unit.
     */
    private Long contractStartTime;//开始时间

    private Long contractEndTime;//截止日期

    private String contractCompany;//	签订公司

    private Integer contractDeadlineType; //合同期限类型

    private Integer expirationReminderType; //到期提醒

    private Integer contractStatus; //状态

    private List<AttachmentFileModel> attachmentList;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * id is the one field with both a setter and a getter, so code building the object can read it
     * again before sending.
     */
    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractType(Integer contractType) {
        this.contractType = contractType;
    }

    public void setContractStartTime(Long contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public void setContractEndTime(Long contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public void setContractCompany(String contractCompany) {
        this.contractCompany = contractCompany;
    }

    public void setContractDeadlineType(Integer contractDeadlineType) {
        this.contractDeadlineType = contractDeadlineType;
    }

    public void setExpirationReminderType(Integer expirationReminderType) {
        this.expirationReminderType = expirationReminderType;
    }

    public void setContractStatus(Integer contractStatus) {
        this.contractStatus = contractStatus;
    }

    /**
     * The list is stored by reference and not copied, so later edits to the caller's list show up
     * in this object.
     */
    public void setAttachmentList(List<AttachmentFileModel> attachmentList) {
        this.attachmentList = attachmentList;
    }


}
