/*
 * Holds one page of team join invitations or requests: page number, page size, total pages and a
 * list of ListBean entries. Each entry names the user and team involved, the join type and result,
 * the user's departments, and the creation time in raw and string forms. Only userName and
 * joinResult can be changed after filling.
 */
package com.brarerix.esp.model.message;

import java.util.List;

public class InviteJoinTeamVO {


    /**
     * pageNo : 1
     * pageSize : 10
     * totalPages : 1
     */

    private int pageNo;
    private int pageSize;
    private int totalPages;
    private List<ListBean> list;

    public int getPageNo() {
        return pageNo;
    }


    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id : 1
         * joinType : 1
         * joinResult : 0
         * companyId : 0
         * userId : 1
         * affiliateDepartmentIds : [12,16]
         * departmentIdMaster : 16
         * teamAuthenticationStatus : 1
         * phone :
         */

        private Long id;
        private String createTime;
        private String createTimeStr;
        private int joinType;
        private int joinResult;
        private Long companyId;
        private Long userId;
        private String userName;
        /**
         * List of department ids, held by reference; the sample's departmentIdMaster is one of its
         * values.
         */
        private List<Long> affiliateDepartmentIds;
        private String employeeHiredate;
        private Long departmentIdMaster;
        private String teamLogo;
        private String teamName;
        private int teamAuthenticationStatus;
        private String phone;

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }


        public String getTeamName() {
            return teamName;
        }

        public int getTeamAuthenticationStatus() {
            return teamAuthenticationStatus;
        }

        public int getJoinType() {
            return joinType;
        }

        public int getJoinResult() {
            return joinResult;
        }

        public void setJoinResult(int joinResult) {
            this.joinResult = joinResult;
        }

        public String getCreateTime() {
            return createTime;
        }


    }
}
