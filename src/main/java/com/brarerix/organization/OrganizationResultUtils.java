/*
 * Delivers a result event to the callback parked by JumpToOrganizationManage. getEventBusData runs
 * three handlers in turn. Each handler checks the event type, casts the payload to that type's
 * model, calls the stored listener if one is set, and then nulls the slot. Events of other types
 * pass through untouched.
 */
package com.brarerix.organization;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.organization.model.DeptMemberEventModel;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织结构返回结果
 */
public class OrganizationResultUtils {

    /**
     * The three handlers match disjoint event types, so at most one of them acts on any event.
     */
    public static void getEventBusData(EventBusMode eventBusMode) {
        getEventBusOfMember(eventBusMode);
        getEventBusOfDept(eventBusMode);
        getEventBusOfDeptAndMember(eventBusMode);
    }

    public static void getEventBusOfMember(EventBusMode eventBusMode) {
        switch (eventBusMode.getEventBusType()) {
            case SINGLE_TEAM_SINGLE_PERSON:
                // The cast runs before the listener check, so a payload of another class throws
                // even when no listener is waiting.
                OrganizationMember member = (OrganizationMember) eventBusMode.getMode();
                if (JumpToOrganizationManage.singleMemberListener != null) {
                    JumpToOrganizationManage.singleMemberListener.selected(member);
                    // Cleared after the callback, so each listener fires once; a same-kind
                    // selector started inside selected() would have its new listener wiped here.
                    JumpToOrganizationManage.singleMemberListener = null;
                }
                break;
            case SINGLE_TEAM_MANY_PERSON:
                // The payload must be an ArrayList; any other List fails the cast, while the
                // department branch below accepts any List.
                ArrayList<OrganizationMember> members = (ArrayList<OrganizationMember>) eventBusMode.getMode();
                if (JumpToOrganizationManage.manyMemberListener != null) {
                    JumpToOrganizationManage.manyMemberListener.selected(members);
                    JumpToOrganizationManage.manyMemberListener = null;
                }
                break;
        }
    }

    public static void getEventBusOfDept(EventBusMode eventBusMode) {
        switch (eventBusMode.getEventBusType()) {
            case SINGLE_TEAM_SINGLE_DEPT:
                SingleTeamOrganization dept = (SingleTeamOrganization) eventBusMode.getMode();
                if (JumpToOrganizationManage.singleDeptListener != null) {
                    JumpToOrganizationManage.singleDeptListener.selected(dept);
                    JumpToOrganizationManage.singleDeptListener = null;
                }
                break;
            case SINGLE_TEAM_MANY_DEPT:
                List<SingleTeamOrganization> depts = (List<SingleTeamOrganization>) eventBusMode.getMode();
                if (JumpToOrganizationManage.manyDeptListener != null) {
                    JumpToOrganizationManage.manyDeptListener.selected(depts);
                    JumpToOrganizationManage.manyDeptListener = null;
                }
                break;
        }
    }

    public static void getEventBusOfDeptAndMember(EventBusMode eventBusMode) {
        if (eventBusMode.getEventBusType() == EventBusType.SINGLE_TEAM_DEPT_PERSON) {
            // Only SINGLE_TEAM_DEPT_PERSON is handled; the model's department and member lists
            // reach the listener as two arguments.
            DeptMemberEventModel selection = (DeptMemberEventModel) eventBusMode.getMode();
            if (JumpToOrganizationManage.deptAndMemberListener != null) {
                JumpToOrganizationManage.deptAndMemberListener.selected(selection.getDeptList(), selection.getMemberList());
                JumpToOrganizationManage.deptAndMemberListener = null;
            }
        }
    }

}
