/*
 * Collects the filters, sort order and paging for a clue list query. Many fields have only a
 * setter, and every field is an object type (String, wrapper or list) that stays null until set.
 * Time bounds come in start and end pairs of Long values.
 */
package com.brarerix.crm.thread.model.request;

import java.util.List;

public class QueryClueListRequest {


    private String clueName;
    /**
     * A single search text alongside the separate clueName and contactsName fields; the class does
     * not stop all three from being set at once.
     */
    private String clueNameOrContactsName;
    private List<String> clueSourceIdList;
    private List<String> clueStatusList;
    private String contactsName;
    private List<String> contactsRoleList;
    /**
     * joinUser holds one user id while joinUserList holds many; both can be set at once.
     */
    private Long joinUser;
    private Long organizationId;
    private Long teamId;
    /**
     * pageNum and pageSize together pick the page; no default or lower bound is applied here.
     */
    private Integer pageNum;
    private Integer pageSize;
    /**
     * type and sort are bare Integers; this class defines no meaning for their values.
     */
    private Integer type;
    private Integer sort;
    /**
     * createStartTime/createEndTime and lastFollowStartTime/lastFollowEndTime are separate ranges;
     * each bound is set on its own, so either may be left null, and nothing checks that start
     * comes before end.
     */
    private Long createStartTime;
    private Long createEndTime;
    private Long lastFollowStartTime;
    private Long lastFollowEndTime;
    /**
     * The setters for the id lists keep the list reference passed in, so later changes to that
     * list show up in this request.
     */
    private List<Long> subordinateUserIdArr;
    private List<Long> joinUserList;
    private List<Long> createByList;

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setLastFollowStartTime(Long lastFollowStartTime) {
        this.lastFollowStartTime = lastFollowStartTime;
    }

    public void setLastFollowEndTime(Long lastFollowEndTime) {
        this.lastFollowEndTime = lastFollowEndTime;
    }

    public void setJoinUserList(List<Long> joinUserList) {
        this.joinUserList = joinUserList;
    }

    public String getClueNameOrContactsName() {
        return clueNameOrContactsName;
    }

    public void setClueNameOrContactsName(String clueNameOrContactsName) {
        this.clueNameOrContactsName = clueNameOrContactsName;
    }

    public String getClueName() {
        return clueName;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public List<String> getClueSourceIdList() {
        return clueSourceIdList;
    }

    public void setClueStatusList(List<String> clueStatusList) {
        this.clueStatusList = clueStatusList;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public List<String> getContactsRoleList() {
        return contactsRoleList;
    }

    public void setContactsRoleList(List<String> contactsRoleList) {
        this.contactsRoleList = contactsRoleList;
    }

    public Long getJoinUser() {
        return joinUser;
    }

    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setSubordinateUserIdArr(List<Long> subordinateUserIdArr) {
        this.subordinateUserIdArr = subordinateUserIdArr;
    }


    public void setCreateStartTime(Long createStartTime) {
        this.createStartTime = createStartTime;
    }

    public void setCreateEndTime(Long createEndTime) {
        this.createEndTime = createEndTime;
    }

    public void setCreateByList(List<Long> createByList) {
        this.createByList = createByList;
    }
}
