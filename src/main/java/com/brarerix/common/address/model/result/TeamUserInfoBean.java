/*
 * Editable record of a user's membership in a team: identity, main department, department id
 * lists, job, level and employee details. Unlike TeamUserInfoBeanVO, it holds departments as plain
 * id strings. Every field has a setter, so the record can be built up field by field. applyId can
 * be set but has no getter.
 */
package com.brarerix.common.address.model.result;

import com.brarerix.base.model.UserBaseInfoBean;

import java.util.List;

public class TeamUserInfoBean {

    /**
     * userId : string 用户id
     * userBaseInfo : {}  userBaseInfo
     * teamId : string 所属团队id
     * masterDeptId : string 主部门id
     * masterDeptName : string  主部门名称
     * departmentIdArray : ["string"] 部门workFile
     * subDeptIdList : ["string"] 所属部门
     * employeeJob : string 在团队中的职位
     * leaderType : string 用户等级
     * employeeNo : string 员工编号
     * employeeOfficeLocation : string 办公地点
     * employeeEntryTime : string 入职时间
     * employeeDescribe : string 用户描述
     * employeeStatus : 0 用户状态
     */

    private String userId;
    /**
     * Nested user profile; null until set.
     */
    private UserBaseInfoBean userBaseInfo;
    private String teamId;
    private String masterDeptId;
    private String masterDeptName;
    /**
     * Both list getters return the stored list itself, so changes made through them alter this
     * bean.
     */
    private List<String> departmentIdArray;
    private List<String> subDeptIdList;
    private String employeeJob;   //职务 就职于团队中的岗位
    private String leaderType;    //等级职位 等级 必传
    private String employeeNo;
    private String employeeOfficeLocation;
    private String employeeEntryTime;
    private String employeeDescribe;
    /**
     * A primitive int, so a status that was never set reads as 0 rather than null.
     */
    private int employeeStatus;
    /**
     * Write-only: it is set through setApplyId and read by no method of this class.
     */
    private String applyId;

    public String getUserId() {
        return userId;
    }

    public UserBaseInfoBean getUserBaseInfo() {
        return userBaseInfo;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getMasterDeptId() {
        return masterDeptId;
    }

    public String getMasterDeptName() {
        return masterDeptName;
    }

    public List<String> getDepartmentIdArray() {
        return departmentIdArray;
    }

    public List<String> getSubDeptIdList() {
        return subDeptIdList;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getLeaderType() {
        return leaderType;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEmployeeOfficeLocation() {
        return employeeOfficeLocation;
    }

    public String getEmployeeEntryTime() {
        return employeeEntryTime;
    }

    public String getEmployeeDescribe() {
        return employeeDescribe;
    }

    public int getEmployeeStatus() {
        return employeeStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserBaseInfo(UserBaseInfoBean userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setMasterDeptId(String masterDeptId) {
        this.masterDeptId = masterDeptId;
    }

    public void setMasterDeptName(String masterDeptName) {
        this.masterDeptName = masterDeptName;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show up
     * here; setSubDeptIdList behaves the same.
     */
    public void setDepartmentIdArray(List<String> departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    public void setSubDeptIdList(List<String> subDeptIdList) {
        this.subDeptIdList = subDeptIdList;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public void setLeaderType(String leaderType) {
        this.leaderType = leaderType;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
        this.employeeOfficeLocation = employeeOfficeLocation;
    }

    public void setEmployeeEntryTime(String employeeEntryTime) {
        this.employeeEntryTime = employeeEntryTime;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    /**
     * Any int is accepted; no range check is made here.
     */
    public void setEmployeeStatus(int employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
