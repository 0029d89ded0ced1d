/*
 * Read-side record of one employment contract, holding the contract's own fields together with the
 * employee, department and job details shown beside them. The class has getters only and assigns
 * none of its fields itself, so every field stays null unless a reflection-based mapper writes the
 * private fields directly.
 */
package com.brarerix.hrm.model;

import com.brarerix.base.model.AttachmentFileModel;

import java.util.List;

public class ContractData {


    private String id;

    private String userId;//员工

    private String userName;

    private String userHeadUrl;

    private String departmentIdMaster;//所属组织架构

    private String departmentNameMaster;

    private String employeeJob;

    private String contractNo;//合同编号

    /**
     * Type, deadline type, reminder type and status are boxed Integer codes, so each getter can
     * return null, and unboxing a missing one into an int or a switch throws NullPointerException.
     */
    private Integer contractType;//	合同类型

    /**
     * Start and end times are Strings here, while ContractNewDTO sets them as Long, so reading and
     * writing a contract use different time forms.
     */
    private String contractStartTime;//开始时间

    private String contractEndTime;//截止日期

    private String contractCompany;//	签订公司

    private Integer contractDeadlineType; //合同期限类型

    private Integer expirationReminderType; //到期提醒

    /**
     * Sign and renew counts are Strings too, so arithmetic needs parsing first, and
     * Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    private String signNumber; //签约次数

    private String renewNumber; //续签次数

    private Integer contractStatus; //状态

    private List<AttachmentFileModel> attachmentList;


    public String getId() {
        return id;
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

    public String getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getContractNo() {
        return contractNo;
    }

    public Integer getContractType() {
        return contractType;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public String getContractCompany() {
        return contractCompany;
    }

    public Integer getContractDeadlineType() {
        return contractDeadlineType;
    }

    public Integer getExpirationReminderType() {
        return expirationReminderType;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public String getRenewNumber() {
        return renewNumber;
    }

    public Integer getContractStatus() {
        return contractStatus;
    }



    public List<AttachmentFileModel> getAttachmentList() {
        return attachmentList;
    }
}
