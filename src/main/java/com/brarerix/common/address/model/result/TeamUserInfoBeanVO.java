/*
 * Read-only view of a team member. It carries the same membership data as TeamUserInfoBean plus a
 * level name, a service-specialist flag and a service id. Here departments are id-and-name pairs.
 * The class has getters only and no constructors, so fields arrive through reflection-based
 * filling and otherwise keep their defaults.
 */
package com.brarerix.common.address.model.result;

import com.brarerix.base.model.UserBaseInfoBean;

import java.util.List;

public class TeamUserInfoBeanVO {
        /**
     * userId : string 用户id
     * userBaseInfo : {}  userBaseInfo
     * teamId : string 所属团队id
     * masterDeptId : string 主部门id
     * masterDeptName : string  主部门名称
     * departmentInfoList : [{}] 部门
     * subDeptIdList : [{}] 所属部门
     * employeeJob : string 在团队中的职位
     * leaderType : string 用户等级
     * leaderTypeName : string 用户等级名称
     * employeeNo : string 员工编号
     * employeeOfficeLocation : string 办公地点
     * employeeEntryTime : string 入职时间
     * employeeDescribe : string 用户描述
     * employeeStatus : 0 用户状态
     * isServiceSpecialist : true 是否是客服专员
     * serviceId : string 客服专员id
     */

    private String userId;
    private UserBaseInfoBean userBaseInfo;
    private String teamId;
    private String masterDeptId;
    private String masterDeptName;
    /**
     * Entries are DeptBean objects carrying both id and name, whereas TeamUserInfoBean keeps bare
     * id strings; subDeptIdList uses the same type despite its name.
     */
    private List<DeptBean> departmentInfoList;
    private List<DeptBean> subDeptIdList;
    private String employeeJob;
    private String leaderType;
    private String leaderTypeName;
    private String employeeNo;
    private String employeeOfficeLocation;
    private String employeeEntryTime;
    private String employeeDescribe;
    /**
     * When absent, the int and boolean fields default to 0 and false, and the object fields
     * default to null.
     */
    private int employeeStatus;
    /**
     * Its getter is isServiceSpecialist(), which matches the field name exactly.
     */
    private boolean isServiceSpecialist;
    private String serviceId;
    /**
     * Readable here through getApplyId, unlike TeamUserInfoBean, where it can only be set.
     */
    private String applyId;

    public String getApplyId() {
        return applyId;
    }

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

    public List<DeptBean> getDepartmentInfoList() {
        return departmentInfoList;
    }

    public List<DeptBean> getSubDeptIdList() {
        return subDeptIdList;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getLeaderType() {
        return leaderType;
    }

    public String getLeaderTypeName() {
        return leaderTypeName;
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

    public boolean isServiceSpecialist() {
        return isServiceSpecialist;
    }

    public String getServiceId() {
        return serviceId;
    }


    /**
     * Department reference with an id and a name, used for both department lists.
     */
    public static class DeptBean {

        /**
         * id : string
         * deptName : string
         */

        private String id;
        private String deptName;

        public String getId() {
            return id;
        }

        public String getDeptName() {
            return deptName;
        }

    }
}
