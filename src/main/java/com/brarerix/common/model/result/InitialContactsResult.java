/*
 * Serializable result for the initial contacts view: a group count plus a list of organization
 * entries, each describing one team and its master department. Each entry records the team's
 * certification level and status, whether the team's group has been created and its id, a team
 * count, and the same group fields for the department. Every field at both levels has a getter and
 * a setter. Nothing is computed or checked, so the count is not tied to the list size.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class declares no serialVersionUID while the nested bean fixes one, so only the bean
 * keeps a stable serialized version across field changes.
 */
public class InitialContactsResult implements Serializable {
    /**
     * groupCount is set on its own and is not derived from the size of contactsOrganizationVOS.
     */
    private int groupCount;
    /**
     * The list is stored and returned by reference, so edits made through the getter change this
     * result.
     */
    private List<ContactsOrganizationVOSBean> contactsOrganizationVOS;


    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public List<ContactsOrganizationVOSBean> getContactsOrganizationVOS() {
        return contactsOrganizationVOS;
    }

    public void setContactsOrganizationVOS(List<ContactsOrganizationVOSBean> contactsOrganizationVOS) {
        this.contactsOrganizationVOS = contactsOrganizationVOS;
    }

    /**
     * Static nested class, so entries can be built and serialized on their own; the explicit
     * serialVersionUID must stay unchanged for earlier serialized forms to load.
     */
    public static class ContactsOrganizationVOSBean implements Serializable {
        private static final long serialVersionUID = -6570792447876702816L;
        /**
         * 最高级别认证状态 0是初级，1是中级，2是高级
         */
        private int highestRealCode;
        /**
         * highestReal starts false explicitly and sits beside highestRealCode; this class does not
         * keep the two consistent.
         */
        private boolean highestReal = false;
        private long teamId;
        private String teamName;
        private String teamLogo;
        //0没有认证1认证中2已认证 3失败 4未申请和加入 5已申请
        private int teamAuthenticationStatus;
        /**
         * The team group flag and teamGroupId are paired like the department fields below; an
         * unset group id reads as 0.
         */
        private int teamIsCreateGroup;
        private long teamGroupId;
        /**
         * teamCount is a plain int with no range check.
         */
        private int teamCount;
        /**
         * The master department fields mirror the team ones with an id, name, group-created flag
         * and group id, and they stay 0 or null until set.
         */
        private long departmentIdMaster;
        private String departmentNameMaster;
        //0没有建1是建好了
        private int departmentIsCreateGroup;
        private long departmentGroupId;

        public int getHighestRealCode() {
            return highestRealCode;
        }

        public void setHighestRealCode(int highestRealCode) {
            this.highestRealCode = highestRealCode;
        }

        public boolean isHighestReal() {
            return highestReal;
        }

        public void setHighestReal(boolean highestReal) {
            this.highestReal = highestReal;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public int getTeamAuthenticationStatus() {
            return teamAuthenticationStatus;
        }

        public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
            this.teamAuthenticationStatus = teamAuthenticationStatus;
        }

        public int getTeamIsCreateGroup() {
            return teamIsCreateGroup;
        }

        public void setTeamIsCreateGroup(int teamIsCreateGroup) {
            this.teamIsCreateGroup = teamIsCreateGroup;
        }

        public long getTeamGroupId() {
            return teamGroupId;
        }

        public void setTeamGroupId(long teamGroupId) {
            this.teamGroupId = teamGroupId;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public long getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public void setDepartmentIdMaster(long departmentIdMaster) {
            this.departmentIdMaster = departmentIdMaster;
        }

        public String getDepartmentNameMaster() {
            return departmentNameMaster;
        }

        public void setDepartmentNameMaster(String departmentNameMaster) {
            this.departmentNameMaster = departmentNameMaster;
        }

        public int getDepartmentIsCreateGroup() {
            return departmentIsCreateGroup;
        }

        public void setDepartmentIsCreateGroup(int departmentIsCreateGroup) {
            this.departmentIsCreateGroup = departmentIsCreateGroup;
        }

        public long getDepartmentGroupId() {
            return departmentGroupId;
        }

        public void setDepartmentGroupId(long departmentGroupId) {
            this.departmentGroupId = departmentGroupId;
        }
    }
}
