/*
 * Carries the fields of a reply to a team invitation or join request, filled in one setter at a
 * time. The class has no getters, so its private values can be read back only through reflection.
 */
package com.brarerix.esp.model.message;

public class AcceptInviteDTO {

    /**
     * 创建人
     */
    private String createBy;
    /**
     * 企业Id
     */
    private String companyId;
    /**
     * Free-text description of the employee, set through setEmployeeDescribe and null until then.
     */
    private String employeeDescribe;
    /**
     * 审核结果
     */
    private int joinResult;
    /**
     * 加入类型
     */
    private int joinType;
    /**
     * 理由
     */
    private String reason;
    /**
     * 修改人
     */
    private String updateBy;
    /**
     * 用户Id
     */
    private String userId;

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    /**
     * joinResult and joinType are primitive ints, so a field that is never set stays 0 rather than
     * null.
     */
    public void setJoinResult(int joinResult) {
        this.joinResult = joinResult;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
