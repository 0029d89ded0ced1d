/*
 * Carries the form for creating a group as a plain data holder: objectFromData builds it from JSON
 * with Gson, and setters fill it field by field. With no getters, the private field names are the
 * JSON keys that Gson matches by reflection. Member roles, organisations and contacts are held as
 * lists of the shared nested ListBean entry, and problem types only as id strings.
 */
package com.belmetec.esp.institution.model.request;

import com.google.gson.Gson;

import java.util.List;

public class InstitutionCreateDTO {
    /**
     * Each role list holds ListBean entries; a list missing from the JSON stays null rather than
     * empty, so callers must check for null before iterating.
     */
    private List<ListBean> orgList;
    private List<ListBean> otherMemberList;
    private List<ListBean> deputyGroupLeaderList;
    private List<ListBean> groupLeaderList;
    private List<ListBean> contactList;
    /**
     * A single entry, not a list, though it uses the same ListBean shape as the member lists.
     */
    private ListBean leadingUnit;
    private String contactNumber;
    private String officeLocation;
    private String remark;
    private String roleType;
    private String groupName;
    private String id;
    private List<String> problemTypeIdList;

    public static InstitutionCreateDTO objectFromData(String str) {

        // Creates a fresh Gson on every call; malformed JSON makes Gson throw JsonSyntaxException,
        // and null input returns null rather than an object.
        return new Gson().fromJson(str, InstitutionCreateDTO.class);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLeadingUnit(ListBean leadingUnit) {
        this.leadingUnit = leadingUnit;
    }

    public void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setContactList(List<ListBean> contactList) {
        this.contactList = contactList;
    }

    public void setDeputyGroupLeaderList(List<ListBean> deputyGroupLeaderList) {
        this.deputyGroupLeaderList = deputyGroupLeaderList;
    }

    public void setGroupLeaderList(List<ListBean> groupLeaderList) {
        this.groupLeaderList = groupLeaderList;
    }

    public void setOrgList(List<ListBean> orgList) {
        this.orgList = orgList;
    }

    public void setOtherMemberList(List<ListBean> otherMemberList) {
        this.otherMemberList = otherMemberList;
    }

    public void setProblemTypeIdList(List<String> problemTypeIdList) {
        this.problemTypeIdList = problemTypeIdList;
    }

    /**
     * Shared entry shape carrying both organisation fields and user fields; only the keys present
     * in the JSON are filled, and the rest stay null.
     */
    public static class ListBean {
        /**
         * userHeadUrl：头像链接
         * userName：姓名
         */

        private String orgId;
        private String orgName;
        private String teamId;
        private String userId;
        private String userHeadUrl;
        private String userName;

        public static ListBean objectFromData(String str) {

            // Same Gson parsing as the outer objectFromData, applied to a single entry.
            return new Gson().fromJson(str, ListBean.class);
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
