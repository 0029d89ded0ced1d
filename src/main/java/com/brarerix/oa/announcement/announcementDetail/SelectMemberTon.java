/*
 * Holds shared lists in one process-wide instance so that screens can hand them to each other by
 * reference. One group (departments, members and the current selection for a multi-member search)
 * is set together by startManyMemberSearchData and cleared together by destroyManyMemberSearch.
 * The other lists (the "2" lists, the person-or-department list and the read, unread and member
 * receiver lists) each have their own setter and getter. This class never clears them, so they
 * keep their last value until a setter replaces it. Each getter returns null until its list has
 * been set.
 */
package com.brarerix.oa.announcement.announcementDetail;

import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.oa.announcement.model.result.ReceiverModelResult;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;

/**
 * 用于搜索组织机构中的部门和成员
 */
public class SelectMemberTon {

    /**
     * Private so that the holder's single instance is the only one.
     */
    private SelectMemberTon() { }

    /**
     * The JVM initializes this nested class only on the first getInstance call, so the instance is
     * created lazily and class initialization makes that creation thread-safe.
     */
    private static class OrganizationTonHolder {
        private static SelectMemberTon INSTANCE = new SelectMemberTon();
    }

    public static SelectMemberTon getInstance() {
        return OrganizationTonHolder.INSTANCE;
    }

    /**
     * These three are written only by startManyMemberSearchData and nulled only by
     * destroyManyMemberSearch.
     */
    private ArrayList<SingleTeamOrganization> allDeptList;
    private ArrayList<OrganizationMember> allMemberList;
    private ArrayList<OrganizationMember> currentSelectList;

    /**
     * Set one at a time by their own setters and never reset here.
     */
    private ArrayList<SingleTeamOrganization> allDeptList2;
    private ArrayList<PersonOrDepartmentBean> allPersonOrDepartment;
    private ArrayList<OrganizationMember> allMemberList2;
    private ArrayList<OrganizationMember> allCurrentSelectMemberList2;
    private ArrayList<ReceiverModelResult> mReadList;
    private ArrayList<ReceiverModelResult> mUnReadList;
    private ArrayList<ReceiverModelResult> mMemberList;

    /**
     * Stores the caller's list references as given, so later changes the caller makes to those
     * lists show through the getters.
     */
    public void startManyMemberSearchData(ArrayList<SingleTeamOrganization> allDeptList, ArrayList<OrganizationMember> allMemberList, ArrayList<OrganizationMember> currentSelectList) {
        this.allDeptList = allDeptList;
        this.allMemberList = allMemberList;
        this.currentSelectList = currentSelectList;
    }

    public ArrayList<SingleTeamOrganization> getManyMemberSearchAllDeptList() {
        return allDeptList;
    }

    public ArrayList<OrganizationMember> getManyMemberSearchAllMemberList() {
        return allMemberList;
    }

    public ArrayList<OrganizationMember> getManyMemberSearchCurrentSelectList() {
        return currentSelectList;
    }

    /**
     * After this, the three many-member getters return null until the next
     * startManyMemberSearchData call.
     */
    public void destroyManyMemberSearch() {
        allDeptList = null;
        allMemberList = null;
        currentSelectList = null;
    }


    public ArrayList<ReceiverModelResult> getReadList() {
        return mReadList;
    }

    public void setReadList(ArrayList<ReceiverModelResult> readList) {
        this.mReadList = readList;
    }

    public ArrayList<ReceiverModelResult> getUnReadList() {
        return mUnReadList;
    }

    public void setUnReadList(ArrayList<ReceiverModelResult> unReadList) {
        this.mUnReadList = unReadList;
    }

    public ArrayList<ReceiverModelResult> getMemberList() {
        return mMemberList;
    }

    public void setMemberList(ArrayList<ReceiverModelResult> memberList) {
        this.mMemberList = memberList;
    }

    public void setAllMemberList2(ArrayList<OrganizationMember> allMemberList2) {
        this.allMemberList2 = allMemberList2;
    }

    public void setAllCurrentSelectMemberList2(ArrayList<OrganizationMember> allCurrentSelectMemberList2) {
        this.allCurrentSelectMemberList2 = allCurrentSelectMemberList2;
    }

    public void setAllDeptList2(ArrayList<SingleTeamOrganization> allDeptList2) {
        this.allDeptList2 = allDeptList2;
    }

    public ArrayList<OrganizationMember> getAllMemberList2() {
        return allMemberList2;
    }

    public ArrayList<OrganizationMember> getAllCurrentSelectMemberList2() {
        return allCurrentSelectMemberList2;
    }

    public ArrayList<SingleTeamOrganization> getAllDeptList2() {
        return allDeptList2;
    }

    public ArrayList<PersonOrDepartmentBean> getAllPersonOrDepartment() {
        return allPersonOrDepartment;
    }

    public void setAllPersonOrDepartment(ArrayList<PersonOrDepartmentBean> allPersonOrDepartment) {
        this.allPersonOrDepartment = allPersonOrDepartment;
    }
}
