/*
 * Holds the selection state of an organization picker in two flat lists built from a nested tree,
 * one of SingleTeamOrganization departments and one of OrganizationMember members.
 * setDepartmentData, setDepartmentAndPersonData and setUserData turn server OrganizationBean trees
 * into these models. The setAll* methods flatten a tree into lists the caller owns, and the query
 * and change methods then filter those lists or set selectStatus on their elements in place.
 * Ancestry is tested through dictIndex strings with dictIndexHasId, so both lists must carry
 * dictIndex values. Results reach other screens through EventBus posts, and two helpers restyle
 * the count and confirm views.
 */
package com.velvalor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.DeptMemberEventModel;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and works only on the lists and views passed in; the class keeps no state
 * of its own.
 */
public class OrganizationManage {

    /**
     * 设置当前部门下所有部门-所有成员
     */
    public static void setAllDeptAndAllMember(SingleTeamOrganization organizationBean,
                                              ArrayList<SingleTeamOrganization> allList,
                                              ArrayList<OrganizationMember> allPersonList) {
        // A null argument shows a toast and returns without touching the lists; the same check
        // runs again at each recursive level.
        if (organizationBean == null || allList == null || allPersonList == null) {
            ToastUtils.show("数据不可为空");
            return;
        }
        List<OrganizationMember> members = organizationBean.getMembers();
        if (CollectionUtils.isNotEmpty(members)) {
            allPersonList.addAll(members);
        }
        List<SingleTeamOrganization> childList = organizationBean.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childList)) {
            // Children are appended before recursing, so the order is level by level within each
            // branch. For example, a root with children A and B, where A has A1 and B has B1,
            // gives [A, B, A1, B1]. The root itself is never added, but its members are.
            allList.addAll(childList);
            childList.forEach(itemChild -> setAllDeptAndAllMember(itemChild, allList, allPersonList));
        }
    }

    /**
     * 设置当前部门->向下所有成员
     */
    public static void setAllDeptDownAllMember(SingleTeamOrganization organizationBean, List<OrganizationMember> allPersonList) {
        // Collects the members of this department and of every descendant, depth first, into the
        // caller's list; no departments are gathered.
        if (organizationBean == null || allPersonList == null) {
            ToastUtils.show("数据不可为空");
            return;
        }
        List<OrganizationMember> members = organizationBean.getMembers();
        if (CollectionUtils.isNotEmpty(members)) {
            allPersonList.addAll(members);
        }
        List<SingleTeamOrganization> childList = organizationBean.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childList)) {
            childList.forEach(itemChild -> setAllDeptDownAllMember(itemChild, allPersonList));
        }
    }

    /**
     * 设置当前所有部门</>
     */
    public static void setAllDept(SingleTeamOrganization organizationBean,
                                  ArrayList<SingleTeamOrganization> allList) {
        if (organizationBean == null || allList == null) {
            ToastUtils.show("数据不可为空");
            return;
        }
        // Same walk as setAllDeptAndAllMember without the members; the starting department is not
        // added.
        List<SingleTeamOrganization> childList = organizationBean.getChildrenOrganizations();
        if (CollectionUtils.isNotEmpty(childList)) {
            allList.addAll(childList);
            childList.forEach(itemChild -> setAllDept(itemChild, allList));
        }
    }


    /**
     * 获取当前部门下子部门</>
     */
    public static List<SingleTeamOrganization> getCurrentDeptDownDept(Long organizationId, List<SingleTeamOrganization> allList) {
        // Direct children only: keeps entries whose organizationPid equals the given id. Deeper
        // descendants are not included, unlike the dictIndex match below.
        return allList.stream().filter(obj -> obj.getOrganizationPid().equals(organizationId)).collect(Collectors.toList());
    }

    /**
     * 获取当前部门下所有部门</>
     */
    public static List<SingleTeamOrganization> getCurrentDeptDownAllDept(Long organizationId, List<SingleTeamOrganization> allList) {
        // dictIndex is a bracketed, comma-separated id list (see gainDictList). A department
        // counts as below when that list holds the id. The department itself is excluded by id.
        List<SingleTeamOrganization> list = allList.stream()
                .filter(obj -> dictIndexHasId(obj.getDictIndex(), organizationId) && !obj.getOrganizationId().equals(organizationId))
                .collect(Collectors.toList());
        return list;
    }

    /**
     * 获取当前部门下所有部门包含自己</>
     */
    public static List<SingleTeamOrganization> getCurrentDeptDownAllDeptContainOneself(Long organizationId, List<SingleTeamOrganization> allList) {
        // Same dictIndex match as getCurrentDeptDownAllDept, but without excluding the given id,
        // so the department is kept if its own dictIndex lists that id.
        List<SingleTeamOrganization> list = allList.stream()
                .filter(obj -> dictIndexHasId(obj.getDictIndex(), organizationId))
                .collect(Collectors.toList());
        return list;
    }

    /**
     * 获取当前部门->向下主属成员
     */
    public static List<OrganizationMember> getCurrentDeptDownMember(Long departmentIdMaster, ArrayList<OrganizationMember> allPersonList) {
        // Exact match on departmentIdMaster, so only members placed directly in that department
        // are returned, not those of sub-departments.
        return allPersonList.stream()
                .filter(obj -> obj.getDepartmentIdMaster().equals(departmentIdMaster))
                .collect(Collectors.toList());
    }

    /**
     * 获取当前部门下所有成员
     */
    public static List<OrganizationMember> getCurrentDeptDownAllMember(Long departmentIdMaster, ArrayList<OrganizationMember> allPersonList) {
        // Uses a dictIndex id match, so members of sub-departments are included too.
        List<OrganizationMember> collect = allPersonList.stream()
                .filter(obj -> dictIndexHasId(obj.getDictIndex(), departmentIdMaster))
                .collect(Collectors.toList());
        return collect;
    }

    /**
     * 获取当前部门下所有成员
     */
    public static List<OrganizationMember> getCurrentDeptDownAllMember(Long departmentIdMaster, int type,
                                                                       ArrayList<OrganizationMember> allPersonList) {
        // Same dictIndex match as the overload above, further narrowed to members whose
        // selectStatus equals type.
        List<OrganizationMember> collect = allPersonList.stream()
                .filter(obj -> dictIndexHasId(obj.getDictIndex(), departmentIdMaster) && type == obj.getSelectStatus())
                .collect(Collectors.toList());
        return collect;
    }

    /**
     * 修改那当前部门数据的状态
     */
    public static void changeCurrentDeptStatus(Long organizationId, int type,
                                               ArrayList<SingleTeamOrganization> allList) {
        // Only the first department with this id is changed; if none matches, nothing happens.
        Optional<SingleTeamOrganization> first = allList.stream()
                .filter(obj -> obj.getOrganizationId().equals(organizationId))
                .findFirst();
        if (first.isPresent()) {
            SingleTeamOrganization organization = first.get();
            organization.setSelectStatus(type);
        }
    }


    /**
     * 根据集合和ID 获取当前部门
     */
    public static SingleTeamOrganization getDeptToDeptId(Long organizationId, ArrayList<SingleTeamOrganization> allList) {
        // equals is called on the argument, so list entries with a null id simply do not match. A
        // null organizationId throws. Returns null when there is no match.
        return allList.stream()
                .filter(obj -> organizationId.equals(obj.getOrganizationId()))
                .findFirst()
                .orElse(null);

    }

    /**
     * 修改当前成员数据的状态
     */
    public static void changeCurrentMemberStatus(String dataKeyId, int type, ArrayList<OrganizationMember> allPersonList) {
        // TextUtils.equals accepts nulls on either side. Only the first member with a matching
        // keyIndex is updated.
        Optional<OrganizationMember> first = allPersonList.stream()
                .filter(obj -> TextUtils.equals(dataKeyId, obj.getKeyIndex()))
                .findFirst();
        if (first.isPresent()) {
            OrganizationMember personInfo = first.get();
            personInfo.setSelectStatus(type);
        }
    }


    /**
     * 查询所有的选中人员
     */
    public static ArrayList<OrganizationMember> queryAllSelectedMemberList(ArrayList<OrganizationMember> allPersonList) {
        // Returns a new ArrayList holding the same member objects, so removing entries from it
        // leaves allPersonList unchanged.
        ArrayList<OrganizationMember> selectedList = allPersonList.stream()
                .filter(obj -> SelectStatus.SELECTED.getCode() == obj.getSelectStatus())
                .collect(Collectors.collectingAndThen(Collectors.toCollection(ArrayList::new), ArrayList::new));
        return selectedList;
    }

    /**
     * 查询所有的选中部门
     */
    private static ArrayList<SingleTeamOrganization> querySelectedDeptList(ArrayList<SingleTeamOrganization> allList) {
        ArrayList<SingleTeamOrganization> selectedList = allList.stream()
                .filter(obj -> SelectStatus.SELECTED.getCode() == obj.getSelectStatus())
                .collect(Collectors.collectingAndThen(Collectors.toCollection(ArrayList::new), ArrayList::new));
        return selectedList;
    }

    /**
     * 查询并过滤所有选中的选中部门 去除重复部门
     */
    public static ArrayList<SingleTeamOrganization> queryAndFiltrationChildDept(ArrayList<SingleTeamOrganization> allList) {
        // Selected departments are gathered into a fresh list first, so the pruning in
        // filtrationChildDept never removes entries from allList.
        return filtrationChildDept(querySelectedDeptList(allList));
    }


    /**
     * 过滤所有子集
     */
    public static ArrayList<SingleTeamOrganization> filtrationChildDept(
            ArrayList<SingleTeamOrganization> selectedList) {
        //1:复制列表
        ArrayList<SingleTeamOrganization> listCopy = new ArrayList<>(selectedList.size());
        // The copy is needed because removeIf changes selectedList, and iterating that same list
        // while removing would throw ConcurrentModificationException. Example: selected A (id 5)
        // and B, where B's dictIndex lists 5; A's pass removes B, and B's own pass only affects
        // departments listing B's id. Only the topmost selected departments remain, and
        // selectedList itself is returned after being changed.
        listCopy.addAll(selectedList);
        listCopy.forEach(itemChild ->
                selectedList.removeIf(obj -> dictIndexHasId(obj.getDictIndex(), itemChild.getOrganizationId())
                        && !obj.getOrganizationId().equals(itemChild.getOrganizationId())));
        return selectedList;
    }


    //获取UserId
    public static Long getUserId(String keyId) {
        // Takes the third comma-separated field and drops ']'. For example, "[a,b,42]" gives 42.
        // Fewer than three fields throws ArrayIndexOutOfBoundsException, and a non-numeric field
        // throws NumberFormatException.
        return Long.valueOf(keyId.split(",")[2].replace("]", ""));
    }

    //获取[]组织
    public static List<Long> gainDictList(String dictIndex) {
        if (dictIndex == null) {
            // The empty list is immutable, and upCancel relies on it being empty to return early.
            return Collections.emptyList();
        }
        // Removes the brackets and splits on commas, so "[3,7,12]" gives [3, 7, 12]; each token is
        // parsed without trimming.
        String[] split = dictIndex.replace("[", "").replace("]", "").split(",");
        List<Long> indexList = new ArrayList<>(split.length);
        for (String itemStr : split) {
            indexList.add(Long.parseLong(itemStr));
        }
        return indexList;
    }

    /**
     * Compares the string forms of the id and each token, so Long, Integer or String ids all
     * match. Whole tokens are compared after trimming: "[3, 7,12]" matches 7 but not 1 or 2. A
     * null dictIndex throws NullPointerException.
     */
    public static boolean dictIndexHasId(String dictIndex, Object id) {
        String idStr = String.valueOf(id);
        for (String itemStr : dictIndex.replace("[", "").replace("]", "").split(",")) {
            if (itemStr.trim().equals(idStr)) {
                return true;
            }
        }
        return false;
    }

    //向下取反   部门
    public static void downCancelOrChecked(Long currDeptId, int selectStatus, ArrayList<SingleTeamOrganization> allList) {
        // Gives every department whose dictIndex lists currDeptId the new status. The check is on
        // the requested status, not the item's, so asking for FORBID changes nothing at all.
        for (SingleTeamOrganization itemTeam : allList) {
            boolean contains = dictIndexHasId(itemTeam.getDictIndex(), currDeptId);
            if (contains && selectStatus != SelectStatus.FORBID.getCode()) {
                itemTeam.setSelectStatus(selectStatus);
            }
        }
    }

    //向下取反 成员
    public static void downCancelOrCheckedMember(Long currDeptId, int selectStatus, ArrayList<OrganizationMember> allPersonList) {
        // Member counterpart of downCancelOrChecked, with the same rule that a FORBID request is
        // ignored.
        for (OrganizationMember personInfo : allPersonList) {
            boolean contains = dictIndexHasId(personInfo.getDictIndex(), currDeptId);
            if (contains && selectStatus != SelectStatus.FORBID.getCode()) {
                personInfo.setSelectStatus(selectStatus);
            }
        }
    }

    //向上 处理
    public static void upCancel(String currDeptDictIndex, ArrayList<SingleTeamOrganization> allList) {
        //1：获取层级ID集合(包含自己)
        List<Long> list = gainDictList(currDeptDictIndex);
        // Returns for a null dictIndex. An empty string is not caught here, because it parses to
        // one empty token that parseLong rejects.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        //2：将层级内非禁选部门设为可选
        list.forEach(item -> {
            // Scans all of allList for every id in the chain, so the cost is chain length times
            // list size; entries whose id is not in the chain stay unchanged.
            for (SingleTeamOrganization itemTeam : allList) {
                if (itemTeam.getOrganizationId().equals(item) && itemTeam.getSelectStatus() != SelectStatus.FORBID.getCode()) {
                    itemTeam.setSelectStatus(SelectStatus.SELECT.getCode());
                }
            }
        });

    }

    //人员去重   type  true:keyIndex false:userId
    public static ArrayList<OrganizationMember> memberLeaveRepetition(boolean type, List<OrganizationMember> allList) {
        // A TreeSet with a key comparator drops any element whose key equals one already added, so
        // the first occurrence wins. The result is sorted by that key, not kept in input order:
        // keys b, a, b give [a, b]. A null key throws NullPointerException.
        if (type) {
            return allList.stream().collect(Collectors.collectingAndThen(
                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(OrganizationMember::getKeyIndex))), ArrayList::new));
        } else {
            return allList.stream().collect(Collectors.collectingAndThen(
                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(OrganizationMember::getUserId))), ArrayList::new));
        }
    }

    /**
     * 协作企业 获取当前部门下的所有子部门
     */
    public static List<SingleTeamOrganization> queryDeptDownDeptByDeptId(SingleTeamOrganization team,
                                                                         ArrayList<SingleTeamOrganization> allList) {
        // team must not be null, and its dictIndex is read directly, so a null dictIndex throws in
        // dictIndexHasId.
        Long currentId = team.getOrganizationId();
        String dictIndex = team.getDictIndex();
        // When dictIndex lists the company id from SharedUtils, all direct children are
        // returned. Otherwise only direct children with joinType DEPT are returned.
        if (dictIndexHasId(dictIndex, SharedUtils.getCompanyId())) {
            //1：代表是当前部门，为父级部门
            return allList.stream().filter(obj -> obj.getOrganizationPid().equals(currentId))
                    .collect(Collectors.toCollection(ArrayList::new));
        }
        //获取当前部门 只有部门
        return allList.stream().filter(obj -> obj.getOrganizationPid().equals(currentId)
                && obj.getJoinType().equals(JoinType.DEPT))
                .collect(Collectors.toCollection(ArrayList::new));
    }


    /**
     * 协作部门选中之后  处理对应人员
     */
    public static void changeMemberStatusToRelevance(boolean isTeamOneSelected, OrganizationMember member,
                                                     List<OrganizationMember> memberList) {
        // The member's userId and keyIndex are read before the loop; the list may hold the same
        // user under several keyIndex values, one per team or department.
        Long currentUserId = member.getUserId();
        String currentKeyIndex = member.getKeyIndex();
        // When true, only entries with the same keyIndex take the member's status.
        if (isTeamOneSelected) {
            List<OrganizationMember> collect = memberList.stream().filter(itemPerson -> currentKeyIndex.equals(itemPerson.getKeyIndex()))
                    .collect(Collectors.toList());
            collect.forEach(itemPerson -> itemPerson.setSelectStatus(member.getSelectStatus()));
        } else {
            // When false, every entry for the same user is updated: the entry with the same
            // keyIndex gets the status, and the others become FORBID only when that status is
            // SELECTED. Example: a user listed under k1 and k2 selected through k1 leaves k1
            // SELECTED and k2 FORBID; any other status is copied to both.
            memberList.forEach(itemPerson -> {
                if (currentUserId.equals(itemPerson.getUserId())) {
                    //将其他团队相同可选的变为禁选
                    int selectStatus = member.getSelectStatus();
                    itemPerson.setSelectStatus(
                            !currentKeyIndex.equals(itemPerson.getKeyIndex()) && SelectStatus.SELECTED.getCode() == selectStatus ?
                                    SelectStatus.FORBID.getCode() : selectStatus);
                }
            });
        }
    }


    public static void changeSelectedDeptData(Context context,
                                              NoDoubleClickTextView currentTextView, NoDoubleClickTextView sureView,
                                              ArrayList<SingleTeamOrganization> allList) {
        // A null or empty list shows the plain "selected" text with the view disabled; otherwise
        // the count comes from allList.size().
        if (CollectionUtils.isEmpty(allList)) {
            currentTextView.setText(context.getString(R.string.selected));
            currentTextView.setEnabled(false);
            //未选中时 确定按钮样式
            sureView.setTextColor(Color.parseColor("#328CFF"));
            sureView.setBackgroundResource(R.drawable.shape_organization_selected_sure_un_select);
        } else {
            //当前 页面数据选中不为空
            currentTextView.setText(context.getString(R.string.selected_num_dept, allList.size()));
            currentTextView.setEnabled(true);
            sureView.setTextColor(Color.parseColor("#FFFFFF"));
            sureView.setBackgroundResource(R.drawable.shape_organization_selected_sure_select);
        }
    }

    /**
     * Unlike changeSelectedDeptData, the count is passed in, and the confirm view's text shows
     * "selected of total" in both branches.
     */
    public static void changeSelectedMemberData(Context context,
                                                NoDoubleClickTextView currentTextView, NoDoubleClickTextView sureView,
                                                int selectedSize, int totalSize) {
        if (selectedSize == 0) {
            currentTextView.setText(context.getString(R.string.selected));
            currentTextView.setEnabled(false);
            //未选中时 确定按钮样式
            sureView.setTextColor(Color.parseColor("#328CFF"));
            sureView.setBackgroundResource(R.drawable.shape_organization_selected_sure_un_select);
        } else {
            //当前 页面数据选中不为空
            currentTextView.setText(context.getString(R.string.selected_num_member, selectedSize));
            currentTextView.setEnabled(true);
            sureView.setTextColor(Color.parseColor("#FFFFFF"));
            sureView.setBackgroundResource(R.drawable.shape_organization_selected_sure_select);
        }
        sureView.setText(context.getString(R.string.selected_num_sure, selectedSize, totalSize));
    }


    //成员
    public static void pushMemberData(List<OrganizationMember> memberList) {
        // Each push wraps its payload in a new EventBusMode whose EventBusType tells subscribers
        // which of the five payload shapes to expect.
        EventBusMode busMode = new EventBusMode(EventBusType.SINGLE_TEAM_MANY_PERSON);
        busMode.setMode(memberList);
        EventBus.getDefault().post(busMode);
    }

    public static void pushMemberData(OrganizationMember member) {
        EventBusMode organizationEvent = new EventBusMode(EventBusType.SINGLE_TEAM_SINGLE_PERSON);
        organizationEvent.setMode(member);
        EventBus.getDefault().post(organizationEvent);
    }

    //部门
    public static void pushDeptData(SingleTeamOrganization singleTeamOrganization) {
        EventBusMode organizationEvent = new EventBusMode(EventBusType.SINGLE_TEAM_SINGLE_DEPT);
        organizationEvent.setMode(singleTeamOrganization);
        EventBus.getDefault().post(organizationEvent);
    }

    public static void pushDeptData(List<SingleTeamOrganization> deptList) {
        EventBusMode busMode = new EventBusMode(EventBusType.SINGLE_TEAM_MANY_DEPT);
        busMode.setMode(deptList);
        EventBus.getDefault().post(busMode);
    }

    public static void pushDeptAndMemberData(List<SingleTeamOrganization> deptList, List<OrganizationMember> memberList) {
        // Departments and members travel together in one DeptMemberEventModel, so a subscriber
        // gets both in a single event.
        EventBusMode busMode = new EventBusMode(EventBusType.SINGLE_TEAM_DEPT_PERSON);
        DeptMemberEventModel model = new DeptMemberEventModel();
        model.setDeptList(deptList);
        model.setMemberList(memberList);
        busMode.setMode(model);
        EventBus.getDefault().post(busMode);
    }

    /**
     * 1、模型===》把所有的子部门成员 递归
     * 2、把后台请的数据 根据自己组装的数据给他 包含
     */

    public static SingleTeamOrganization setDepartmentData(String teamId, String teamName, String pId, OrganizationBean bean) {
        // An empty teamId becomes 0, while an empty id or pId becomes a null organization id or
        // parent id. Each child is built with this bean's id as its pId, so a child's
        // organizationPid equals its parent's organizationId. Sum is taken as is from the server's
        // userCount.
        SingleTeamOrganization allBean = new SingleTeamOrganization();
        allBean.setTeamId(TextUtils.isEmpty(teamId) ? 0L : Long.parseLong(teamId));
        allBean.setTeamName(teamName);
        allBean.setOrganizationId(TextUtils.isEmpty(bean.getId()) ? null : Long.valueOf(Long.parseLong(bean.getId())));
        allBean.setOrganizationName(bean.getName());
        allBean.setOrganizationPid(TextUtils.isEmpty(pId) ? null : Long.valueOf(Long.parseLong(pId)));
        allBean.setSum(bean.getUserCount());
        allBean.setDictIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, bean.getId()));
        List<SingleTeamOrganization> childList = new ArrayList<SingleTeamOrganization>();
        if (CollectionUtils.isNotEmpty(bean.getChild())) {
            for (OrganizationBean itemChild : bean.getChild()) {
                childList.add(setDepartmentData(teamId, teamName, bean.getId(), itemChild));
            }
        }
        allBean.setChildrenOrganizations(childList);
        return allBean;
    }

    public static SingleTeamOrganization setDepartmentAndPersonData(String teamId, String teamName, String pId, OrganizationBean bean) {
        SingleTeamOrganization allBean = new SingleTeamOrganization();
        allBean.setTeamId(TextUtils.isEmpty(teamId) ? 0L : Long.parseLong(teamId));
        allBean.setTeamName(teamName);
        //加入类型 和 部门主属
        if (bean.getType() == 0) {
            // Type codes 0, 1, 2 and 4 set classify, leave and relation, and all four set joinType
            // to DEPT. For types 1 and 2, relation is parsed from teamId, so an empty teamId
            // throws there. Any other type leaves these four fields unset.
            allBean.setClassify(JoinType.DEPT);
            allBean.setLeave(1);
            allBean.setRelation(0L);
            allBean.setJoinType(JoinType.DEPT);
        } else if (bean.getType() == 1) {
            allBean.setClassify(JoinType.SUPERIOR);
            allBean.setLeave(1);
            allBean.setRelation(Long.parseLong(teamId));
            allBean.setJoinType(JoinType.DEPT);
        } else if (bean.getType() == 2) {
            allBean.setClassify(JoinType.SYNERGY);
            allBean.setLeave(1);
            allBean.setRelation(Long.parseLong(teamId));
            allBean.setJoinType(JoinType.DEPT);
        } else if (bean.getType() == 4) {
            allBean.setClassify(JoinType.DEPT);
            allBean.setLeave(0);
            allBean.setRelation(0L);
            allBean.setJoinType(JoinType.DEPT);
        }
        allBean.setOrganizationId(TextUtils.isEmpty(bean.getId()) ? null : Long.valueOf(Long.parseLong(bean.getId())));
        allBean.setOrganizationPid(TextUtils.isEmpty(pId) ? null : Long.valueOf(Long.parseLong(pId)));
        allBean.setOrganizationName(bean.getName());
        allBean.setSum(bean.getUserCount());
        allBean.setDictIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, bean.getId()));
        allBean.setKeyIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, bean.getId()));
        List<SingleTeamOrganization> childList = new ArrayList<SingleTeamOrganization>();
        List<OrganizationMember> personList = new ArrayList<OrganizationMember>();
        // The userCount set above is replaced by a count taken from the tree. Type 5 children each
        // add 1, type 4 children add their recursive member total, and other types are ignored.
        // Example: two direct users plus a sub-department holding 3 users and a sub-sub-department
        // with 1 user gives 6.
        int sum = 0;
        if (CollectionUtils.isNotEmpty(bean.getChild())) {
            for (OrganizationBean itemChild : bean.getChild()) {
                // A type 5 child becomes a member whose master department is this bean, with this
                // bean's id and name.
                if (itemChild.getType() == 5) {
                    personList.add(setUserData(teamId, teamName, bean.getId(), bean.getName(), itemChild));
                    sum = sum + 1;
                }
                // A type 4 child is counted by deptMemberNum and then converted again by
                // recursion, so each subtree is walked twice.
                if (itemChild.getType() == 4) {
                    sum = deptMemberNum(itemChild, sum);
                    childList.add(setDepartmentAndPersonData(teamId, teamName, bean.getId(), itemChild));
                }
            }
        }
        allBean.setChildrenOrganizations(childList);
        allBean.setMembers(personList);
        allBean.setSum(sum);
        return allBean;
    }

    /**
     * 部门里面包含 子部门与成员  此递归进行解析
     */
    public static int deptMemberNum(OrganizationBean bean, int sum) {
        // The running total is passed in and returned, so callers must use the returned value. The
        // same type 5 and type 4 rules apply as in setDepartmentAndPersonData.
        if (CollectionUtils.isNotEmpty(bean.getChild())) {
            for (OrganizationBean itemChild : bean.getChild()) {
                if (itemChild.getType() == 5) {
                    sum = sum + 1;
                }
                if (itemChild.getType() == 4) {
                    sum = deptMemberNum(itemChild, sum);
                }
            }
        }
        return sum;
    }

    /**
     * 处理成员 为实体
     */
    public static OrganizationMember setUserData(String teamId, String teamName, String deptId, String deptName, OrganizationBean bean) {
        OrganizationMember allBean = new OrganizationMember();
        //部门
        allBean.setDepartmentIdMaster(TextUtils.isEmpty(deptId) ? null : Long.valueOf(Long.parseLong(deptId)));
        allBean.setDepartmentMasterName(deptName);
        allBean.setUserId(TextUtils.isEmpty(bean.getId()) ? null : Long.valueOf(Long.parseLong(bean.getId())));
        allBean.setUserName(bean.getName());
        allBean.setUserHeadUrl(bean.getAvatar());
        allBean.setUserEmail(bean.getEmail());
        //团队
        allBean.setTeamId(TextUtils.isEmpty(teamId) ? 0L : Long.parseLong(teamId));
        allBean.setTeamName(teamName);
        // Uses the same getDepartmentKeyIndex arguments as the department, so a member's dictIndex
        // equals its department's, and the dictIndex id matches above find it.
        allBean.setDictIndex(JumpToOrganizationManage.getDepartmentKeyIndex(teamId, deptId));
        allBean.setKeyIndex(JumpToOrganizationManage.getUserKeyIndex(teamId, deptId, bean.getId()));
        allBean.setKeyIndex(bean.getKeyIndex());
        return allBean;
    }
}
