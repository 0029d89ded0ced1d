/*
 * Groups one employee's id, name, job and department with that employee's list of ContractData
 * entries. It has getters only, and the list getter returns the stored reference, which is null
 * when never written.
 */
package com.brarerix.hrm.model;

import java.util.List;

public class ContractDetailVO {
    private String userId;
    private String userName;
    private String employeeJob;
    private String departmentIdMaster;
    private String departmentNameMaster;
    private List<ContractData> contractDetailList;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public List<ContractData> getContractDetailList() {
        return contractDetailList;
    }
}
