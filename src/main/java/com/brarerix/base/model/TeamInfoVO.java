/*
 * Read-only holder for one team's data: basic info, extra info, the user's standing in that team
 * and the team's product list. There are no setters or constructors, so nothing in this class
 * fills the fields, and each getter returns null for any field that was never populated.
 */
package com.brarerix.base.model;

import java.util.List;

public class TeamInfoVO {
    private TeamInfoBean teamInfo;
    private TeamExtraInfoBean teamExtraInfo;
    private TeamUserBaseInfoVO teamUserBaseInfoVO;
    private List<TeamProduceLsitBean> teamProductList;

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public TeamExtraInfoBean getTeamExtraInfo() {
        return teamExtraInfo;
    }

    public List<TeamProduceLsitBean> getTeamProductList() {
        return teamProductList;
    }

    public TeamUserBaseInfoVO getTeamUserBaseInfoVO() {
        return teamUserBaseInfoVO;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing TeamInfoVO. It holds the
     * user id, job and main department id and name, all read-only.
     */
    public class TeamUserBaseInfoVO {
        private String userId;
        private String employeeJob;
        private String masterDeptId;
        private String masterDeptName;

        public String getUserId() {
            return userId;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }

        public String getMasterDeptId() {
            return masterDeptId;
        }

        public String getMasterDeptName() {
            return masterDeptName;
        }
    }

}
