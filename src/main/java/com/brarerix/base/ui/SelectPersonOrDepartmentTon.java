/*
 * Process-wide holder that passes selection lists between screens without putting them in an
 * Intent. It keeps three unrelated groups: the many-member search lists, set together by
 * startManyMemberSearchData and cleared by destroyManyMemberSearch; the lists ending in 2, each
 * with its own setter; and allPersonOrDepartment, which SelectPersonOrDepartmentActivity reads and
 * then resets to null. Setters store the caller's list references as given, and no method is
 * synchronized.
 */
package com.brarerix.base.ui;

import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;

public class SelectPersonOrDepartmentTon {

	private ArrayList<OrganizationMember> currentSelectList;
	private ArrayList<OrganizationMember> allMemberList;
	private ArrayList<SingleTeamOrganization> allDeptList;
	private ArrayList<OrganizationMember> allMemberList2;
	private ArrayList<OrganizationMember> allCurrentSelectMemberList2;
	private ArrayList<SingleTeamOrganization> allDeptList2;
	private ArrayList<PersonOrDepartmentBean> allPersonOrDepartment;

	private SelectPersonOrDepartmentTon() {

	}

	public static SelectPersonOrDepartmentTon getInstance() {
		return OrganizationTonHolder.INSTANCE;
	}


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
	 * Clears all three search lists at once; their getters return null afterwards until
	 * startManyMemberSearchData is called again.
	 */
	public void destroyManyMemberSearch() {
		allDeptList = null;
		allMemberList = null;
		currentSelectList = null;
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
	
	/**
	 * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
	 * initialization ensures only one is created.
	 */
	private static class OrganizationTonHolder {

		private static SelectPersonOrDepartmentTon INSTANCE = new SelectPersonOrDepartmentTon();
	}
	public ArrayList<PersonOrDepartmentBean> getAllPersonOrDepartment() {
		return allPersonOrDepartment;
	}

	/**
	 * Passing null releases the list; the activity does so right after copying it.
	 */
	public void setAllPersonOrDepartment(ArrayList<PersonOrDepartmentBean> allPersonOrDepartment) {
		this.allPersonOrDepartment = allPersonOrDepartment;
	}
}
