/*
 * Plain data holder describing a chat group as the current user sees it: the group's identity, its
 * notice and who posted it, the mute and authentication flags, and the current user's own
 * membership, role, mute, pin and address-book state. Every field is read and written through a
 * matching getter and setter with no checks, so values come back exactly as they were set. The int
 * flags read 0 until assigned, while teamId and id stay null, so a missing id can be told apart
 * from a zero id but a missing flag cannot be told apart from a zero flag.
 */
package com.brarerix.oa.model.result.group;

import java.util.List;

public class GroupInfo {
    /**
     * Nullable wrapper, unlike the int fields; unboxing it into a long while it is unset throws
     * NullPointerException.
     */
    private Long teamId;
    private int groupType;//群类型
    /**
     * Stored as a plain string beside groupNoticeCreateByName and groupNoticeCreateTime; no format
     * is enforced and nothing ties it to groupNotice.
     */
    private String groupNoticeCreateByHead;
    private Long id;//群id
    private String groupName;//群名称
    private String groupUrl;//群头像
    private String groupNotice;//群公告
    /**
     * Stored on its own, apart from groupTopTenMemberList, so it can be larger than that list's
     * size; nothing here keeps the two in step.
     */
    private int memberNum;//群成员数量
    private int isGroupAuthentication;//是否为认证群
    private int isAllMute;//是否全体禁言
    private int currentMemberIsExistGroup;//当前用户是否在群中
    private int currentMemberRole;//当前用户在群中的角色
    private int currentMemberIsMute;//当前用户在群中是否被禁言
    private int currentMemberIsTop;
    private int currentMemberIsSaveAddressBook;
    private String groupNoticeCreateByName;//群公告创建者名称
    /**
     * Kept as text, so no date parsing or validation happens here; callers receive the string
     * exactly as it was set.
     */
    private String groupNoticeCreateTime;//群公告创建时间
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * edits made through either one change this object's state.
     */
    private List<GroupMemberInfo> groupTopTenMemberList;//群成员前10个

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupNoticeCreateByHead() {
        return groupNoticeCreateByHead;
    }

    public void setGroupNoticeCreateByHead(String groupNoticeCreateByHead) {
        this.groupNoticeCreateByHead = groupNoticeCreateByHead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public int getIsGroupAuthentication() {
        return isGroupAuthentication;
    }

    public void setIsGroupAuthentication(int isGroupAuthentication) {
        this.isGroupAuthentication = isGroupAuthentication;
    }

    public int getIsAllMute() {
        return isAllMute;
    }

    public void setIsAllMute(int isAllMute) {
        this.isAllMute = isAllMute;
    }

    public int getCurrentMemberIsExistGroup() {
        return currentMemberIsExistGroup;
    }

    public void setCurrentMemberIsExistGroup(int currentMemberIsExistGroup) {
        this.currentMemberIsExistGroup = currentMemberIsExistGroup;
    }

    public int getCurrentMemberRole() {
        return currentMemberRole;
    }

    public void setCurrentMemberRole(int currentMemberRole) {
        this.currentMemberRole = currentMemberRole;
    }

    public int getCurrentMemberIsMute() {
        return currentMemberIsMute;
    }

    public void setCurrentMemberIsMute(int currentMemberIsMute) {
        this.currentMemberIsMute = currentMemberIsMute;
    }

    public int getCurrentMemberIsTop() {
        return currentMemberIsTop;
    }

    public int getCurrentMemberIsSaveAddressBook() {
        return currentMemberIsSaveAddressBook;
    }

    public void setCurrentMemberIsSaveAddressBook(int currentMemberIsSaveAddressBook) {
        this.currentMemberIsSaveAddressBook = currentMemberIsSaveAddressBook;
    }

    /**
     * Setter for currentMemberIsTop, placed apart from its getter; it writes the same field that
     * getCurrentMemberIsTop reads.
     */
    public void setCurrentMemberIsTop(int currentMemberIsTop) {
        this.currentMemberIsTop = currentMemberIsTop;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getGroupNoticeCreateByName() {
        return groupNoticeCreateByName;
    }

    public void setGroupNoticeCreateByName(String groupNoticeCreateByName) {
        this.groupNoticeCreateByName = groupNoticeCreateByName;
    }

    public String getGroupNoticeCreateTime() {
        return groupNoticeCreateTime;
    }

    public void setGroupNoticeCreateTime(String groupNoticeCreateTime) {
        this.groupNoticeCreateTime = groupNoticeCreateTime;
    }

    public List<GroupMemberInfo> getGroupTopTenMemberList() {
        return groupTopTenMemberList;
    }

    public void setGroupTopTenMemberList(List<GroupMemberInfo> groupTopTenMemberList) {
        this.groupTopTenMemberList = groupTopTenMemberList;
    }
}
