/*
 * Keeps the selection state of an organization picker consistent, where each department
 * (SingleTeamOrganization) and member (OrganizationMember) carries a selectStatus. A tree is first
 * flattened into caller-owned department and member lists, or built from OrganizationBean data.
 * Initial states come from lists of key strings. Later clicks are pushed down to descendants and
 * members, found by id tokens in dictIndex, or up to parents, found through organizationPid.
 * Select-all ImageView levels and the count text views are refreshed from those states, and chosen
 * items are posted on the default EventBus and unpacked by the getEventBusOf methods.
 */
package com.brarerix.common.organization_chart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.Listener.SelectDeptAndMemberListener;
import com.brarerix.organization.Listener.SelectManyDeptListener;
import com.brarerix.organization.Listener.SelectManyMemberListener;
import com.brarerix.organization.Listener.SelectSingleDeptListener;
import com.brarerix.organization.Listener.SelectSingleMemberListener;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.DeptMemberEventModel;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 操作组织架构管理类
 * 选中状态：0未选中，1已选中，2无操作
 */
public class OrganizationManage {

    /**
     * Recursively collects every descendant department and every member below a node into the two
     * caller-owned lists, like setAllDeptAndAllMember, but child departments whose join type
     * equals 10001 are kept out of allDeptList. The recursion still walks into those excluded
     * children, so their members and their other descendants are still collected. The starting
     * node itself is never added, only its members and children.
     */
    public static void setAllDeptAndAllMemberToRelevance(SingleTeamOrganization singleTeamOrganization,
                                                         List<SingleTeamOrganization> allDeptList, List<OrganizationMember> allMemberList) {
        // A null argument shows a toast and stops only this branch of the walk; entries added by
        // earlier calls stay in the lists.
        if (singleTeamOrganization == null || allDeptList == null || allMemberList == null) {
            ToastUtils.show("数据不可为空");
            return;
        }
        List<OrganizationMember> members = singleTeamOrganization.getMembers();
        if (CollectionUtils.isNotEmpty(members)) {
            allMemberList.addAll(members);
        }
        List<SingleTeamOrganization> childrenOrganizations = singleTeamOrganization.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
            allDeptList.addAll(childrenOrganizations.stream().filter(dept -> !dept.getJoinType().equals(10001)).collect(Collectors.toList()));
            childrenOrganizations.forEach(item -> setAllDeptAndAllMemberToRelevance(item, allDeptList, allMemberList));
        }
    }

    /**
     * Flattens the tree below a node into allDeptList and allMemberList; the node itself is not
     * added. Example: a root with children A and B, where A has child A1, gives allDeptList A, B,
     * A1, because all children of a node are appended before recursing into the first of them.
     */
    public static void setAllDeptAndAllMember(SingleTeamOrganization singleTeamOrganization, List<SingleTeamOrganization> allDeptList, List<OrganizationMember> allMemberList) {
        if (singleTeamOrganization == null || allDeptList == null || allMemberList == null) {
            ToastUtils.show("数据不可为空");
            return;
        }
        List<OrganizationMember> members = singleTeamOrganization.getMembers();
        if (CollectionUtils.isNotEmpty(members)) {
            allMemberList.addAll(members);
        }
        List<SingleTeamOrganization> childrenOrganizations = singleTeamOrganization.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
            // Children are appended in one batch before any recursion, so siblings sit next to
            // each other ahead of their descendants.
            allDeptList.addAll(childrenOrganizations);
            childrenOrganizations.forEach(item -> setAllDeptAndAllMember(item, allDeptList, allMemberList));
        }
    }


    /**
     * Collects the members of a department and of all its descendant departments by walking the
     * children; no department list is built. Null arguments toast and stop that branch.
     */
    public static void setAllDeptDownAllMember(SingleTeamOrganization organization, List<OrganizationMember> allMemberList) {
        if (organization == null || allMemberList == null) {
            ToastUtils.show("数据不可为空");
            return;
        }
        List<OrganizationMember> members = organization.getMembers();
        if (CollectionUtils.isNotEmpty(members)) {
            allMemberList.addAll(members);
        }
        List<SingleTeamOrganization> childrenOrganizations = organization.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
            childrenOrganizations.forEach(item -> setAllDeptDownAllMember(item, allMemberList));
        }
    }

    /**
     * 按架构树依次添加所有部门
     *
     * @param organization 部门实体对象
     * @param allDeptList  所有部门集合
     */
    public static void setAllDept(SingleTeamOrganization organization, List<SingleTeamOrganization> allDeptList) {
        // organization must be non-null, since this flattener has no null check. Only descendants
        // are appended, in the same sibling-batch order as setAllDeptAndAllMember.
        List<SingleTeamOrganization> childrenOrganizations = organization.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childrenOrganizations)) {
            allDeptList.addAll(childrenOrganizations);
            childrenOrganizations.forEach(item -> setAllDept(item, allDeptList));
        }
    }

    /**
     * 对组织架构中所选择的状态进行清除，例如选中态与初始态
     *
     * @param allDeptList   组织架构部门集合
     * @param allMemberList 组织架构人员集合
     */
    public static void clearTeamStatus(List<SingleTeamOrganization> allDeptList, List<OrganizationMember> allMemberList) {
        // Resets both lists to 0, including entries in state 2, so no-operation entries become
        // selectable again until an init method runs.
        allDeptList.forEach(dept -> {
            if (dept.getSelectStatus() != 0) {
                dept.setSelectStatus(0);
            }
        });
        allMemberList.forEach(member -> {
            if (member.getSelectStatus() != 0) {
                member.setSelectStatus(0);
            }
        });
    }

    /**
     * 处理初始化已选数据
     *
     * @param allDeptList  所有部门集合
     * @param deptList     架构树中的部门集合
     * @param allMemberList 人员集合
     * @param teamKeyStrList      群组选人集合，格式：部门[1,1]，群员[2,3]
     * @param allUserStrList       所有群组选人集合，格式：部门[1,1]，群员[2,3]
     * @param selectedMemberList   所有已选中的人员
     * @param type                 处理的类型，1设为已选，2设为无操作，3按群组与已选集合设置人员
     * @param selectAllImageView   全选按钮ImageView
     * @param allTeam              是否多团队
     */
    public static void setInitSelectStatus(List<SingleTeamOrganization> allDeptList, List<SingleTeamOrganization> deptList, List<OrganizationMember> allMemberList,
                                           List<String> teamKeyStrList, List<String> allUserStrList, List<OrganizationMember> selectedMemberList,
                                           int type, ImageView selectAllImageView, boolean allTeam) {
        // Type 1 marks members found in allUserStrList as 1 and appends them to
        // selectedMemberList, then derives department and select-all states. With allTeam,
        // matching uses userId plus keyIndex, so copies of the same user in other departments get
        // 2.
        if (1 == type) {
            if (allTeam) {
                setForbidSelectOfManyTeam(allMemberList, allUserStrList, selectedMemberList, false);
                initSelectStatusOfManyTeam(allDeptList, deptList, allMemberList, selectAllImageView);
            } else {
                setForbidSelect(allMemberList, allUserStrList, selectedMemberList, false);
                initSelectStatus(allDeptList, deptList, allMemberList, 1, selectAllImageView);
            }
        }
        // Type 2 puts the listed members into state 2 instead of selecting them. The single-team
        // path reads teamKeyStrList, while the multi-team path reads allUserStrList.
        if (2 == type) {
            if (allTeam) {
                setForbidSelectOfManyTeam(allMemberList, allUserStrList, selectedMemberList, true);
                initSelectStatusOfManyTeam(allDeptList, deptList, allMemberList, selectAllImageView);
            } else {
                setForbidSelect(allMemberList, teamKeyStrList, selectedMemberList, true);
                initSelectStatus(allDeptList, deptList, allMemberList, 2, selectAllImageView);
            }
        }
        // Type 3 does both: teamKeyStrList members become 2 and allUserStrList members become 1,
        // with allTeam passed as the cross-department flag. The select-all icon is set to level 1
        // only when every member ended at 1, which an empty member list also satisfies; it is not
        // set to 0 here.
        if (3 == type) {
            setForbidSelect(allMemberList, teamKeyStrList, allUserStrList, selectedMemberList, allTeam);
            if (allMemberList.stream().allMatch(o -> o.getSelectStatus() == 1)) {
                selectAllImageView.setImageLevel(1);
            }
            setDeptSelectStatus(allDeptList, allMemberList);
        }
    }


    /**
     * 初始化部门与人员选择状态
     *
     * @param allDeptList       所有部门集合
     * @param deptList          部门集合
     * @param memberList        人员集合
     * @param type              类型，1已选中，2无操作
     * @param selectAllImageView 全选按钮ImageView
     */
    private static void initSelectStatus(List<SingleTeamOrganization> allDeptList, List<SingleTeamOrganization> deptList, List<OrganizationMember> memberList,
                                                          int type, ImageView selectAllImageView) {
        // Fast path: when every member already carries the requested type, the departments in
        // deptList and the icon take that same value. Otherwise each department in allDeptList
        // derives its state from the members under it; for example type 1 with members at 1, 1, 0
        // goes to setDeptSelectStatus.
        if (memberList.stream().allMatch(m -> m.getSelectStatus() == type)) {
            initSelectStatus(deptList, memberList, type, selectAllImageView);
        } else {
            setDeptSelectStatus(allDeptList, memberList);
        }
    }

    private static void initSelectStatusOfManyTeam(List<SingleTeamOrganization> allDeptList, List<SingleTeamOrganization> deptList,
                                                   List<OrganizationMember> memberList, ImageView selectAllImageView) {
        // Checked in order: all members 1, all members 2, a mix of only 1 and 2, and anything
        // containing 0. The mixed case sets the icon to level 1 and derives only the departments
        // in deptList; the last case derives every department in allDeptList.
        if (memberList.stream().allMatch(m -> m.getSelectStatus() == 1)) {
            initSelectStatus(deptList, memberList, 1, selectAllImageView);
        } else if (memberList.stream().allMatch(m -> m.getSelectStatus() == 2)) {
            initSelectStatus(deptList, memberList, 2, selectAllImageView);
        } else if (memberList.stream().allMatch(m -> m.getSelectStatus() == 2 || m.getSelectStatus() == 1)) {
            selectAllImageView.setImageLevel(1);
            deptList.forEach(dept -> {
                // Members of descendant departments are included, because getDeptDownMember
                // matches the id anywhere in a member's dictIndex.
                List<OrganizationMember> deptDownMember = getDeptDownMember(memberList, dept.getOrganizationId());
                // 部门中所有人员都选中，则当前部门选中
                if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 1)) {
                    dept.setSelectStatus(1);
                }
                // 部门中所有人员都初始，则当前部门初始无操作
                else if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 2)) {
                    dept.setSelectStatus(2);
                }
                // 部门中，既存在选中人员，也存在初始无操作人员，则部门选中
                else if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 2 || o.getSelectStatus() == 1)) {
                    dept.setSelectStatus(1);
                }
            });
        } else {
            setDeptSelectStatus(allDeptList, memberList);
        }
    }

    /**
     * 初始化所有部门与人员选中状态
     *
     * @param deptList          部门集合
     * @param memberList        人员集合
     * @param type              类型，1已选中，2无操作
     * @param selectAllImageView 全选按钮ImageView
     */
    private static void initSelectStatus(List<SingleTeamOrganization> deptList, List<OrganizationMember> memberList, int type,
                                         ImageView selectAllImageView) {
        // Overwrites every department and member, including those at 2, with type. The icon
        // follows type only for 1 and 2; any other value leaves the icon as it was.
        deptList.forEach(dept -> dept.setSelectStatus(type));
        memberList.forEach(member -> member.setSelectStatus(type));

        if (1 == type) {
            selectAllImageView.setImageLevel(1);
        } else if (2 == type) {
            selectAllImageView.setImageLevel(2);
        }
    }

    /**
     * 设置部门的选中状态
     *
     * @param allDeptList 所有部门集合
     * @param memberList  人员集合
     */
    public static void setDeptSelectStatus(List<SingleTeamOrganization> allDeptList, List<OrganizationMember> memberList) {
        // Each department's state is derived from all members beneath it: all 1 gives 1, all 2
        // gives 2, only 1 and 2 gives 1. When any member is 0 no branch runs and the department
        // keeps its previous state. A department with no members passes the first allMatch and
        // becomes 1.
        allDeptList.forEach(dept -> {
            List<OrganizationMember> deptDownMember = getDeptDownMember(memberList, dept.getOrganizationId());
            // 部门中所有人员都选中，则当前部门选中
            if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 1)) {
                dept.setSelectStatus(1);
            }
            // 部门中所有人员都初始，则当前部门初始无操作
            else if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 2)) {
                dept.setSelectStatus(2);
            }
            // 部门中，既存在选中人员，也存在初始无操作人员，则部门选中
            else if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 2 || o.getSelectStatus() == 1)) {
                dept.setSelectStatus(1);
            }
        });
    }


    /**
     * Flips each department between 1 and 0; departments at 2 keep their state.
     */
    public static void setAllDeptStatus(List<SingleTeamOrganization> allDeptList) {
        allDeptList.forEach(dept -> {
            /* 选中态切换成未选中态 */
            if (1 == dept.getSelectStatus()) {
                dept.setSelectStatus(0);
            }
            /* 未选中态切换成选中态 */
            else if (0 == dept.getSelectStatus()) {
                dept.setSelectStatus(1);
            }
        });
    }

    /**
     * 设置所有人员的选中状态
     *
     * @param allMemberList 所有人员集合
     * @param selectStatus  设置的选中状态
     */
    public static void setAllMemberStatus(List<OrganizationMember> allMemberList, int selectStatus) {
        // The return inside the lambda skips only the current member, so members at 2 keep their
        // state while all others take selectStatus.
        allMemberList.forEach(member -> {
            if (member.getSelectStatus() == 2) {
                return;
            }
            member.setSelectStatus(selectStatus);
        });
    }

    /**
     * 按当前部门状态切换所有子孙部门状态：当前已选中则置为未选中，当前未选中则置为选中，无操作的部门不变
     *
     * @param organizationId 部门ID
     * @param allDeptList     所有部门集合
     * @param currentState    当前部门状态
     */
    public static void setDeptDownAllChildDeptStatus(Long organizationId, List<SingleTeamOrganization> allDeptList, int currentState) {
        // Descendants take the opposite of currentState: a parent that was 1 makes them 0, a
        // parent that was 0 makes them 1, and any other currentState changes nothing. Descendants
        // at 2 are skipped.
        allDeptList.forEach(dept -> {
            // A department counts as a descendant when its dictIndex lists the id as one of its
            // entries. The department with this id itself is excluded.
            if (dictIndexHasId(dept.getDictIndex(), String.valueOf(organizationId)) && !dept.getOrganizationId().equals(organizationId)) {
                if (2 == dept.getSelectStatus()) {
                    return;
                }
                if (1 == currentState) {
                    dept.setSelectStatus(0);
                } else if (0 == currentState) {
                    dept.setSelectStatus(1);
                }

            }
        });
    }

    /**
     * 设置初始值：将 key 对应的部门、其子孙部门及部门下人员勾选
     *
     * @param allDeptList 所有部门集合
     * @param memberList   所有人员集合
     * @param teamKeyStrList 已选部门 key 集合
     */
    public static void setDeptDownAllChildDeptAndMemberStatus(List<SingleTeamOrganization> allDeptList, List<OrganizationMember> memberList,
                                                              List<String> teamKeyStrList) {
        // For every key, each department with an equal keyIndex is set to 1. Its descendants are
        // switched to 1 by passing 0 as the parent state, and every member beneath it is set to 1,
        // including members at 2. Keys matching no department do nothing; a key matching several
        // departments applies to each of them.
        teamKeyStrList.forEach(key -> allDeptList.forEach(dept -> {
            if (TextUtils.equals(key, dept.getKeyIndex())) {
                dept.setSelectStatus(1);

                Long organizationId = dept.getOrganizationId();
                setDeptDownAllChildDeptStatus(organizationId, allDeptList, 0);
                getDeptDownMember(memberList, organizationId).forEach(member -> member.setSelectStatus(1));
            }
        }));
    }

    /**
     * 选择当前人员后，递归向上设置所在部门及其上级部门的状态
     * <p>
     * 1.下属人员全部已选中，则部门置为选中态
     * 2.下属人员有未选中，则部门置为未选中态
     * 3.下属人员全部无操作，则部门置为无操作态
     * 4.下属人员有已选中、有无操作，则部门置为选中态
     *
     * @param organizationId 部门ID
     * @param allDeptList     所有部门集合
     * @param memberList      所有人员集合
     */
    public static void setMemberUpAllParentDeptStatus(Long organizationId, List<SingleTeamOrganization> allDeptList,
                                                      List<OrganizationMember> memberList) {
        // Finds the department with organizationId, recomputes its state from all members beneath
        // it, then repeats for its organizationPid up to the root. The branches are tried in
        // order, so members at 1 and 0 hit the second branch and give 0, while members at 1 and 2
        // fall to the last branch and give 1. An empty member list gives 1. The walk ends when no
        // department in the list carries the parent id.
        allDeptList.forEach(dept -> {
            if (dept.getOrganizationId().equals(organizationId)) {
                List<OrganizationMember> deptDownMember = getDeptDownMember(memberList, organizationId);
                // 部门中所有人员都选中，则当前部门选中
                if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 1)) {
                    dept.setSelectStatus(1);
                    setMemberUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList, memberList);
                } else if (deptDownMember.stream().anyMatch(o -> o.getSelectStatus() == 0)) {
                    dept.setSelectStatus(0);
                    setMemberUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList, memberList);
                } else if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 2)) {
                    dept.setSelectStatus(2);
                    setMemberUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList, memberList);
                } else if (deptDownMember.stream().allMatch(o -> o.getSelectStatus() == 1 || o.getSelectStatus() == 2)) {
                    dept.setSelectStatus(1);
                    setMemberUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList, memberList);
                }
            }
        });
    }

    /**
     * 选择当前部门后，递归向上设置上级部门的状态
     * <p>
     * 1.子部门全部已选中，则部门置为选中态
     * 2.子部门有未选中，则部门置为未选中态
     * 3.子部门全部无操作，则部门置为无操作态
     * 4.子部门有已选中、有无操作，则部门置为选中态
     *
     * @param organizationId 部门ID
     * @param allDeptList     所有部门集合
     */
    public static void setDeptUpAllParentDeptStatus(Long organizationId, List<SingleTeamOrganization> allDeptList) {
        // Same upward walk, but each department is derived from the states of its direct children
        // instead of its members. A department without children returns at once, and its ancestors
        // are then not recomputed. Example: children at 2 and 2 give 2, then the parent is
        // recomputed.
        allDeptList.forEach(dept -> {
            if (dept.getOrganizationId().equals(organizationId)) {
                List<SingleTeamOrganization> childrenOrganizations = dept.getChildrenOrganizations();
                if (CollectionUtils.isEmpty(childrenOrganizations)) {
                    return;
                }
                if (childrenOrganizations.stream().allMatch(o -> o.getSelectStatus() == 1)) {
                    dept.setSelectStatus(1);
                    setDeptUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList);
                } else if (childrenOrganizations.stream().anyMatch(o -> o.getSelectStatus() == 0)) {
                    dept.setSelectStatus(0);
                    setDeptUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList);
                } else if (childrenOrganizations.stream().allMatch(o -> o.getSelectStatus() == 2)) {
                    dept.setSelectStatus(2);
                    setDeptUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList);
                } else if (childrenOrganizations.stream().allMatch(o -> o.getSelectStatus() == 2 || o.getSelectStatus() == 1)) {
                    dept.setSelectStatus(1);
                    setDeptUpAllParentDeptStatus(dept.getOrganizationPid(), allDeptList);
                }
            }
        });
    }

    /**
     * 设置当前人员的选中状态是无操作，则当前账号则不能被选中
     *
     * @param allMemberList 所有人员集合
     */
    public static void setForbidSelect(List<OrganizationMember> allMemberList) {
        // Every entry whose userId, as text, equals the stored current user id is set to 2,
        // covering each department copy of that user.
        allMemberList.forEach(member -> {
            if (TextUtils.equals(String.valueOf(member.getUserId()), SharedUtils.getUserId())) {
                member.setSelectStatus(2);
            }
        });
    }

    /**
     * 设置无操作已选人员
     *
     * @param allMemberList      所有人员集合
     * @param teamUserList         群组人员集合
     * @param selectedMemberList   所有已选中的人员
     * @param isTeamInitOperation  是否只初始设置部分人不可选
     */
    private static void setForbidSelect(List<OrganizationMember> allMemberList, List<String> teamUserList,
                                        List<OrganizationMember> selectedMemberList, boolean isTeamInitOperation) {
        // Members whose keyIndex is in teamUserList become 2 when isTeamInitOperation is true.
        // Otherwise they become 1 and are appended to selectedMemberList, with no check for
        // entries already in that list.
        allMemberList.forEach(member -> {
            if (teamUserList.contains(member.getKeyIndex())) {
                if (isTeamInitOperation) {
                    member.setSelectStatus(2);
                } else {
                    member.setSelectStatus(1);
                    selectedMemberList.add(member);
                }
            }
        });
    }

    private static void setForbidSelectOfManyTeam(List<OrganizationMember> allMemberList, List<String> allUserList,
                                                  List<OrganizationMember> selectedMemberList, boolean isInit) {
        // Every member is compared with every key, so the work grows with members times keys. For
        // a key whose user id equals the member's userId, an exact keyIndex match gives 1, or 2
        // when isInit, and the member is appended when it becomes 1; a different keyIndex gives 2.
        // Keys run in list order, so a later key overwrites an earlier result for the same member.
        allMemberList.forEach(member -> allUserList.forEach(key -> {
            /** 如果人员存在于多个部门中，我们仅允许在指定部门中可被点击选中，其他部门中相同人员无法被选中；也就是禁止相同人员可以在多个部门中被双选 */
            if (member.getUserId().equals(getUserId(key)) && key.equals(member.getKeyIndex())) {
                if (isInit) {
                    member.setSelectStatus(2);
                } else {
                    member.setSelectStatus(1);
                    selectedMemberList.add(member);
                }
            } else if (member.getUserId().equals(getUserId(key)) && !key.equals(member.getKeyIndex())) {
                member.setSelectStatus(2);
            }
        }));
    }

    /**
     * Takes the third comma-separated field as a user id. Example: "[7,8,9]" splits into "[7", "8"
     * and "9]", and stripping "]" gives 9. A key with fewer than three fields throws
     * ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
     */
    public static Long getUserId(String key) {
        String[] split = key.split(",");
        return Long.valueOf(split[2].replace("]", ""));
    }

    /**
     * Reads the first comma-separated field, so "[7,8,9]" gives 7. A null or empty key returns 0
     * without parsing.
     */
    public static Long getTeamId(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        String[] split = key.split(",");
        return Long.valueOf(split[0].replace("[", ""));
    }

    /**
     * 初始化人员状态：群组中的人员设为无操作，已选集合中的人员设为选中
     * @param allMemberList      所有人员集合
     * @param teamKeyList        群组人员集合
     * @param allUserList        所有群组选人集合，格式：群[2,3,4]
     * @param selectedMemberList 所有已选中成员集合
     * @param isInitTree         是否按 userId 跨部门处理
     */
    private static void setForbidSelect(List<OrganizationMember> allMemberList, List<String> teamKeyList, List<String> allUserList,
                                        List<OrganizationMember> selectedMemberList, boolean isInitTree) {
        // With isInitTree, matching is by userId, so every department copy of a user is affected.
        // Any teamKeyList key for the user sets 2. Then allUserList keys give 1 to the copy whose
        // keyIndex matches and 2 to the other copies, with later keys overwriting earlier ones.
        // This branch does not append to selectedMemberList.
        allMemberList.forEach(member -> {
            String keyIndex = member.getKeyIndex();
            if (isInitTree) {
                Long userId = member.getUserId();

                teamKeyList.forEach(key -> {
                    /** 该人员的 userId 存在于初始无操作中，在其他部门中也无法选中该人员，因为在群内 */
                    if (userId.equals(getUserId(key))) {
                        member.setSelectStatus(2);
                    }
                });

                allUserList.forEach(key -> {
                    if (userId.equals(getUserId(key)) && key.equals(keyIndex)) {
                        member.setSelectStatus(1);
                    } else if (userId.equals(getUserId(key)) && !key.equals(keyIndex)) {
                        member.setSelectStatus(2);
                    }
                });
            } else {
                // Without isInitTree, exact keyIndex lookups are used. A member listed in both
                // lists ends at 2, because the team check runs first; only members that become 1
                // are appended.
                if (teamKeyList.contains(keyIndex)) {
                    member.setSelectStatus(2);
                } else if (allUserList.contains(keyIndex)) {
                    member.setSelectStatus(1);
                    selectedMemberList.add(member);
                }
            }
        });
    }

    /**
     * 处理操作后已选择部分
     * @param allDeptList 部门树
     * @param deptKeyIndexList 待被选中部门
     */
    public static void setOperationInitDept(List<SingleTeamOrganization> allDeptList, List<String> deptKeyIndexList) {
        // Departments whose keyIndex is in deptKeyIndexList become 1, and their descendants are
        // switched to 1. Each match removes one occurrence of the key from the caller's list, so a
        // key listed once selects only the first department carrying it. Keys still in the list
        // afterwards found no department.
        allDeptList.forEach(dept -> {
            String keyIndex = dept.getKeyIndex();
            if (deptKeyIndexList.contains(keyIndex)) {
                dept.setSelectStatus(1);
                deptKeyIndexList.remove(keyIndex);

                // The descendant switch runs only when the department has children; a leaf needs
                // no propagation.
                if (CollectionUtils.isNotEmpty(dept.getChildrenOrganizations())) {
                    setDeptDownAllChildDeptStatus(dept.getOrganizationId(), allDeptList, 0);
                }
            }
        });
    }

    /**
     * 获取部门下的所有子孙部门
     *
     * @param organizationId 部门ID
     * @param allDeptList     所有部门集合
     * @return 返回部门下的所有子孙部门
     */
    public static List<SingleTeamOrganization> getDeptDownAllDept(Long organizationId,
                                                                  List<SingleTeamOrganization> allDeptList) {
        // A department is in the result when the id is one of the tokens of its dictIndex; the
        // department carrying the id itself is filtered out. Every department's dictIndex must be
        // non-null here.
        return allDeptList.stream().filter(dept -> dictIndexHasId(dept.getDictIndex(), String.valueOf(organizationId)) &&
                !dept.getOrganizationId().equals(organizationId)).collect(Collectors.toList());
    }

    public static List<SingleTeamOrganization> getDeptDownAllDeptContainOneself(Long organizationId,
                                                                                List<SingleTeamOrganization> allDeptList) {
        // Same token match, but the department with that id is kept in the result.
        return allDeptList.stream().filter(dept -> dictIndexHasId(dept.getDictIndex(), String.valueOf(organizationId))).collect(Collectors.toList());
    }

    /**
     * 获取部门下的所有成员，包括子孙部门中的人员
     *
     * @param allMemberList 组织架构中的所有成员
     * @param organizationId 部门ID
     * @return 返回部门下的所有成员
     */
    public static List<OrganizationMember> getDeptDownMember(List<OrganizationMember> allMemberList, Long organizationId) {
        // Members whose dictIndex holds the department id as a token, so members of descendant
        // departments are included. A null or empty dictIndex is skipped.
        return allMemberList.stream().filter(member -> {
            String dictIndex = member.getDictIndex();
            return !TextUtils.isEmpty(dictIndex) && dictIndexHasId(dictIndex, organizationId);
        }).collect(Collectors.toList());
    }

    /**
     * Strips all brackets, splits on commas and compares each trimmed token exactly with the id's
     * text. Example: "[1, 5, 12]" with id 5 gives true, and with id 2 gives false, since "12" is
     * not equal to "2". dictIndex must not be null. A Long and its String form produce the same
     * text, so callers may pass either.
     */
    public static boolean dictIndexHasId(String dictIndex, Object id) {
        String target = String.valueOf(id);
        for (String s : dictIndex.replace("[", "").replace("]", "").split(",")) {
            if (s.trim().equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like getDeptDownMember, but without the empty check, so every member's dictIndex must be
     * non-null.
     */
    public static List<OrganizationMember> getDeptDownMemberToRelevance(List<OrganizationMember> allMemberList, Long organizationId) {
        return allMemberList.stream().filter(member -> dictIndexHasId(member.getDictIndex(), String.valueOf(organizationId))).collect(Collectors.toList());
    }

    /**
     * Adds a filter on the exact selectStatus; for example, 1 yields only the members under the
     * department that are already selected.
     */
    public static List<OrganizationMember> getDeptDownMember(List<OrganizationMember> allMemberList, Long organizationId, int selectStatus) {
        return allMemberList.stream().filter(member -> {
            String dictIndex = member.getDictIndex();
            return !TextUtils.isEmpty(dictIndex) && dictIndexHasId(dictIndex, String.valueOf(organizationId)) && member.getSelectStatus() == selectStatus;
        }).collect(Collectors.toList());
    }

    /**
     * 部门选中时其下所有部门与人员勾选
     *
     * @param allDeptList 组织架构中的所有部门
     * @param allMemberList 组织架构中的所有成员
     * @param organizationId 部门ID
     * @return 返回本次被勾选的成员
     */
    public static List<OrganizationMember> getMemberToDeptId(List<SingleTeamOrganization> allDeptList, List<OrganizationMember> allMemberList, Long organizationId) {
        // Departments whose dictIndex holds the id, including the department itself, move from 0
        // to 1; those at 1 or 2 keep their state.
        allDeptList.forEach(dept -> {
            String dictIndex = dept.getDictIndex();
            if (!TextUtils.isEmpty(dictIndex) && dictIndexHasId(dictIndex, String.valueOf(organizationId))) {
                if (dept.getSelectStatus() == 0) {
                    dept.setSelectStatus(1);
                }
            }
        });

        // Members beneath the department move from 0 to 1. The map returns null for every other
        // member, so after the nulls are removed, only the members changed by this call are
        // returned. Members already at 1 or 2 are not in the result.
        List<OrganizationMember> organizationMemberList = allMemberList.stream().map(member -> {
            String dictIndex = member.getDictIndex();
            if (!TextUtils.isEmpty(dictIndex) && dictIndexHasId(dictIndex, String.valueOf(organizationId))) {
                if (member.getSelectStatus() == 0) {
                    member.setSelectStatus(1);
                    return member;
                }
            }
            return null;
        }).collect(Collectors.toList());
        // removeAll with a singleton null removes every null element from the collected list.
        organizationMemberList.removeAll(Collections.singleton(null));

        return organizationMemberList;
    }

    /**
     * 部门取消选中时其下所有人员取消
     *
     * @param selectedMemberList 所有已选中的人员
     * @param organizationId 部门ID
     */
    public static void removeMemberToDeptId(List<OrganizationMember> selectedMemberList, Long organizationId) {
        // An explicit Iterator lets entries be removed during the loop; removing through the list
        // inside a for-each would throw ConcurrentModificationException. Each matched member is
        // set to 0 before it is removed.
        Iterator<OrganizationMember> iterator = selectedMemberList.iterator();
        while (iterator.hasNext()) {
            OrganizationMember member = iterator.next();
            String dictIndex = member.getDictIndex();
            if (!TextUtils.isEmpty(dictIndex) && dictIndexHasId(dictIndex, String.valueOf(organizationId))) {
                member.setSelectStatus(0);
                iterator.remove();
            }
        }
    }

    /**
     * 判断当前所有成员的选中状态
     *
     * @param allMemberList       所有人员集合
     * @param allSelectImageView   全选按钮ImageView
     * @return 如果所有的成员都呈选中态或无操作态，则全选按钮显示已选中态
     */
    public static boolean setAllSelectStatusOfMember(List<OrganizationMember> allMemberList, ImageView allSelectImageView) {
        // Members at 1 or 2 both count, so the icon shows level 1 once nothing is left at 0. An
        // empty list also gives true.
        boolean isAllSelectMember = allMemberList.stream().allMatch(member -> {
            int selectStatus = member.getSelectStatus();
            return 1 == selectStatus || 2 == selectStatus;
        });
        if (isAllSelectMember) {
            allSelectImageView.setImageLevel(1);
        } else {
            allSelectImageView.setImageLevel(0);
        }
        return isAllSelectMember;
    }

    /**
     * 判断当前所有部门的选中状态
     *
     * @param allDeptList          所有部门集合
     * @param allSelectImageView    全选按钮iv
     * @return 如果所有的部门都不是未选中态，则全选按钮显示已选中态
     */
    public static boolean setAllSelectStatusOfDept(List<SingleTeamOrganization> allDeptList, ImageView allSelectImageView) {
        // Any department not at 0 counts as selected; an empty list gives true and level 1.
        boolean isAllSelectDept = allDeptList.stream().allMatch(dept -> dept.getSelectStatus() != 0);
        if (isAllSelectDept) {
            allSelectImageView.setImageLevel(1);
        } else {
            allSelectImageView.setImageLevel(0);
        }
        return isAllSelectDept;
    }

    /**
     * 全选人员
     *
     * @param pageIsSingleSelect   当前是否已全选，已全选则取消全选
     * @param allDeptList           所有部门集合
     * @param allMemberList         所有人员集合
     * @param selectedDeptList      已选部门集合
     * @param selectedMemberList    已选人员集合
     * @param allSelectBox          选择框
     * @return 全选状态执行完毕后切换为的单选框状态
     */
    public static boolean setAllSelectPersonStatus(boolean pageIsSingleSelect, List<SingleTeamOrganization> allDeptList,
                                                   List<OrganizationMember> allMemberList,
                                                   List<SingleTeamOrganization> selectedDeptList, List<OrganizationMember> selectedMemberList,
                                                   ImageView allSelectBox) {
        // Both selected lists are cleared first and refilled only when selecting, so after
        // deselecting they stay empty.
        if (CollectionUtils.isNotEmpty(selectedMemberList)) {
            selectedMemberList.clear();
        }
        if (CollectionUtils.isNotEmpty(selectedDeptList)) {
            selectedDeptList.clear();
        }

        // A true pageIsSingleSelect means everything is currently selected, so entries at 1 drop
        // to 0 and the icon goes to 0. Entries at 2 are not touched in either branch.
        if (pageIsSingleSelect) {
            allDeptList.forEach(dept -> {
                if (dept.getSelectStatus() == 1) {
                    dept.setSelectStatus(0);
                }
            });
            allMemberList.forEach(member -> {
                if (member.getSelectStatus() == 1) {
                    member.setSelectStatus(0);
                }
            });
            allSelectBox.setImageLevel(0);
        } else {
            // Otherwise entries at 0 become 1. The selected lists are then refilled with every
            // entry now at 1, including those already at 1 before the call.
            allDeptList.forEach(dept -> {
                if (dept.getSelectStatus() == 0) {
                    dept.setSelectStatus(1);
                }
            });
            allMemberList.forEach(member -> {
                if (member.getSelectStatus() == 0) {
                    member.setSelectStatus(1);
                }
            });

            selectedMemberList.addAll(allMemberList.stream().filter(o -> 1 == o.getSelectStatus()).collect(Collectors.toList()));
            selectedDeptList.addAll(allDeptList.stream().filter(o -> 1 == o.getSelectStatus()).collect(Collectors.toList()));
            allSelectBox.setImageLevel(1);
        }
        // Returns the new select-all flag, which the caller passes back as pageIsSingleSelect on
        // the next toggle.
        return !pageIsSingleSelect;
    }

    /**
     * 全选部门
     *
     * @param pageIsSingleSelect 当前是否已全选，已全选则取消全选
     * @param allDeptList          所有部门集合
     * @param selectedDeptList     已选部门集合
     * @param allSelectBox         选择框
     * @return 全选状态执行完毕后切换为的单选框状态
     */
    public static boolean setAllSelectDeptStatus(boolean pageIsSingleSelect, List<SingleTeamOrganization> allDeptList, List<SingleTeamOrganization> selectedDeptList,
                                                 ImageView allSelectBox) {
        // Department-only counterpart of setAllSelectPersonStatus, with the same clear, toggle and
        // refill steps.
        if (CollectionUtils.isNotEmpty(selectedDeptList)) {
            selectedDeptList.clear();
        }

        if (pageIsSingleSelect) {
            allDeptList.forEach(organization -> {
                if (organization.getSelectStatus() == 1) {
                    organization.setSelectStatus(0);
                }
            });
            allSelectBox.setImageLevel(0);
        } else {
            allDeptList.forEach(dept -> {
                if (dept.getSelectStatus() == 0) {
                    dept.setSelectStatus(1);
                }
            });
            selectedDeptList.addAll(allDeptList.stream().filter(o -> 1 == o.getSelectStatus()).collect(Collectors.toList()));
            allSelectBox.setImageLevel(1);
        }
        return !pageIsSingleSelect;
    }

    /**
     * Picks the counts to show from the picker type, then writes the summary text and enables or
     * disables both views. Person-only types show the person count, department-only types put the
     * department count in the person slot, and combined types show both. Example:
     * SINGLE_TEAM_DEPT_PERSON with 3 people and 0 departments shows the people string. An
     * unrecognised type ends with both counts at 0 and so shows the unselected state.
     */
    public static void refreshSelectedNum(Context context, int type, int selectPersonNum, int selectDeptNum, NoDoubleClickTextView tvPositionSelected, NoDoubleClickTextView tvSubmitSelected, int totalSelectStatusChangePersonNum) {
        int selectedStrId;
        int showPersonNum, showDeptNum;
        if (SelectType.SINGLE_TEAM_MANY_PERSON == type || SelectType.MANY_TEAM_MANY_PERSON == type) {
            /* 只选人 */
            showPersonNum = selectPersonNum;
            showDeptNum = 0;
            selectedStrId = R.string.common_selected_people_num;
        } else if (SelectType.SINGLE_TEAM_MANY_DEPT == type || SelectType.MANY_TEAM_MANY_DEPT == type) {
            /* 只选部门，显示部门数 */
            showPersonNum = selectDeptNum;
            showDeptNum = 0;
            selectedStrId = R.string.common_selected_departments_num;
        } else if (SelectType.SINGLE_TEAM_DEPT_PERSON == type || SelectType.MANY_TEAM_DEPT_PERSON == type) {
            /* 选择了可选部门范围内人和部门 */
            showPersonNum = selectPersonNum;
            showDeptNum = selectDeptNum;
            selectedStrId = showDeptNum == 0 ? R.string.common_selected_people_num : R.string.common_selected_dept_num_and_person_num;
        } else {
            showDeptNum = showPersonNum = 0;
            selectedStrId = 0;
        }

        // Combined types distinguish people only, departments only, both, or none, and each case
        // gets its own summary string.
        if (SelectType.SINGLE_TEAM_DEPT_PERSON == type || SelectType.MANY_TEAM_DEPT_PERSON == type) {
            if (showPersonNum == 0 || showDeptNum == 0) {
                if (showPersonNum != 0) {
                    tvPositionSelected.setText(context.getString(R.string.common_selected_people_num, showPersonNum));
                    showSelected(context, tvPositionSelected, tvSubmitSelected, showPersonNum, totalSelectStatusChangePersonNum);
                } else if (showDeptNum != 0) {
                    tvPositionSelected.setText(context.getString(R.string.common_selected_departments_num, showDeptNum));
                    showSelected(context, tvPositionSelected, tvSubmitSelected, showPersonNum, totalSelectStatusChangePersonNum);
                } else {
                    showUnSelect(context, tvPositionSelected, tvSubmitSelected, totalSelectStatusChangePersonNum);
                }
            } else {
                tvPositionSelected.setText(context.getString(R.string.common_selected_dept_num_and_person_num, showDeptNum, showPersonNum));
                showSelected(context, tvPositionSelected, tvSubmitSelected, showPersonNum, totalSelectStatusChangePersonNum);
            }
        } else {
            // Single-kind types show the unselected state for a count of 0; otherwise
            // selectedStrId formats the count.
            if (showPersonNum == 0) {
                showUnSelect(context, tvPositionSelected, tvSubmitSelected, totalSelectStatusChangePersonNum);
            } else {
                tvPositionSelected.setText(context.getString(selectedStrId, showPersonNum));
                showSelected(context, tvPositionSelected, tvSubmitSelected, showPersonNum, totalSelectStatusChangePersonNum);
            }
        }
    }

    /**
     * Enables both views, puts the right-hand arrow drawable on the summary, and formats the
     * confirm text with the given count and totalSelectStatusChangePersonNum.
     */
    private static void showSelected(Context context, NoDoubleClickTextView tvPositionSelected, NoDoubleClickTextView tvSubmitSelected,
                                     int selectPersonNum, int totalSelectStatusChangePersonNum) {
        tvPositionSelected.setCompoundDrawablesWithIntrinsicBounds(null, null,
                context.getResources().getDrawable(R.drawable.ic_organization_select_num_right), null);
        tvPositionSelected.setEnabled(true);
        tvSubmitSelected.setText(context.getString(R.string.common_select_confirm_num, selectPersonNum, totalSelectStatusChangePersonNum));
        tvSubmitSelected.setEnabled(true);
    }

    /**
     * Counterpart of showSelected: removes the drawable, disables both views, and formats the
     * confirm text with 0.
     */
    private static void showUnSelect(Context context, NoDoubleClickTextView tvPositionSelected, NoDoubleClickTextView tvSubmitSelected,
                                      int totalSelectStatusChangePersonNum) {
        tvPositionSelected.setText(context.getString(R.string.common_address_chosen));
        tvPositionSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvPositionSelected.setEnabled(false);
        tvSubmitSelected.setText(context.getString(R.string.common_select_confirm_num, 0, totalSelectStatusChangePersonNum));
        tvSubmitSelected.setEnabled(false);
    }

    /**
     * Posts the list on the default EventBus, tagged SINGLE_TEAM_MANY_PERSON. getEventBusOfMember
     * casts this payload to ArrayList, so the list passed here must be an ArrayList instance for
     * that cast to succeed.
     */
    public static void pushMemberData(List<OrganizationMember> selectedMemberList) {
        EventBusMode<List<OrganizationMember>> mode = new EventBusMode<>(EventBusType.SINGLE_TEAM_MANY_PERSON);
        mode.setMode(selectedMemberList);
        EventBus.getDefault().post(mode);
    }

    /**
     * Single-member event, read back by getEventBusOfMember.
     */
    public static void pushMemberData(OrganizationMember organizationMember) {
        EventBusMode<OrganizationMember> mode = new EventBusMode<>(EventBusType.SINGLE_TEAM_SINGLE_PERSON);
        mode.setMode(organizationMember);
        EventBus.getDefault().post(mode);
    }

    /**
     * Single-department event, read back by getEventBusOfDept.
     */
    public static void pushDeptData(SingleTeamOrganization organization) {
        EventBusMode<SingleTeamOrganization> mode = new EventBusMode<>(EventBusType.SINGLE_TEAM_SINGLE_DEPT);
        mode.setMode(organization);
        EventBus.getDefault().post(mode);
    }

    /**
     * Department list event, read back by getEventBusOfDept through an unchecked cast to List.
     */
    public static void pushDeptData(List<SingleTeamOrganization> selectedDeptList) {
        EventBusMode<List<SingleTeamOrganization>> mode = new EventBusMode<>(EventBusType.SINGLE_TEAM_MANY_DEPT);
        mode.setMode(selectedDeptList);
        EventBus.getDefault().post(mode);
    }

    /**
     * Both lists travel in one DeptMemberEventModel, so a receiver gets them together under
     * SINGLE_TEAM_DEPT_PERSON.
     */
    public static void pushDeptAndMemberData(List<SingleTeamOrganization> selectedDeptList, List<OrganizationMember> selectedMemberList) {
        EventBusMode<DeptMemberEventModel> mode = new EventBusMode<>(EventBusType.SINGLE_TEAM_DEPT_PERSON);
        DeptMemberEventModel deptMemberEventModel = new DeptMemberEventModel();
        deptMemberEventModel.setDeptList(selectedDeptList);
        deptMemberEventModel.setMemberList(selectedMemberList);
        mode.setMode(deptMemberEventModel);
        EventBus.getDefault().post(mode);
    }

    public static void getEventBusOfMember(EventBusMode eventBusMode, SelectManyMemberListener selectManyMemberListener,
                                           SelectSingleMemberListener selectSingleMemberListener) {
        // Dispatches by event type to the matching listener, and ignores other types; the listener
        // for the received type must be non-null.
        switch (eventBusMode.getEventBusType()) {
            case SINGLE_TEAM_MANY_PERSON:
                selectManyMemberListener.selected((ArrayList<OrganizationMember>) eventBusMode.getMode());
                break;
            case SINGLE_TEAM_SINGLE_PERSON:
                selectSingleMemberListener.selected((OrganizationMember) eventBusMode.getMode());
                break;
            default:
                break;
        }
    }

    public static void getEventBusOfDept(EventBusMode eventBusMode, SelectManyDeptListener selectManyDeptListener,
                                         SelectSingleDeptListener selectSingleDeptListener) {
        // Same dispatch for department events; the many-department payload is cast without a type
        // check.
        switch (eventBusMode.getEventBusType()) {
            case SINGLE_TEAM_MANY_DEPT:
                selectManyDeptListener.selected((List<SingleTeamOrganization>) eventBusMode.getMode());
                break;
            case SINGLE_TEAM_SINGLE_DEPT:
                selectSingleDeptListener.selected((SingleTeamOrganization) eventBusMode.getMode());
                break;
            default:
                break;
        }
    }

    public static void getEventBusOfDeptAndMember(EventBusMode eventBusMode, SelectDeptAndMemberListener selectDeptAndMemberListener) {
        // Only SINGLE_TEAM_DEPT_PERSON events reach the listener, which gets the department list
        // and member list unpacked from the model.
        if (eventBusMode.getEventBusType() == EventBusType.SINGLE_TEAM_DEPT_PERSON) {
            DeptMemberEventModel deptMemberEventModel = (DeptMemberEventModel) eventBusMode.getMode();
            selectDeptAndMemberListener.selected(deptMemberEventModel.getDeptList(), deptMemberEventModel.getMemberList());
        }
    }

    /**
     * Count display for related-team pickers. Department-only mode shows the department count with
     * a plain confirm label without numbers. Combined mode passes selectDeptNum to the confirm
     * text when only departments are chosen. Any other type leaves both views unchanged.
     */
    public static void refreshRelevanceTeamSelectedNum(Context context, int type, int selectPersonNum, int selectDeptNum,
                                                       NoDoubleClickTextView tvPositionSelected, NoDoubleClickTextView tvSubmitSelected,
                                                       int totalSelectStatusChangePersonNum) {
        if (SelectType.RELEVANCE_TEAM_MANY_PERSON == type) {
            /* 只选人 */
            if (selectPersonNum == 0) {
                showUnSelect(context, tvPositionSelected, tvSubmitSelected, totalSelectStatusChangePersonNum);
            } else {
                tvPositionSelected.setText(context.getString(R.string.common_selected_people_num, selectPersonNum));
                showSelected(context, tvPositionSelected, tvSubmitSelected, selectPersonNum, totalSelectStatusChangePersonNum);
            }
        } else if (SelectType.RELEVANCE_TEAM_MANY_DEPT == type) {
            /* 只选部门 */
            if (selectDeptNum == 0) {
                tvPositionSelected.setText(context.getString(R.string.common_address_chosen));
                tvPositionSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvPositionSelected.setEnabled(false);
                tvSubmitSelected.setText(context.getString(R.string.common_confirm));
                tvSubmitSelected.setEnabled(false);
            } else {
                tvPositionSelected.setText(context.getString(R.string.common_selected_departments_num, selectDeptNum));
                tvPositionSelected.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_organization_select_num_right), null);
                tvPositionSelected.setEnabled(true);
                tvSubmitSelected.setText(context.getString(R.string.common_confirm));
                tvSubmitSelected.setEnabled(true);
            }
        } else if (SelectType.RELEVANCE_TEAM_DEPT_PERSON == type) {
            /* 选择了可选部门范围内人和部门 */
            if (selectPersonNum == 0 && selectDeptNum == 0) {
                showUnSelect(context, tvPositionSelected, tvSubmitSelected, totalSelectStatusChangePersonNum);
            } else if (selectPersonNum != 0 && selectDeptNum != 0) {
                tvPositionSelected.setText(context.getString(R.string.common_selected_dept_num_and_person_num, selectDeptNum, selectPersonNum));
                showSelected(context, tvPositionSelected, tvSubmitSelected, selectPersonNum, totalSelectStatusChangePersonNum);
            } else if (selectPersonNum != 0) {
                tvPositionSelected.setText(context.getString(R.string.common_selected_people_num, selectPersonNum));
                showSelected(context, tvPositionSelected, tvSubmitSelected, selectPersonNum, totalSelectStatusChangePersonNum);
            } else {
                tvPositionSelected.setText(context.getString(R.string.common_selected_departments_num, selectDeptNum));
                showSelected(context, tvPositionSelected, tvSubmitSelected, selectDeptNum, totalSelectStatusChangePersonNum);
            }
        }
    }

    /**
     * 切换不同的团队架构，首先查询部门下一级子部门
     *
     * @param currentDept  当前部门
     * @param allDeptList 全部部门
     * @return 部门下一级子部门
     */
    public static List<SingleTeamOrganization> queryDeptDownDeptByDeptIdAll(SingleTeamOrganization currentDept,
                                                                            ArrayList<SingleTeamOrganization> allDeptList) {
        Long organizationId = currentDept.getOrganizationId();
        // When currentDept's dictIndex holds the stored company id as a token, every direct child
        // found by organizationPid is returned. Otherwise only direct children whose joinType
        // equals JoinType.DEPT are returned. Each department in the list needs a non-null pid for
        // the equals call.
        if (dictIndexHasId(currentDept.getDictIndex(), SharedUtils.getCompanyId())) {
            return allDeptList.stream().filter(dept -> dept.getOrganizationPid().equals(organizationId)).collect(Collectors.toCollection(ArrayList::new));
        }
        return allDeptList.stream().filter(dept -> dept.getOrganizationPid().equals(organizationId)
                && dept.getJoinType().equals(JoinType.DEPT)).collect(Collectors.toCollection(ArrayList::new));
    }

    public static ArrayList<SingleTeamOrganization> deptLeaveRepetition(List<SingleTeamOrganization> datas) {
        // A TreeSet ordered by keyIndex drops later entries with a keyIndex already seen, because
        // TreeSet.add keeps the existing element. The result is sorted by keyIndex as text, and
        // keyIndex must not be null.
        return datas.stream()
                .collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(SingleTeamOrganization::getKeyIndex))), ArrayList::new));
    }

    public static List<OrganizationMember> queryDeptDownMemberByDeptId(Long deptId, ArrayList<OrganizationMember> allMemberList) {
        // Direct members only, matched by departmentIdMaster, whereas getDeptDownMember also
        // includes members of descendant departments.
        return allMemberList.stream().filter(member -> member.getDepartmentIdMaster().equals(deptId)).collect(Collectors.toCollection(ArrayList::new));
    }

    public static ArrayList<OrganizationMember> memberLeaveRepetition(boolean executeTeamLeave, List<OrganizationMember> datas) {
        // Deduplicates like deptLeaveRepetition, keyed by keyIndex when executeTeamLeave is true
        // and by userId otherwise. The userId variant keeps one entry per person across all
        // departments. The result is sorted by the chosen key.
        if (executeTeamLeave) {
            return datas.stream().collect(Collectors.collectingAndThen(
                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(OrganizationMember::getKeyIndex))),
                    ArrayList::new));
        } else {
            return datas.stream().collect(Collectors.collectingAndThen(
                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(OrganizationMember::getUserId))),
                    ArrayList::new));
        }
    }


    public static void changeAllEqualDeptStatus(SingleTeamOrganization currentDept, List<SingleTeamOrganization> allDeptList) {
        // Copies currentDept's state to every department with the same id, so repeated entries of
        // one department stay in step.
        allDeptList.forEach(dept -> {
            if (currentDept.getOrganizationId().equals(dept.getOrganizationId())) {
                dept.setSelectStatus(currentDept.getSelectStatus());
            }
        });
    }

    public static void changeAllEqualMemberStatus(boolean executeTeamLeave, OrganizationMember currentClickMember, List<OrganizationMember> allMemberList) {
        // Entries sharing the clicked member's keyIndex all receive its state.
        if (executeTeamLeave) {
            /* 受邀部门 */
            List<OrganizationMember> collect = allMemberList.stream().filter(m -> currentClickMember.getKeyIndex().equals(m.getKeyIndex())).collect(Collectors.toList());
            collect.forEach(member -> {
                member.setSelectStatus(currentClickMember.getSelectStatus());
            });
            return;
        }
        /* 多部门 */
        List<OrganizationMember> collect = allMemberList.stream().filter(m -> currentClickMember.getUserId().equals(m.getUserId())).collect(Collectors.toList());
        collect.forEach(member -> {
            int selectStatus = currentClickMember.getSelectStatus();
            if (!currentClickMember.getKeyIndex().equals(member.getKeyIndex())) {
                if (1 == currentClickMember.getSelectStatus()) {
                    selectStatus = 2;
                }
            }
            member.setSelectStatus(selectStatus);
        });
    }

    /**
     * Turns a bracketed id list into Longs; for example "[1,4,9]" gives 1, 4, 9, and null gives an
     * empty list. Tokens are not trimmed, so a token containing spaces, or any non-numeric token,
     * throws NumberFormatException.
     */
    public static List<Long> gainDictList(String dictIndex) {
        if (dictIndex == null) {
            return Collections.emptyList();
        }
        dictIndex = dictIndex.replace("[", "");
        dictIndex = dictIndex.replace("]", "");
        String[] split = dictIndex.split(",");
        List<Long> longList = new ArrayList<>(split.length);
        for (String s : split) {
            longList.add(Long.parseLong(s));
        }
        return longList;
    }

    /**
     * 父部门取消勾选
     * @param dictIndex 部门
     * @param allDeptList 部门树
     */
    public static void upCancel(String dictIndex, ArrayList<SingleTeamOrganization> allDeptList) {
        // Every id in the given dictIndex, such as 1, 4 and 9 for "[1,4,9]", sets departments with
        // that id to 0 unless they are at 2. An empty id list returns early.
        List<Long> longList = OrganizationManage.gainDictList(dictIndex);
        if (CollectionUtils.isEmpty(longList)) {
            return;
        }

        longList.forEach(id -> {
            for (SingleTeamOrganization dept : allDeptList) {
                if (dept.getOrganizationId().equals(id)) {
                    if (dept.getSelectStatus() != 2) {
                        dept.setSelectStatus(0);
                    }
                }
            }
        });
    }

    /**
     * 首页的父部门取消勾选，先取【下级】
     * @param deptId      部门ID
     * @param allDeptList 部门树
     */
    public static void upCancelOfHome(Long deptId, ArrayList<SingleTeamOrganization> allDeptList) {
        // Looks for the first department with deptId whose joinType is SUBORDINATE. If found,
        // every department named in its dictIndex is unchecked through upCancel. Otherwise every
        // department holding deptId as a dictIndex token, including itself and ones at 2, is set
        // to 0.
        Optional<SingleTeamOrganization> first = allDeptList.stream()
                .filter(dept -> dept.getOrganizationId().equals(deptId) && JoinType.SUBORDINATE.equals(dept.getJoinType())).findFirst();
        if (first.isPresent()) {
            OrganizationManage.upCancel(first.get().getDictIndex(), allDeptList);
        } else {
            allDeptList.forEach(dept -> {
                if (dictIndexHasId(dept.getDictIndex(), String.valueOf(deptId))) {
                    dept.setSelectStatus(0);
                }
            });
        }
    }

    public static void downCancelOrChecked(Long deptId, int selectStatus, ArrayList<SingleTeamOrganization> allDeptList) {
        // Sets every department whose dictIndex holds deptId, including itself, to selectStatus;
        // when selectStatus is 2, nothing changes. The check is on the argument, not on each
        // department's current state.
        for (SingleTeamOrganization dept : allDeptList) {
            if (dictIndexHasId(dept.getDictIndex(), String.valueOf(deptId))) {
                if (selectStatus != 2) {
                    dept.setSelectStatus(selectStatus);
                }
            }
        }
    }


    /**
     * Builds a department-only tree from OrganizationBean data, giving each child this node's id
     * as its pid. An empty id or pid becomes null, sum comes from userCount, and dictIndex is
     * produced by JumpToOrganizationManage from teamId and the id. keyIndex and members are not
     * set here, and non-empty ids must be numeric.
     */
    public static SingleTeamOrganization setDepartmentData(String teamId, String pid, OrganizationBean departmentMember) {
        SingleTeamOrganization singleTeamOrganization = new SingleTeamOrganization();
        singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(departmentMember.getId()) ? null : Long.parseLong(departmentMember.getId()));
        singleTeamOrganization.setOrganizationName(departmentMember.getName());
        singleTeamOrganization.setOrganizationPid(TextUtils.isEmpty(pid) ? null : Long.parseLong(pid));
        singleTeamOrganization.setSum(departmentMember.getUserCount());
        singleTeamOrganization.setDictIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, departmentMember.getId()));
        List<SingleTeamOrganization> singleTeamOrganizationList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(departmentMember.getChild())) {
            for (OrganizationBean org : departmentMember.getChild()) {
                singleTeamOrganizationList.add(setDepartmentData(teamId, departmentMember.getId(), org));
            }
        }
        singleTeamOrganization.setChildrenOrganizations(singleTeamOrganizationList);
        return singleTeamOrganization;
    }

    /**
     * 团队中组织架构列表
     * @param teamId 群组ID
     * @param teamName 群组名
     * @param pid 上级ID
     * @param departmentMember 当前部门
     * @return 组织架构部门树
     */
    public static SingleTeamOrganization setDepartmentAndPersonData(String teamId, String teamName, String pid, OrganizationBean departmentMember) {
        // Builds a department node with its members. An empty teamId becomes 0, and an empty id or
        // pid becomes null.
        SingleTeamOrganization singleTeamOrganization = new SingleTeamOrganization();

        singleTeamOrganization.setTeamId(TextUtils.isEmpty(teamId) ? 0L : Long.parseLong(teamId));
        singleTeamOrganization.setTeamName(teamName);

        /* 按 type 设置分类、层级与关联团队；子节点中 type 4 为部门，5 为人员 */
        Long relation = 0L;
        // Types 0 and 4 both give classify DEPT with relation 0 and differ only in leave. Types 1
        // and 2 also parse teamId as the relation, so teamId must be numeric there. Any other type
        // leaves classify, leave, relation and joinType unset.
        if (departmentMember.getType() == 0) {
            singleTeamOrganization.setClassify(JoinType.DEPT);
            singleTeamOrganization.setLeave(1);
            singleTeamOrganization.setRelation(relation);
            singleTeamOrganization.setJoinType(JoinType.DEPT);
        } else if (departmentMember.getType() == 1) {
            singleTeamOrganization.setClassify(JoinType.SUPERIOR);
            singleTeamOrganization.setLeave(1);
            singleTeamOrganization.setRelation(Long.parseLong(teamId));
            singleTeamOrganization.setJoinType(JoinType.DEPT);
        } else if (departmentMember.getType() == 2) {
            singleTeamOrganization.setClassify(JoinType.SYNERGY);
            singleTeamOrganization.setLeave(1);
            singleTeamOrganization.setRelation(Long.parseLong(teamId));
            singleTeamOrganization.setJoinType(JoinType.DEPT);
        } else if (departmentMember.getType() == 4) {
            singleTeamOrganization.setClassify(JoinType.DEPT);
            singleTeamOrganization.setLeave(0);
            singleTeamOrganization.setRelation(relation);
            singleTeamOrganization.setJoinType(JoinType.DEPT);
        }
        singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(departmentMember.getId())? null : Long.parseLong(departmentMember.getId()));
        singleTeamOrganization.setOrganizationPid(TextUtils.isEmpty(pid) ? null : Long.parseLong(pid));
        singleTeamOrganization.setOrganizationName(departmentMember.getName());
        singleTeamOrganization.setSum(departmentMember.getUserCount());

        // dictIndex and keyIndex receive the same value for departments.
        singleTeamOrganization.setDictIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, departmentMember.getId()));
        singleTeamOrganization.setKeyIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, departmentMember.getId()));

        List<SingleTeamOrganization> singleTeamOrganizationList = new ArrayList<>();
        List<OrganizationMember> organizationMemberList = new ArrayList<>();
        int memberNum = 0;
        // Type 5 children become members and type 4 children become sub-departments built by
        // recursion; other child types are ignored. memberNum counts direct members plus every
        // type 5 entry reached through nested type 4 children via deptMemberNum.
        if (CollectionUtils.isNotEmpty(departmentMember.getChild())) {
            for (OrganizationBean org : departmentMember.getChild()) {
                if (org.getType() == 5) {
                    organizationMemberList.add(setUserData(teamId, departmentMember.getId(), org));
                    memberNum++;
                }
                if (org.getType() == 4) {
                    memberNum = deptMemberNum(org, memberNum);
                    singleTeamOrganizationList.add(setDepartmentAndPersonData(teamId, teamName, departmentMember.getId(), org));
                }
            }
        }
        singleTeamOrganization.setChildrenOrganizations(singleTeamOrganizationList);
        singleTeamOrganization.setMembers(organizationMemberList);
        // This count replaces the userCount set earlier. Example: 2 direct users plus a
        // sub-department with 3 users, which has its own sub-department with 1 user, gives 6.
        singleTeamOrganization.setSum(memberNum);
        return singleTeamOrganization;
    }

    /**
     * Accumulator: returns memberNum plus every type 5 entry beneath departmentMember, following
     * only type 4 children downward. Example: memberNum 2 and children user and dept(user, user)
     * gives 2 + 1 + 2 = 5.
     */
    public static int deptMemberNum(OrganizationBean departmentMember, int memberNum) {

        if (CollectionUtils.isNotEmpty(departmentMember.getChild())) {
            for (OrganizationBean org : departmentMember.getChild()) {
                if (org.getType() == 5) {
                    memberNum++;
                }
                if (org.getType() == 4) {
                    memberNum = deptMemberNum(org, memberNum);
                }
            }
        }
        return memberNum;
    }

    /**
     * Builds a member from a bean, with pid as the parent department id stored in
     * departmentIdMaster. Its dictIndex is computed the same way as the dictIndex that
     * setDepartmentAndPersonData gives the parent department. keyIndex comes from the team,
     * department and user ids. An empty teamId becomes 0, and an empty pid or user id becomes
     * null.
     */
    public static OrganizationMember setUserData(String teamId, String pid, OrganizationBean organizationBean) {
        OrganizationMember member = new OrganizationMember();
        member.setTeamId(TextUtils.isEmpty(teamId) ? 0L : Long.parseLong(teamId));
        member.setDepartmentIdMaster(TextUtils.isEmpty(pid) ? null : Long.parseLong(pid));
        member.setUserId(TextUtils.isEmpty(organizationBean.getId())? null : Long.parseLong(organizationBean.getId()));
        member.setUserName(organizationBean.getName());
        member.setUserHeadUrl(organizationBean.getAvatar());
        member.setDictIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, pid));
        member.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(teamId, pid, organizationBean.getId()));
        return member;
    }
}
