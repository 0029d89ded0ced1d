/*
 * Holds one process-wide store for organization-picker state: the current team organization, a
 * tree query result, lists of all and selected members and departments, and two string lists.
 * Callers write each value with a setter and read it back with the matching getter. Nothing is
 * copied, so every caller shares the same list objects and sees any change another caller makes to
 * them. clearCommonList drops the six common values but leaves the two string lists, so those
 * survive a reset until they are set again.
 */
package com.brarerix.organization;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;

public class OrganizationSingleTon {
    /**
     * Private, so getInstance is the only way to reach an instance.
     */
    private OrganizationSingleTon() {
    }

    public static OrganizationSingleTon getInstance() {
        // The holder class is initialised on first use, so the instance is built lazily and, by
        // the JVM's class-initialisation rules, exactly once, even when several threads call this
        // at the same time.
        return OrganizationTonHolder.INSTANCE;
    }

    private static class OrganizationTonHolder {
        private static final OrganizationSingleTon INSTANCE = new OrganizationSingleTon();
    }

    /**
     * clearCommonList does not reset either of these lists, and both stay null until they are set.
     */
    private ArrayList<String> operationSelect;
    private ArrayList<String> operationMixtureDeptSelect;

    public void setOperationSelect(ArrayList<String> operationSelect) {
        this.operationSelect = operationSelect;
    }

    public void setOperationMixtureDeptSelect(ArrayList<String> operationMixtureDeptSelect) {
        this.operationMixtureDeptSelect = operationMixtureDeptSelect;
    }

    public ArrayList<String> getOperationSelect() {
        return operationSelect;
    }

    public ArrayList<String> getOperationMixtureDeptSelect() {
        return operationMixtureDeptSelect;
    }

    /**
     * The six fields below are all reset to null by clearCommonList, so a read before a set or
     * after a clear returns null.
     */
    private SingleTeamOrganization commonSingleTeamOrganization;
    private QueryTeamOrgEmpTreeResult commonQueryTeamOrgEmpTreeResult;
    private ArrayList<OrganizationMember> commonAllMemberList;//所有人员集合
    private ArrayList<OrganizationMember> commonCurrentSelectMemberList;//当前选中人员集合
    private ArrayList<SingleTeamOrganization> commonAllDeptList;//所有部门集合
    private ArrayList<SingleTeamOrganization> commonSelectDeptList;//当前选中部门集合

    /**
     * set
     */
    public void setCommonSingleTeamOrganization(SingleTeamOrganization commonSingleTeamOrganization) {
        this.commonSingleTeamOrganization = commonSingleTeamOrganization;
    }

    public void setCommonQueryTeamOrgEmpTreeResult(QueryTeamOrgEmpTreeResult commonQueryTeamOrgEmpTreeResult) {
        this.commonQueryTeamOrgEmpTreeResult = commonQueryTeamOrgEmpTreeResult;
    }

    public void setCommonAllMemberList(ArrayList<OrganizationMember> commonAllMemberList) {
        // Stores the caller's list itself, so later edits made by that caller show up here as
        // well.
        this.commonAllMemberList = commonAllMemberList;
    }

    public void setCommonCurrentSelectMemberList(ArrayList<OrganizationMember> commonCurrentSelectMemberList) {
        this.commonCurrentSelectMemberList = commonCurrentSelectMemberList;
    }

    public void setCommonAllDeptList(ArrayList<SingleTeamOrganization> commonAllDeptList) {
        this.commonAllDeptList = commonAllDeptList;
    }

    public void setCommonSelectDeptList(ArrayList<SingleTeamOrganization> commonSelectDeptList) {
        this.commonSelectDeptList = commonSelectDeptList;
    }

    /**
     * get
     */
    public SingleTeamOrganization getCommonSingleTeamOrganization() {
        return commonSingleTeamOrganization;
    }

    public QueryTeamOrgEmpTreeResult getCommonQueryTeamOrgEmpTreeResult() {
        return commonQueryTeamOrgEmpTreeResult;
    }

    public ArrayList<OrganizationMember> getCommonAllMemberList() {
        return commonAllMemberList;
    }

    public ArrayList<OrganizationMember> getCommonCurrentSelectMemberList() {
        // Returns the stored list, which may be null; adding or removing items changes the shared
        // selection for every caller.
        return commonCurrentSelectMemberList;
    }

    public ArrayList<SingleTeamOrganization> getCommonAllDeptList() {
        return commonAllDeptList;
    }

    public ArrayList<SingleTeamOrganization> getCommonSelectDeptList() {
        return commonSelectDeptList;
    }

    /**
     * clear
     */
    public void clearCommonList() {
        // Only the references are dropped; lists already handed out by getters stay intact for the
        // callers that hold them.
        commonSingleTeamOrganization = null;
        commonQueryTeamOrgEmpTreeResult = null;
        commonAllMemberList = null;
        commonCurrentSelectMemberList = null;
        commonAllDeptList = null;
        commonSelectDeptList = null;
    }
}
