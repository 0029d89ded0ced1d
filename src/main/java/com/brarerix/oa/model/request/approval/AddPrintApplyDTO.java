/*
 * Holds a seal-use request. It names an agent by id and name, the time and type of sealing, the
 * department, and the file's name, type, copy count and a remark. The seal type and the file type
 * each appear as a Long code plus a name string.
 */
package com.brarerix.oa.model.request.approval;

public class AddPrintApplyDTO extends BaseAddApproveDTO {
    // 代办人id
    private Long agentId;
    // 代办人姓名
    private String agentName;
    // 用印时间
    private Long sealTime;
    // 用印类型
    private Long sealType;
    // 用印类型描述
    private String sealTypeName;
    // 用印部门id
    private Long sealDepartmentId;
    // 用印部门名称
    private String sealDepartmentName;
    // 用印文件名称
    private String sealFileName;
    // 用印文件类型
    private Long sealFileType;
    /**
     * Display name that goes with sealFileType; the two are set through separate setters and are
     * not kept in step here.
     */
    private String sealFileTypeName;
    // 用印文件份数
    private String sealFileNumber;
    // 用印备注
    private String sealRemark;

    /**
     * agentId and agentName are stored separately, with no lookup joining them.
     */
    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setSealDepartmentId(Long sealDepartmentId) {
        this.sealDepartmentId = sealDepartmentId;
    }

    public void setSealDepartmentName(String sealDepartmentName) {
        this.sealDepartmentName = sealDepartmentName;
    }

    public void setSealFileName(String sealFileName) {
        this.sealFileName = sealFileName;
    }

    /**
     * The copy count is a string, so it is not checked to be a number.
     */
    public void setSealFileNumber(String sealFileNumber) {
        this.sealFileNumber = sealFileNumber;
    }

    public void setSealFileType(Long sealFileType) {
        this.sealFileType = sealFileType;
    }

    public void setSealFileTypeName(String sealFileTypeName) {
        this.sealFileTypeName = sealFileTypeName;
    }

    public void setSealRemark(String sealRemark) {
        this.sealRemark = sealRemark;
    }

    public void setSealTime(Long sealTime) {
        this.sealTime = sealTime;
    }

    /**
     * The seal type code and sealTypeName are likewise independent; setting the code leaves the
     * name as it was.
     */
    public void setSealType(Long sealType) {
        this.sealType = sealType;
    }

    public void setSealTypeName(String sealTypeName) {
        this.sealTypeName = sealTypeName;
    }
}
