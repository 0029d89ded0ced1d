/*
 * Read-only result for one department: its name inside a nested DeptInfoBean, its parent, a type
 * code and type name, and lists of leaders and receiving users. Fields are private with getters
 * only and no constructors, so values arrive through reflection-based filling or stay null.
 */
package com.brarerix.common.address.model.result;

import com.brarerix.base.model.UserBaseInfoBean;

import java.util.List;

public class DepartmentDetailVO {

    /**
     * deptInfo : {"deptName":"string"}
     * parentId : string
     * parentName : string
     * deptType : string，类型字典 团队DT，部门JG, 记录R
     * deptTypeName : string
     * leaderList : [{"createTime":"string","displayName":"string","email":"string","headImg":"string","id":"string","isStatutorSpouse":true,"nativePlace":"string","phone":"string","sex":true,"username":"string"}] (部門負責人)
     * consigneeList : [{}] (接待用户)
     */

    private DeptInfoBean deptInfo;          //部门信息
    private String parentId;                //父级id
    private String parentName;
    private String deptType;                //部门类型 团队DT，部门JG, 记录R
    private String deptTypeName;            //部门类型名称
    private List<UserBaseInfoBean> leaderList;          //部門負責人
    private List<UserBaseInfoBean> consigneeList;       //接待用户
    /**
     * The name sits one level down, so callers check this object for null before calling
     * getDeptName.
     */
    public DeptInfoBean getDeptInfo() {
        return deptInfo;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getDeptType() {
        return deptType;
    }

    public String getDeptTypeName() {
        return deptTypeName;
    }

    /**
     * Returns the stored list itself, or null when it was never filled; the same holds for
     * getConsigneeList.
     */
    public List<UserBaseInfoBean> getLeaderList() {
        return leaderList;
    }

    public List<UserBaseInfoBean> getConsigneeList() {
        return consigneeList;
    }

    /**
     * Nested holder whose only field is the department name.
     */
    public static class DeptInfoBean {

        /**
         * deptName : string
         */
        private String deptName; //部门名称

        public String getDeptName() {
            return deptName;
        }

    }
}
