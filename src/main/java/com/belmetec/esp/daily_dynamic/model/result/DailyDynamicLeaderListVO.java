/*
 * Holds a list of PersonBean entries, each with a person's id, user name, head image URL, master
 * department id and team id, all as strings with plain getters and setters.
 */
package com.belmetec.esp.daily_dynamic.model.result;

import java.util.List;

/**
 * 工作动态 工作动态接收人列表
 */
public class DailyDynamicLeaderListVO {

    /**
     * Has a getter but no setter, so getList returns null until something assigns the field
     * directly.
     */
    private List<PersonBean> list;

    public List<PersonBean> getList() {
        return list;
    }

    public static class PersonBean {
        /**
         * Read and written through getUserId and setUserId, so the accessors use the name userId
         * while the stored field is called id.
         */
        private String id;
        private String userName;
        private String userHeadUrl;
        private String departmentIdMaster;
        private String teamId;

        public String getUserId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserId(String id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public String getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public void setDepartmentIdMaster(String departmentIdMaster) {
            this.departmentIdMaster = departmentIdMaster;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }
    }
}
